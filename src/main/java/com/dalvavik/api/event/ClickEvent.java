/*
 * Records a click on a Component and whether it was a double click; TreeClickEvent extends it and
 * overrides isTreeClickEvent so handlers can tell tree clicks apart.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Component;

import java.util.EventObject;

/**
 * Encapsulates a Click the occurred on a particular Component.
 *
 */
public class ClickEvent extends EventObject {
    
    /**
     * Defaults to false, so the one-argument constructor yields a single click.
     */
    private boolean m_isDoubleClick = false;
    
    public ClickEvent(Component source) {
        super(source);
    }

    public ClickEvent(Component source, boolean isDoubleClick) {
        super(source);
        m_isDoubleClick = isDoubleClick;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // GETTER METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    public Component getSourceComponent() {
    	return (Component) getSource();
    }
    
    public boolean getIsDoubleClick() {
    	return m_isDoubleClick;
    }
    
    /**
     * The flag stays mutable after construction, so a handler can change it.
     */
    public void setIsDoubleClick(boolean isDoubleClick) {
    	m_isDoubleClick = isDoubleClick;
    }
    
    public boolean isTreeClickEvent() {
    	return false;
    }
    
}
