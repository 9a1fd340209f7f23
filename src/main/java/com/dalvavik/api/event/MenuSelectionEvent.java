/*
 * Reports that the user picked an item from a DeprecatedMenu, carrying the menu as the event
 * source and the picked item as a string.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.DeprecatedMenu;

import java.util.EventObject;

/**
 * Corresponds to a user-selection of an item on a menu or contextual menu.
 *
 */
public class MenuSelectionEvent extends EventObject {

    ////////////////////////////////////////////////////////////////////////////
    // MEMBER VARIABLES
    ////////////////////////////////////////////////////////////////////////////
    
    private String m_menuItem;
    
    
    ////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR METHOD
    ////////////////////////////////////////////////////////////////////////////
    
    public MenuSelectionEvent(DeprecatedMenu source, String menuItem) {
        // The menu is held only as the EventObject source, so getMenu recovers it by casting.
        super(source);
        m_menuItem = menuItem;
    }

    
    ////////////////////////////////////////////////////////////////////////////
    // GETTER METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    public DeprecatedMenu getMenu() {
    	return (DeprecatedMenu) getSource();
    }
    
    
    /**
     * Returns the string given at construction; it is not checked against the menu's items.
     */
    public String getMenuItem() {
    	return m_menuItem;
    }

}
