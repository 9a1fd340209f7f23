package com.dalvavik.api.event;

import com.dalvavik.api.Component;

import java.util.EventObject;

/**
 * The event that occurs when the value of a user interface component changes
 * (e.g., when a text field is modified, or a checkbox becomes checked or
 * unchecked).
 */
public class ValueChangeEvent extends EventObject {
    /**
     * The new value is carried as a String whatever kind of component sent it.
     */
    private String m_newValue;

    public ValueChangeEvent(Component sourceComponent, String newValue) {
        super(sourceComponent);
        m_newValue = newValue;
    }

    /**
     * The cast cannot fail because the only constructor takes a Component as the source.
     */
    public Component getSourceComponent() {
        return (Component) getSource();
    }

    public String getNewValue() {
        return m_newValue;
    }
}
