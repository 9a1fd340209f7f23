/*
 * Immutable pair of row and column counts with value equality, used as the size part of a
 * CellRectangle.
 */
package com.dalvavik.api.table;

/**
 * The size of a table in rows and columns.
 */
public class TableDimension {
    private int m_rowCount = 0;

    private int m_columnCount = 0;

    public TableDimension(int rowCount, int columnCount) {
        m_rowCount = rowCount;
        m_columnCount = columnCount;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TableDimension)) {
            return false;
        }

        return m_rowCount == ((TableDimension) o).m_rowCount
                && m_columnCount == ((TableDimension) o).m_columnCount;
    }

    /**
     * Matches equals by combining both counts; for example 10 rows and 4 columns hash to 31*10+4 =
     * 314.
     */
    public int hashCode() {
        return 31 * m_rowCount + m_columnCount;
    }

    public int getRowCount() {
        return m_rowCount;
    }

    public int getColumnCount() {
        return m_columnCount;
    }
}
