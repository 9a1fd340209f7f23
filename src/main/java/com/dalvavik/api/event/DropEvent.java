/*
 * Describes a drop onto a target Component, which is stored as the event source; the dropped thing
 * is either another Component or a text string.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Component;

import java.util.EventObject;

/**
 * This event object is used for updating listeners with information about an drag/drop
 * operation between two components. 
 *
 */
public class DropEvent extends EventObject {

    /**
     * Each constructor fills only one of these two fields and leaves the other null, so handlers
     * must check which one is non-null.
     */
    private Component m_draggedComponent = null;
    private String m_text = null;

    public DropEvent(Component draggedComponent, Component targetComponent) {
        super(targetComponent);
        m_draggedComponent = draggedComponent;
    }

    public DropEvent(String text, Component targetComponent) {
        super(targetComponent);
        m_text = text;
    }

    public Component getTargetComponent() {
        return (Component) getSource();
    }

    public Component getDraggedComponent() {
        return m_draggedComponent;
    }

    public Object getSource() {
        return super.getSource();
    }
    
    public String getText() {
        return m_text;
    }
}
