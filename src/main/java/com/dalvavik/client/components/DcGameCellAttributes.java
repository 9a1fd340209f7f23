/*
 * Holds one cell's look and cursor: an optional fill color, an optional image name with its
 * stretch flag, and a cursor type. Static helpers apply these to a board. applyCursor stores the
 * board's current cursor type in the attributes object so that restoreCursor can put it back, so
 * the two are meant to be called in pairs on the same cell, apply before restore.
 */
package com.dalvavik.client.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;

 public class DcGameCellAttributes {

    public Color fillColor;
    public String imageName;
    public boolean stretchImage;
    /**
     * cursorType is passed to the java.awt.Cursor constructor, which rejects unknown types;
     * savedCursorType stays 0 until applyCursor runs.
     */
    public int cursorType, savedCursorType;

    public DcGameCellAttributes(Color col, String img, boolean stretch,
        int cType) {
        fillColor = col;
        imageName = img;
        stretchImage = stretch;
        cursorType = cType;
    }

    public static void applyCursor(DcGameBoardComponent board, 
                                   DcGameCellAttributes attr) {
        if (attr != null) {
            attr.savedCursorType = board.getCursor().getType();
            board.setCursor(new Cursor(attr.cursorType));
        }
    }

    public static void restoreCursor(DcGameBoardComponent board,
                                     DcGameCellAttributes attr) {
        if (attr != null) {
            board.setCursor(new Cursor(attr.savedCursorType));
        }
    }

    /**
     * Paints the fill first, then the image, then the highlight border, so the border stays on
     * top. Null attributes or a null image name fall back to the board's default image and stretch
     * flag.
     */
    public static void paintCell(Graphics dbg, 
                                 DcGameCellAttributes attrs,
                                 int gridX, int gridY, 
                                 int cellWidth, int cellHeight,
                                 Color highlightColor, 
                                 int highlightWidth,
                                 String defaultImage, 
                                 boolean defaultStretchImage,
                                 DcGameImageGetter imageGetter) {
        if (attrs != null && attrs.fillColor != null) {
            dbg.setColor(attrs.fillColor);
            dbg.fillRect(gridX, gridY, cellWidth, cellHeight);
        }

        if (attrs != null && attrs.imageName != null)
            DcGamePaintUtils.drawImage(dbg, imageGetter,
                gridX, gridY, cellWidth, cellHeight, 
                attrs.imageName, attrs.stretchImage);
        else
            DcGamePaintUtils.drawImage(dbg, imageGetter,
                gridX, gridY, cellWidth, cellHeight,
                defaultImage, defaultStretchImage);

        DcGamePaintUtils.drawBorder(dbg, highlightColor, highlightWidth, 
            gridX, gridY, cellWidth, cellHeight);
    }
}
