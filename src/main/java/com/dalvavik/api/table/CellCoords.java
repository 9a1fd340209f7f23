/*
 * Row and column pair with value equality; it has no setters, so equal coordinates stay usable as
 * hash keys.
 */
package com.dalvavik.api.table;

public class CellCoords {
    private int m_row = 0;
    private int m_column = 0;

    public CellCoords(int row, int column) {
        m_row = row;
        m_column = column;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CellCoords)) {
            return false;
        }

        return m_row == ((CellCoords) o).m_row
                && m_column == ((CellCoords) o).m_column;
    }

    /**
     * Equal coordinates always give equal hashes; for example row 2, column 3 hashes to 31*2+3 =
     * 65.
     */
    public int hashCode() {
        return 31 * m_row + m_column;
    }

    public int getRow() {
        return m_row;
    }

    public int getColumn() {
        return m_column;
    }
}
