/*
 * Holds a game piece as an image name plus the number of cells it spans. paintPiece draws it
 * stretched over span times cell size, starting at its anchor cell. coversOffset tells whether a
 * cell offset from the anchor falls inside that span.
 */
package com.dalvavik.client.components;

import java.awt.Graphics;

public class DcGamePiece {
    public String imageName;
	public int cellWidth;
	public int cellHeight;
	
    public DcGamePiece(String initImageName, int initCellWidth, int initCellHeight) {
        imageName = initImageName;
        cellWidth = initCellWidth;
        cellHeight = initCellHeight;
    }

    public String getImageName() {
        return imageName;
    }

    public static void paintPiece(Graphics dbg, DcGamePiece droplet,
                                   int x, int y, int cellWidth, int cellHeight,
                                   DcGameImageGetter imageGetter) {
        if (droplet != null)
            DcGamePaintUtils.drawImage(dbg, imageGetter, 
                x, y, cellWidth * droplet.cellWidth, cellHeight * droplet.cellHeight,
                droplet.getImageName(), true);
    }

	public boolean coversOffset(int row, int col) {
		// A 2x1 piece covers offsets (0,0) and (1,0); negative offsets are never covered.
		if (row >= 0 && col >= 0 && row < cellWidth && col < cellHeight)
			return true;
		else
			return false;
	}
}
