/*
 * Carries the name of a changed attribute and its new string value from a Component to
 * AttributeChangeListener implementations; the old value is not kept.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Component;

import java.util.EventObject;

public class AttributeChangeEvent extends EventObject {

	private String m_attributeName;
	private String m_newValue;
	
    public AttributeChangeEvent(Component source, String attributeName, String newValue) {
        super(source);
        m_attributeName = attributeName;
        m_newValue = newValue;
    }

    
    ////////////////////////////////////////////////////////////////////////////
    // GETTER METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    public Component getSourceComponent() {
    	// The cast always holds because the only constructor accepts a Component as source.
    	return (Component) getSource();
    }
    
    
    public String getAttributeName() {
    	return m_attributeName;
    }
    
    public String getNewValue() {
    	return m_newValue;
    }
    
    
}
