/*
 * Reports an integer key code pressed on a Component; the meaning of the code is not defined here.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Component;

import java.util.EventObject;

/**
 * Encapsulates a key-press that occurred on a particular Component.
 */

public class KeyPressEvent extends EventObject {
    
    private int m_key;
    
    public KeyPressEvent(Component source, int key) {
        super(source);
        m_key = key;
    }

    /**
     * The cast holds because the constructor only accepts a Component.
     */
    public Component getSourceComponent() {
    	return (Component) getSource();
    }
    
    public int getKey() {
    	return m_key;
    }
    
}
