/*
 * Mutable rectangle of table cells, given by its top-left row and column plus its row and column
 * counts. It can be built from a CellCoords origin and a TableDimension size, and split back into
 * them. Each of those getters returns a new object holding copies of the current numbers, so
 * changing this rectangle later does not change objects it already returned.
 */
package com.dalvavik.api.table;

public class CellRectangle {
    private int m_row = 0;
    private int m_column = 0;
    private int m_rowCount = 0;
    private int m_columnCount = 0;

    public CellRectangle(int row, int column, int rowCount, int columnCount) {
        m_row = row;
        m_column = column;
        m_rowCount = rowCount;
        m_columnCount = columnCount;
    }

    /**
     * Copies the numbers out of both arguments, so later changes here never reach them; neither
     * argument may be null.
     */
    public CellRectangle(CellCoords origin, TableDimension size) {
        m_row = origin.getRow();
        m_column = origin.getColumn();
        m_rowCount = size.getRowCount();
        m_columnCount = size.getColumnCount();
    }

    public Object clone() {
        return new CellRectangle(m_row, m_column, m_rowCount, m_columnCount);
    }

    public CellCoords getOrigin() {
        return new CellCoords(m_row, m_column);
    }

    public TableDimension getTableDimension() {
        return new TableDimension(m_rowCount, m_columnCount);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CellRectangle)) {
            return false;
        }

        return m_row == ((CellRectangle) o).m_row
                && m_column == ((CellRectangle) o).m_column
                && m_rowCount == ((CellRectangle) o).m_rowCount
                && m_columnCount == ((CellRectangle) o).m_columnCount;
    }

    /**
     * Folds all four fields in order; for example (1, 2, 3, 4) gives 1, 33, 1026, then 31810.
     * Every setter below changes this hash, so a rectangle held in a hash-based collection must
     * not be modified while it is there.
     */
    public int hashCode() {
        int result = m_row;
        result = 31 * result + m_column;
        result = 31 * result + m_rowCount;
        result = 31 * result + m_columnCount;
        return result;
    }

    public int getRow() {
        return m_row;
    }

    public int getColumn() {
        return m_column;
    }

    public int getRowCount() {
        return m_rowCount;
    }

    public int getColumnCount() {
        return m_columnCount;
    }

    public void setRow(int row) {
        m_row = row;
    }

    public void setColumn(int column) {
        m_column = column;
    }

    public void setRowCount(int rowCount) {
        m_rowCount = rowCount;
    }

    public void setColumnCount(int columnCount) {
        m_columnCount = columnCount;
    }

}
