/*
 * Connects a game board canvas to string attributes and actions. start creates the board and
 * registers this adapter as both its cell listener and its image source. Attribute changes are
 * parsed from comma-separated text into board settings, and actions place or move pieces. Clicks
 * and drags on the board are sent back as comma-joined coordinates. Each image is fetched once
 * through the superclass, waited on and cached by name, so later lookups from painting return at
 * once.
 */
package com.dalvavik.client.components;

import com.dalvavik.client.ComponentAdapter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.util.Hashtable;

public class DcGameBoardAdapter extends ComponentAdapter
                                     implements DcGameImageGetter,
                                        DcGameCellActionListener {

    public DcGameBoardComponent boardComponent;
    /**
     * Keyed by image name; only non-null images are stored, so a name whose lookup fails is
     * retried on every later call.
     */
    public Hashtable imageCache = new Hashtable();

    public boolean canStart(String id, String className, boolean hasParent){
        return true;
    }

    public void start() {

        // start must run before any attribute or action arrives, since those handlers dereference
        // boardComponent.
        boardComponent = new DcGameBoardComponent();
        boardComponent.addCellActionListener(this);
        boardComponent.setImageGetter(this);

    }

    public Component getAwtComponent() {
        return boardComponent;
    }

    /**
     * Reads the first three comma fields as red, green and blue; for example "255,0,128" gives
     * Color(255,0,128). A missing field (null token), non-numeric text or a component outside
     * 0-255 throws, and the catch turns that into null.
     */
    public Color parseColor(String value) {
        try {
            int r, g, b;
            r = getIntToken(value, 0);
            g = getIntToken(value, 1);
            b = getIntToken(value, 2);
            return new Color(r, g, b);
        } catch (Throwable t) {
            return null;
        }
    }

    public void onCustomAttributeChanged(String attr, String value) {
        try {

            // Names are matched exactly, except cell attributes, which are matched by prefix;
            // unknown names do nothing. Any exception, such as a bad number or a null value, lands
            // in the catch below and leaves the board unchanged. "bh" and "bw" reallocate the
            // board's grid arrays and so discard cell attributes and pieces already set.
            if (attr.equals("bbc"))
                boardComponent.setBoardBackground(parseColor(value));
            else if (attr.equals("bbdc"))
                boardComponent.setBorderColor(parseColor(value));
            else if (attr.equals("bbdw"))
                boardComponent.setBorderWidth(Integer.parseInt(value));
            else if (attr.equals("bh"))
                boardComponent.setRows(Integer.parseInt(value));
            else if (attr.equals("bw"))
                boardComponent.setColumns(Integer.parseInt(value));
            else if (attr.equals("bdwt"))
                boardComponent.setBoardWeight(Integer.parseInt(value));
            else if (attr.equals("cbdc"))
                boardComponent.setHighlightColor(parseColor(value));
            else if (attr.equals("cbdw"))
                boardComponent.setHighlightWidth(Integer.parseInt(value));
            else if (attr.equals("bgimg"))
                boardComponent.setDefaultImage(value);
            else if (attr.equals("bgimgsc"))
                boardComponent.setStretchImage(value.equals("1"));
            else if (attr.equals("bgcc"))
                boardComponent.setGridBackground(parseColor(value));
            else if(attr.startsWith("cattr")) {
                // The attribute name carries the cell: "cattr,2,5" yields row 2 from token 1 and
                // column 5 from token 2.
                int row, col;
                row = getCellRow(attr);
                col = getCellColumn(attr);
                DcGameCellAttributes newAttrs = parseCellAttributes(value);
                boardComponent.setCellAttributes(row, col, newAttrs);
            }

        } catch (Throwable t) {

            // malformed attribute values are ignored

        }
    }

    public String getToken(String value, int key) {
        // Empty fields count, as in "r,g,b,,0,1" where the image name is empty.
        String[] tokens = value.split(",", -1);
        // An index past the last field gives null rather than throwing; for "1,2", key 2 returns
        // null.
        if (key >= tokens.length) return null;
        return tokens[key];
    }

    /**
     * A null or non-numeric token makes Integer.parseInt throw NumberFormatException, which
     * callers either catch or let propagate.
     */
    public int getIntToken(String value, int key) {
        String stoken = getToken(value, key);
        return Integer.parseInt(stoken);
    }

    public int getCellRow(String attr) {
        return this.getIntToken(attr, 1);
    }

    public int getCellColumn(String attr) {
        return this.getIntToken(attr, 2);
    }

    /**
     * Expects "r,g,b,image,stretch,cursor". Fields are read in order inside one try, so a failure
     * keeps what was parsed before it and defaults for the rest. For "10,20,30,grass", token 4 is
     * null, so .equals throws; stretch stays false and cursor stays 0.
     */
    public DcGameCellAttributes parseCellAttributes(String value) {
        Color color = null;
        String imageName = null;
        boolean stretchImage = false;
        int cursorType = 0;

        try {

            int r = getIntToken(value, 0);
            // A red of -1 means no fill color, and green and blue are then not read:
            // "-1,,,wall,1,12" gives no color, image "wall", stretched, cursor 12.
            if (r != -1) {
                color = new Color(r, getIntToken(value, 1),
                                     getIntToken(value, 2));
            }
            imageName = getToken(value, 3);
            stretchImage = getToken(value, 4).equals("1");
            cursorType = getIntToken(value, 5);
        } catch (Throwable t) {
        }
        // An empty image field becomes null, so painting falls back to the board's default image.
        if (imageName != null && imageName.equals(""))
            imageName = null;
        return new DcGameCellAttributes(color, imageName, stretchImage, cursorType);
    }

    /**
     * Expects "image,width,height", where width and height count the cells the piece spans, as in
     * "king,2,1"; missing or bad numbers leave the 1x1 defaults.
     */
    public DcGamePiece parsePiece(String value) {
        String imageName = null;
        int cellWidth = 1, cellHeight = 1;

        try {
            imageName = getToken(value, 0);
            cellWidth = this.getIntToken(value, 1);
            cellHeight = this.getIntToken(value, 2);
        } catch (Throwable t) {
            // ignore since our replacement values have already
            // been set to defaults
        }
        // With a null name, drawImage returns early, so the piece is kept but draws nothing.
        if (imageName != null && imageName.equals(""))
            imageName = null;
        return new DcGamePiece(imageName, cellWidth, cellHeight);
    }

    /**
     * The action name carries the source cell, as "pp,row,col" or "mp,row,col"; for "mp" the value
     * holds the target "row,col". Other actions are ignored. Parse errors here are not caught and
     * propagate to the caller.
     */
    public void onCustomAction(String action, String value) {
        if (action.startsWith("pp")) {
            int row, col;
            row = getCellRow(action);
            col = getCellColumn(action);
            DcGamePiece newPiece = parsePiece(value);
            boardComponent.setPiece(row, col, newPiece);
        } else if (action.startsWith("mp")) {
            int fromRow, fromCol, toRow, toCol;
            fromRow = getCellRow(action);
            fromCol = getCellColumn(action);
            toRow = this.getIntToken(value, 0);
            toCol = this.getIntToken(value, 1);
            boardComponent.movePiece(fromRow, fromCol, toRow, toCol);
        }
    }

    /**
     * Sends "cc" with "row,col"; a click on row 3, column 4 sends "3,4".
     */
    public void onCellClicked(DcGameCellActionEvent evt) {
        sendCustomAction("cc", new StringBuffer(String.valueOf(evt.getRow()))
                           .append(",")
                           .append(evt.getColumn()).toString());
    }

    /**
     * Sends "pmv" with "fromRow,fromCol,toRow,toCol", such as "1,2,1,3". The board itself is not
     * changed here; the piece moves only when a later "mp" action arrives.
     */
    public void onPieceMoved(DcGameCellActionEvent evt) {
        sendCustomAction("pmv", new StringBuffer(String.valueOf(evt.getRow())).
                           append(",").
                           append(evt.getColumn()).
                           append(",").
                           append(evt.getTargetRow()).
                           append(",").
                           append(evt.getTargetColumn()).
                           toString());
    }

    /**
     * Returns a cached image when present; otherwise it asks the superclass, blocks until that
     * image loads (threaded false) and caches it.
     */
    public Image getImage(String name) {
        Image img = (Image)imageCache.get(name);
        if (img != null) {
            return img;
        }
        img = super.getImage(name);
        if (img != null) {
            super.waitForImage(img, false);
            imageCache.put(name, img);
        }
        return img;
    }

    // Images are already waited for when they are cached in getImage()
    public boolean waitForImage(Image img, boolean threaded) {
        // Reports every image as ready, so the wait in DcGamePaintUtils.drawImage does not block
        // again during painting.
        return true;
    }
}
