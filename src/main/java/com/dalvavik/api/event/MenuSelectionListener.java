package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to user-selection of an item from a menu.
 */
public interface MenuSelectionListener extends EventListener {
    
    /**
     * Called with the menu and the selected item string.
     */
    public void handleSelection(MenuSelectionEvent menuSelectionEvent);
    
}
