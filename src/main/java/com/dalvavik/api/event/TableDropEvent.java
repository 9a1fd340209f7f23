package com.dalvavik.api.event;

import com.dalvavik.api.Component;
import com.dalvavik.api.Table;

/**
 * This event object is used for updating listeners with information about an drag/drop
 * operation between two components.  It's a more specific variant of a DropEvent and
 * is preferred when the component is a Table (typically the receiver).
 *
 */
public class TableDropEvent extends DropEvent {
    
    /**
     * This must match this class's package and name exactly; otherwise every isTableDropEvent
     * check returns false.
     */
    private static final String m_thisClassName = "com.dalvavik.api.event.TableDropEvent";
    
    /**
     * A null event gives false; otherwise the result is true for a TableDropEvent or any subclass
     * of it, the same as instanceof.
     */
    public static boolean isTableDropEvent(DropEvent dropEvent) {
        if (dropEvent == null) {
            return false;
        }
        
        boolean isTableDropEvent = false;
        try {
            Class thisClass = Class.forName(m_thisClassName);
            isTableDropEvent = thisClass.isAssignableFrom( dropEvent.getClass() );
        } catch( ClassNotFoundException e ) {
            // If the class cannot be loaded, the event is treated as not being a table drop.
            isTableDropEvent = false;
        }
        
        return isTableDropEvent;
    }

    /**
     * This is the row that is closest to where the item was dropped.
     */
    protected int m_receiverRow;
    
    public TableDropEvent(Component draggedComponent, Table table, int receiverRow) {
        super(draggedComponent, table);
        m_receiverRow = receiverRow;
    }

    public int getReceiverRow() {
        return m_receiverRow;
    }
    
}
