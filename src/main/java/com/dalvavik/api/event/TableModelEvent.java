/*
 * Describes a change to a TableModel as an event type plus a cell rectangle given by its starting
 * row and column and its row and column counts. The constructor is private, so events come only
 * from the three static factories, each of which fixes how the fields are filled for its type.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.table.CellRectangle;
import com.dalvavik.api.table.TableModel;

import java.util.EventObject;

/**
 * Possible changes to a Table model.
 * 
 */
public class TableModelEvent extends EventObject {
    
    /**
     * The event types are 0, 1 and 2, and getEventType returns one of them.
     */
    public static final int ROWS_INSERTED = 0;
    public static final int ROWS_DELETED = 1;
    public static final int DATA_CHANGED = 2;
    
    ////////////////////////////////////////////////////////////////////////////
    // MEMBER VARIABLES
    ////////////////////////////////////////////////////////////////////////////
    
    private int m_row;
    private int m_column;
    
    private int m_rowCount;
    private int m_columnCount;
    
    private int m_eventType;
    
    /**
     * Row insert events store column -1 and column count 0; for example, row 5 and count 3 give
     * (5, -1, 3, 0).
     */
    public static TableModelEvent NewRowsInsertedEvent(TableModel source, int row, int rowCount) {
        return new TableModelEvent(source, ROWS_INSERTED, row, -1, rowCount, 0);
    }
    
    public static TableModelEvent NewRowsDeletedEvent(TableModel source, int row, int rowCount) {
        return new TableModelEvent(source, ROWS_DELETED, row, -1, rowCount, 0);
    }
    
    /**
     * Copies the four bounds of the rectangle; a null rectangle throws NullPointerException.
     */
    public static TableModelEvent NewDataChangedEvent(TableModel source, CellRectangle rectangle) {
        TableModelEvent event = new TableModelEvent(source, DATA_CHANGED, 
                                                    rectangle.getRow(), rectangle.getColumn(), 
                                                    rectangle.getRowCount(), rectangle.getColumnCount());
        
        return event;
    }
    
    private TableModelEvent(TableModel source, int eventType, int row, int column, int rowCount, int colCount) {
        super(source);
        m_eventType = eventType;
        m_row = row;
        m_column = column;
        m_rowCount = rowCount;
        m_columnCount = colCount;
    }

    public int getEventType() {
        return m_eventType;
    }
    
    public int getRow() {
        return m_row;
    }
    
    public int getRowCount() {
        return m_rowCount;
    }
    
    public int getColumn() {
        return m_column;
    }
    
    public int getColumnCount() {
        return m_columnCount;
    }
    
	public TableModel getSourceTableModel() {
        return (TableModel) getSource();
    }
    
    /**
     * Builds a new CellRectangle from the stored fields on each call, so insert and delete events
     * yield one with column -1 and column count 0.
     */
    public CellRectangle getRectangle() {
        return new CellRectangle(m_row, m_column, m_rowCount, m_columnCount);
    }
    
}
