/*
 * Reports a changed selection on a Component as a CellRectangle; the event keeps its own clone and
 * hands out another clone on each read.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Component;
import com.dalvavik.api.table.CellRectangle;

import java.util.EventObject;

 /**
 * This event is sent to listeners when the selection has changed on a component.
 */
public class SelectionEvent extends EventObject {

    private CellRectangle m_selection = null;
    
    public SelectionEvent(Component component, CellRectangle rectangle) {
        super(component);
        
        // A null rectangle throws NullPointerException here.
        m_selection = (CellRectangle)rectangle.clone();
    }

    public CellRectangle getRectangularSelection() {
        return (CellRectangle) m_selection.clone();
    }

    /**
     * Only the row count is checked, so a rectangle with rows but no columns counts as non-empty.
     */
    public boolean isSelectionEmpty() {
        int count = m_selection.getRowCount();
        return count == 0;
    }

    public Component getSourceComponent() {
        return (Component) super.getSource();
    }
}
