/*
 * Receives cell clicks and piece drags reported by the board.
 */
package com.dalvavik.client.components;

public interface DcGameCellActionListener {
    void onCellClicked(DcGameCellActionEvent evt);
    void onPieceMoved(DcGameCellActionEvent evt);
}
