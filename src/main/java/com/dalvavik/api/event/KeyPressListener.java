package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to keypress events.
 */
public interface KeyPressListener extends EventListener {
    
    /**
     * Called with an event holding the source component and the key code.
     */
    public void keyPressed(KeyPressEvent keyPressEvent);
    
}
