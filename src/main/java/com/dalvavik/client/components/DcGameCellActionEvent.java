/*
 * Holds the cell coordinates of a board event: a click fills only row and column, while a piece
 * move also fills the target row and column.
 */
package com.dalvavik.client.components;

public class DcGameCellActionEvent{
    public int row, column;
    public int targetRow, targetColumn;

    public DcGameCellActionEvent(int row, int column) {
        // A target of -1, -1 marks a plain click with no destination.
        this(row, column, -1, -1);
    }

    public DcGameCellActionEvent(int fromRow, int fromColumn,
                                    int toRow, int toColumn) {
        this.row = fromRow;
        this.column = fromColumn;
        this.targetRow = toRow;
        this.targetColumn = toColumn;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getTargetRow() {
        return targetRow;
    }

    public int getTargetColumn() {
        return targetColumn;
    }
}
