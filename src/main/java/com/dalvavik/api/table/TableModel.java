package com.dalvavik.api.table;

import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.TableModelEvent;
import com.dalvavik.api.event.TableModelListener;

/**
 * Data model for a table.
 *
 * A TableModel defines the columns, defines the rows, and provides the
 * TableCellValue for a particular row/column.
 *
 * @see com.dalvavik.api.table.TableCellValue
 *
 */
public abstract class TableModel {

    // event listeners
    private EventListenerList m_Listeners = new EventListenerList();

    /**
     * Add a table model listener.
     *
     * @param l TableModelListener
     */
    public final void addListener(TableModelListener l) {
        // Listeners are stored under the TableModelListener class key; the fire methods read them
        // back as class/listener pairs.
        m_Listeners.add(TableModelListener.class, l);
    }

    /**
     * Remove a table model listener
     *
     * @param l TableModelListener
     */
    public final void removeListener(TableModelListener l) {
        m_Listeners.remove(TableModelListener.class, l);
    }

    /**
     * Builds one event for the changed rectangle and hands the same instance to every registered
     * listener.
     */
    protected final void fireDataChangedEvent(CellRectangle changeRect) {

        // The array alternates class and listener, so listeners sit at odd indexes. With two
        // listeners the length is 4 and the loop visits i = 2, then i = 0.
        Object[] listeners = m_Listeners.getListenerList();

        TableModelEvent evt = TableModelEvent.NewDataChangedEvent(this, changeRect);

        // Process the listeners last-to-first.
        // Each pair of list elements represents a listener class and listener
        int i = listeners.length - 2;
        // With no listeners the array is empty, so i starts at -2 and nothing is delivered,
        // although the event is still built.
        while (i >= 0) {
            ((TableModelListener)listeners[i + 1]).handleDataChanged(evt);
            i -= 2;
        }
    }

    /**
     * range_start and range_end go into the event unchanged; no ordering or bounds check is made
     * here.
     */
    protected final void fireRowsDeletedEvent(int range_start, int range_end) {
        Object[] listeners = m_Listeners.getListenerList();

        TableModelEvent evt = TableModelEvent.NewRowsDeletedEvent(this, range_start, range_end);

        // Process the listeners last-to-first.
        // List is in pairs of class/listener.
        int i = listeners.length - 2;
        while (i >= 0) {
            ((TableModelListener)listeners[i + 1]).handleRowsDeleted(evt);
            i -= 2;
        }

    }

    /**
     * Delivery works as in the other fire methods; the event carries the inserted range as given.
     */
    protected final void fireRowsInsertedEvent(int range_start, int range_end) {
        Object[] listeners = m_Listeners.getListenerList();

        TableModelEvent evt = TableModelEvent.NewRowsInsertedEvent(this, range_start, range_end);

        // Process the listeners last-to-first.
        // List is in pairs of class/listener.
        int i = listeners.length - 2;
        while (i >= 0) {
            ((TableModelListener)listeners[i + 1]).handleRowsInserted(evt);
            i -= 2;
        }
    }

    /**
     * Sort table's data using up to two keys ascending or descending.
     *
     * The default implementation is not implemented and throws.
     *
     * @param sort_col index of primary column for sorting
     * @param asc true = ascending, false = descending
     * @param secondary_col index of secondary column for sorting
     * @param sec_asc true = ascending, false = descending
     */
    public void sortData(int sort_col, boolean asc,
                         int secondary_col, boolean sec_asc) {
        // Subclasses that support sorting must override this. The five-argument form also ends up
        // here unless it is overridden too.
        throw new RuntimeException("TableModel.sortData -- method not implemented");
    }

    /**
     * Sort table's data using up to two keys ascending or descending.
     *
     * This version extends previous sortData with a cell rectangle for
     * locked cell locations.
     *
     * @param sort_col index of primary column for sorting
     * @param asc true = ascending, false = descending
     * @param secondary_col index of secondary column for sorting
     * @param sec_asc true = ascending, false = descending
     */
    public void sortData(int sort_col, boolean asc,
                        int secondary_col, boolean sec_asc,
                        CellRectangle return_locks) {
        // default implementation ignores the return_locks

        sortData(sort_col, asc, secondary_col, sec_asc);
    }

    /**
     * Return the size of the data that this model provides.
     *
     * @return TableDimension
     *
     * @see TableDimension
     */
    public abstract TableDimension getModelSize();

    /**
     * Return the definition of the column requested
     *
     * @return TableColumn
     *
     * @see TableColumn
     */
    public TableColumn getColumn(int column_index) {
        // convenience form of TableColumn constructor
        return new TableColumn(getColumnLabel(column_index),
                               getColumnWeight(column_index), "L");
    }

    /**
     * Return the relative width of the supplied column
     *
     * @param column_index index of the column being queried
     * @return int relative width
     */
    public int getColumnWeight(int column_index) {
        // Every column gets the same relative width unless a subclass overrides this.
        return 1;
    }

    /**
     * Return a label for the columns
     *
     * @return String column header
     */
    public String getColumnLabel(int column_index) {
        // For example, index 3 gives "Column 3"; the index is not checked against the model size.
        return "Column "+Integer.toString(column_index);
    }

    /**
     * Return the TableCellValue that represents the supplied cell coord.
     *
     * @return TableCellValue
     *
     * @see TableCellValue
     */
    public abstract TableCellValue getCellValue(CellCoords coord);

    /**
     * Signal the model to pre-fetch the data represented by the rectangle.
     *
     * This is an advisory call to signal the model to go ahead and get
     * whatever data, if any, that it would need in order to return data
     * for getCellValue on the range of cells.
     *
     * @param coord Updated cell range
     */
    public void dataRangePrefetch(CellRectangle coord) {
        // by default, just ignore it
    }
}
