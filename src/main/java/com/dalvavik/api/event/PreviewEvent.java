/*
 * Carries the string value of a TextField at a typing pause, with the text field itself as the
 * event source.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.TextField;

import java.util.EventObject;

/**
 * Corresponds to the user having paused while typing.
 *
 */
public class PreviewEvent extends EventObject {

    ////////////////////////////////////////////////////////////////////////////
    // MEMBER VARIABLES
    ////////////////////////////////////////////////////////////////////////////
    
    private String m_value;
    
    
    ////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR METHOD
    ////////////////////////////////////////////////////////////////////////////
    
    public PreviewEvent(TextField source, String value) {
        super(source);
        // The value is the string passed in; it is not read from the text field again, so later
        // typing does not change it.
        m_value = value;
    }
 
    ////////////////////////////////////////////////////////////////////////////
    // GETTER METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    public TextField getSourceTextField() {
    	// The cast holds because the constructor only accepts a TextField.
    	return (TextField) getSource();
    }
    
    public String getValue() {
    	return m_value;
    }
    
}
