package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Corresponds to changes to the model of the Table.
 * 
 */
public interface TableModelListener extends EventListener {
    
    /**
     * There is one callback for each TableModelEvent type: DATA_CHANGED, ROWS_DELETED and
     * ROWS_INSERTED.
     */
    public void handleDataChanged(TableModelEvent tableModelEvent);
    
    public void handleRowsDeleted(TableModelEvent tableModelEvent);
    
    public void handleRowsInserted(TableModelEvent tableModelEvent);

}
