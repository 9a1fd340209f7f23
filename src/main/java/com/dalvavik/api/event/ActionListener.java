package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to ActionEvents; elements that the User presses or
 * selects from keyboard.
 *
 */
public interface ActionListener extends EventListener {
    
    /**
     * The action event that the user has initiated.
     * @param actionEvent
     */
    public void actionPerformed(ActionEvent actionEvent);
    
}
