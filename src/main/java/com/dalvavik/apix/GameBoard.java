/*
 * Server-side game board component that keeps its look in named custom attributes on the
 * CustomComponent base and tracks pieces locally in a width-by-height array. Board and cell
 * settings go through typed attribute getters and setters. Each cell's look is stored as a
 * comma-separated spec under its own key, such as "cattr,x,y", and is parsed back into a Cell when
 * read. Placing or moving a piece first updates the local array and then sends a custom action
 * with the coordinates and the piece spec. Incoming "cc" and "pmv" actions become CellActionEvent
 * objects that are passed to the registered CellActionListener instances.
 */
package com.dalvavik.apix;

import com.dalvavik.api.Color;
import com.dalvavik.api.CustomComponent;
import com.dalvavik.api.LayoutPlacement;
import com.dalvavik.api.Window;
import com.dalvavik.api.event.EventListenerList;

import java.util.EventListener;

public class GameBoard extends CustomComponent {
    /**
     * Indexed as [x][y]. It is replaced by an empty array whenever the width or height is set, so
     * resizing drops every placed piece.
     */
    private Piece m_gamePieces[][] = null;
    private EventListenerList m_cellListeners = new EventListenerList();

    public GameBoard(LayoutPlacement lp, Window w) {
        super(lp, "droplet-components.zip",
            "com.dalvavik.client.components.DcGameBoardAdapter", w);

        // Sized only after super has run, because the size comes from the width and height
        // attributes; with neither set, both read as 1, giving a 1x1 array.
        createGamePieces();
    }

    /**
     * Each board property has a getter with a default and two setters; the one-argument setter
     * passes "" as the recursive argument.
     */
    public Color getBoardBackgroundColor() {
        return getColorCustomAttribute("bbc", Color.BLACK);
    }

    public void setBoardBackgroundColor(Color c) {
        setBoardBackgroundColor(c, "");
    }

    public void setBoardBackgroundColor(Color c, String recursive) {
        setColorCustomAttribute("bbc", c, recursive);
    }

    public Color getBoardBorderColor() {
        return getColorCustomAttribute("bbdc", Color.BLACK);
    }

    public void setBoardBorderColor(Color c) {
        setBoardBorderColor(c, "");
    }

    public void setBoardBorderColor(Color c, String recursive) {
        setColorCustomAttribute("bbdc", c, recursive);
    }

    public int getBoardBorderWidth() {
        return getIntCustomAttribute("bbdw", 0);
    }

    public void setBoardBorderWidth(int i) {
        setBoardBorderWidth(i, "");
    }

    public void setBoardBorderWidth(int i, String recursive) {
        setIntCustomAttribute("bbdw", i, recursive);
    }

    public int getBoardHeight() {
        return getIntCustomAttribute("bh", 1);
    }

    public void setBoardHeight(int i) {
        setBoardHeight(i, "");
    }

    public void setBoardHeight(int i, String recursive) {
        setIntCustomAttribute("bh", i, recursive);

        // Rebuilt after the attribute is stored so the array uses the new height; all existing
        // pieces are discarded, and a negative height makes the allocation throw
        // NegativeArraySizeException.
        createGamePieces();
    }

    public int getBoardWidth() {
        return getIntCustomAttribute("bw", 1);
    }

    public void setBoardWidth(int i) {
        setBoardWidth(i, "");
    }

    public void setBoardWidth(int i, String recursive) {
        setIntCustomAttribute("bw", i, recursive);

        // As with the height, the array is recreated from the stored width and all pieces are
        // discarded.
        createGamePieces();
    }

    public Color getCellBorderColor() {
        return getColorCustomAttribute("cbdc", Color.BLACK);
    }

    public void setCellBorderColor(Color c) {
        setCellBorderColor(c, "");
    }

    public void setCellBorderColor(Color c, String recursive) {
        setColorCustomAttribute("cbdc", c, recursive);
    }

    public int getCellBorderWidth() {
        return getIntCustomAttribute("cbdw", 0);
    }

    public void setCellBorderWidth(int i) {
        setCellBorderWidth(i, "");
    }

    public void setCellBorderWidth(int i, String recursive) {
        setIntCustomAttribute("cbdw", i, recursive);
    }

    public String getDefaultBackgroundImage() {
        return getStringCustomAttribute("bgimg", "");
    }

    public void setDefaultBackgroundImage(String s) {
        setDefaultBackgroundImage(s, "");
    }

    public void setDefaultBackgroundImage(String s, String recursive) {
        setStringCustomAttribute("bgimg", s, recursive);
    }

    public boolean getIsDefaultBgImageScaled() {
        return getBoolCustomAttribute("bgimgsc", false);
    }

    public void setIsDefaultBgImageScaled(boolean b) {
        setIsDefaultBgImageScaled(b, "");
    }

    public void setIsDefaultBgImageScaled(boolean b, String recursive) {
        setBoolCustomAttribute("bgimgsc", b, recursive);
    }

    public Color getDefaultCellColor() {
        return getColorCustomAttribute("bgcc", Color.BLACK);
    }

    public void setDefaultCellColor(Color c) {
        setDefaultCellColor(c, "");
    }

    public void setDefaultCellColor(Color c, String recursive) {
        setColorCustomAttribute("bgcc", c, recursive);
    }

    private Cell parseCell(String s) {
        // getCellAttributes passes "" when no attribute exists, so a cell that was never set
        // yields null rather than a default Cell.
        if (s.equals("")) return null;

        Color bg = null;
        String imgName = null;
        boolean isImgScaled = false;
        // These defaults stand if parsing stops early; cursor 1 matches what the Cell constructors
        // use when no cursor is given.
        int cursor = 1;

        // Fields are read in order: three color components, image name, scaled flag, client
        // cursor. A failure keeps the values parsed so far and the defaults for the rest; a short
        // spec makes getToken return null and parseInt throw. Example: "255,0,0,,1,11" gives
        // Color(255, 0, 0), no image, scaled, and cursor 3, since m_clientCursors[3] is 11.
        try {
            bg = new Color(Integer.parseInt(getToken(s, 0)),
                Integer.parseInt(getToken(s, 1)), Integer.parseInt(getToken(s, 2)));

            imgName = getToken(s, 3);
            if (imgName.equals("")) {
                imgName = null;
            }
            // Only the exact token "1" means scaled; any other value, including a missing token,
            // gives false.
            isImgScaled = "1".equals(getToken(s, 4));
            cursor = fromClientCursor(getIntToken(s, 5));
        } catch (Throwable e) {}

        return new Cell(bg, imgName, isImgScaled, cursor);
    }

    /**
     * Maps a client cursor id back to a cursor id. Client id 0 and unknown ids give 1.
     */
    private static int fromClientCursor(int clientCursor) {
        // A linear search over the 15-entry table. Indexes 1 to 14 hold distinct values, so each
        // known client id maps back to exactly one cursor id; for example, client id 13 is found
        // at index 5.
        for (int i = 1; i < Cell.m_clientCursors.length; i++) {
            if (Cell.m_clientCursors[i] == clientCursor) return i;
        }
        return 1;
    }

    private String toString(Cell c) {
        if (c == null) return "";

        return c.getSpec();
    }

    private String toCellName(String prefix, int x, int y) {
        // For example, toCellName("cattr", 3, 4) gives "cattr,3,4"; the same form names both
        // attribute keys and outgoing actions.
        return prefix + "," + x + "," + y;
    }

    public Cell getCellAttributes(int x, int y) {
        return parseCell(getStringCustomAttribute(toCellName("cattr", x, y), ""));
    }

    public void setCellAttributes(int x, int y, Cell cell, String recursive) {
        // A null cell is stored as "", which getCellAttributes turns back into null.
        setStringCustomAttribute(toCellName("cattr", x, y), toString(cell), recursive);
    }

    public void setCellAttributes(int x, int y, Cell cell) {
        setCellAttributes(x, y, cell, "");
    }

    private static String toString(Piece p) {
        if (p == null) return "";

        return p.getSpec();
    }

    public void putPieceOnBoard(int x, int y, Piece p) {
        // The array is written before sending, so an out-of-range x or y throws
        // ArrayIndexOutOfBoundsException and nothing is sent. A null piece clears the cell and
        // sends an empty spec. The array records a piece only at (x, y), whatever its width and
        // height.
        m_gamePieces[x][y] = p;

        sendCustomAction(toCellName("pp", x, y), toString(p));
    }

    public Piece getPiece(int x, int y) {
        return m_gamePieces[x][y];
    }

    public void movePiece(int oldX, int oldY, int newX, int newY) {
        // The piece is copied before its old slot is cleared, and it overwrites whatever was at
        // the destination. The action name is "mp,oldX,oldY" and its data is "newX,newY": moving
        // (0,1) to (2,3) sends "mp,0,1" with "2,3".
        m_gamePieces[newX][newY] = m_gamePieces[oldX][oldY];

        m_gamePieces[oldX][oldY] = null;

        sendCustomAction(toCellName("mp", oldX, oldY), newX + "," + newY);
    }

    public void addCellActionListener(CellActionListener l) {
        // The listener Class is looked up by name once and cached in the static field, then used
        // as the key under which the listener is stored.
        m_cellListeners.add(cellActionListenerClass == null ? (cellActionListenerClass = classForName("com.dalvavik.apix.GameBoard$CellActionListener")) : cellActionListenerClass, 
                l);
    }

    public void removeCellActionListener(CellActionListener l) {
        m_cellListeners.remove(cellActionListenerClass == null ? (cellActionListenerClass = classForName("com.dalvavik.apix.GameBoard$CellActionListener")) : cellActionListenerClass,
                l);
    }

    protected void onCustomAction(String action, String data) {
        // The data for "cc" is "x,y" and gives an event whose new coordinates are -1; the data for
        // "pmv" is "oldX,oldY,newX,newY". Other actions are ignored, and short or non-numeric data
        // makes getIntToken throw. The piece array is not changed here; it follows only
        // putPieceOnBoard and movePiece.
        if (action.equals("cc")) { /* cell click */
            fireCellClickEvent(new CellActionEvent(getIntToken(data, 0),
                getIntToken(data, 1)));
        } else if (action.equals("pmv")) { /* piece moved */
            firePieceMovedEvent(new CellActionEvent(getIntToken(data, 0),
                getIntToken(data, 1), getIntToken(data, 2), getIntToken(data, 3)));
        }
    }

    private void fireCellClickEvent(CellActionEvent e) {
        // Steps by two and reads slot i + 1, treating the listener list as class/listener pairs;
        // each listener reached is cast to CellActionListener.
        for (int i = 0; i < m_cellListeners.getListenerCount(); i += 2) {
            ((CellActionListener)m_cellListeners.getListenerList()[i
                    + 1]).handleCellClick(e);
        }
    }

    private void firePieceMovedEvent(CellActionEvent e) {
        // The same pair walk as fireCellClickEvent, calling handlePieceMoved instead.
        for (int i = 0; i < m_cellListeners.getListenerCount(); i += 2) {
            ((CellActionListener)m_cellListeners.getListenerList()[i
                    + 1]).handlePieceMoved(e);
        }
    }

    /** Creates an empty game pieces array sized to the current board. */
    private void createGamePieces() {
        // Width is the first index, matching the [x][y] access used by the other methods.
        m_gamePieces = new Piece[getBoardWidth()][getBoardHeight()];
    }

    /** Gets the token of a comma delimited string. */
    private static String getToken(String s, int i) {
        // An empty field is returned as "", as parseCell expects of a cell with no image. The index
        // is zero-based: getToken("a,b,c", 1) gives "b", and a missing token gives null.
        String[] tokens = s.split(",", -1);

        if (i >= tokens.length) {
            return null;
        }

        return tokens[i];
    }

    /** Gets an integer token of a comma delimited string. */
    private static int getIntToken(String s, int i) {
        // A missing token reaches parseInt as null and, like a non-numeric token, throws
        // NumberFormatException.
        return Integer.parseInt(getToken(s, i));
    }

    public static interface CellActionListener extends EventListener {
        void handleCellClick(CellActionEvent ce);
        void handlePieceMoved(CellActionEvent ce);
    }

    public static class CellActionEvent {
        int m_x, m_y;
        /**
         * The destination of a piece move; both are -1 for a cell click.
         */
        int m_newX, m_newY;

        public CellActionEvent(int myX, int myY) {
            this(myX, myY, -1, -1);
        }

        public CellActionEvent(int myX, int myY, int myNewX, int myNewY) {
            m_x = myX;
            m_y = myY;
            m_newX = myNewX;
            m_newY = myNewY;
        }

        public int getX() {
            return m_x;
        }

        public int getY() {
            return m_y;
        }

        public int getNewX() {
            return m_newX;
        }

        public int getNewY() {
            return m_newY;
        }

    }

    public static class Piece {
        /**
         * Size in cells; both are 1 unless given.
         */
        private int m_width;
        private int m_height;
        private String m_imageName;

        public Piece(String myImageName) {
            this(myImageName, 1, 1);
        }

        public Piece(String myImageName, int myWidthInCells, int myHeightInCells) {
            m_imageName = myImageName;
            m_width = myWidthInCells;
            m_height = myHeightInCells;
        }

        public String getImageName() {
            return m_imageName;
        }

        public int getWidth() {
            return m_width;
        }

        public int getHeight() {
            return m_height;
        }

        String getSpec() {
            // The spec is "image,width,height", with a null image written as empty: for example
            // "king.png,2,1", or ",1,1" with no image.
            StringBuffer sb = new StringBuffer();

            sb.append(m_imageName == null ? "" : m_imageName);
            sb.append(",");
            sb.append(m_width);
            sb.append(",");
            sb.append(m_height);

            return sb.toString();
        }
    }

    public static class Cell {
        /**
         * Indexed by cursor id and giving the client's id; built once when the class loads.
         */
        private static final int[] m_clientCursors = createCursorMap();

        private Color m_bg;
        private String m_imageName;
        private boolean m_isScaled;
        /**
         * Must be in 0..14, because getSpec uses it as an index into m_clientCursors.
         */
        private int m_cursor;

        public Cell(Color myBgColor) {
            this(myBgColor, null, false, 1);
        }

        public Cell(Color myBgColor, String myImageName,
                boolean isMyImageScaled) {
            this(myBgColor, myImageName, isMyImageScaled, 1);
        }

        public Cell(Color myBgColor, String myImageName,
                boolean isMyImageScaled, int myCursor) {
            m_bg = myBgColor;
            m_imageName = myImageName;
            m_isScaled = isMyImageScaled;
            m_cursor = myCursor;
        }

        public Color getBackgroundColor() {
            return m_bg;
        }

        public String getBackgroundImageName() {
            return m_imageName;
        }

        public boolean getIsBackgroundImageScaled() {
            return m_isScaled;
        }

        public int getCursor() {
            return m_cursor;
        }

        private int toClientCursor(int cursor) {
            // An id outside 0..14 throws ArrayIndexOutOfBoundsException, so getSpec fails for such
            // a Cell.
            return m_clientCursors[cursor];
        }

        String getSpec() {
            // Writes the fields parseCell reads back: color, image name or empty, "1" or "0" for
            // scaling, and the client cursor id. A null color fills the three color positions with
            // -1.
            StringBuffer sb = new StringBuffer();

            sb.append(m_bg == null ? "-1,-1,-1" : m_bg.getSpec());
            sb.append(",");
            sb.append(m_imageName == null ? "" : m_imageName);
            sb.append(",");
            sb.append(m_isScaled ? "1" : "0");
            sb.append(",");
            sb.append(toClientCursor(m_cursor));

            return sb.toString();
        }

        /** Maps cursor ids to the ids used by the client. */
        private static int[] createCursorMap() {
            int[] ret = new int[15];

            for (int i = 0; i < ret.length; i++) {
                ret[i] = 0;
            }

            // Indexes 1 to 14 each get a distinct client id; index 0 keeps 0, the same value as
            // index 1, and fromClientCursor resolves that value to 1.
            ret[2] = 1;
            ret[1] = 0;
            ret[3] = 11;
            ret[4] = 12;
            ret[5] = 13;
            ret[6] = 8;
            ret[7] = 7;
            ret[8] = 6;
            ret[9] = 9;
            ret[10] = 5;
            ret[11] = 4;
            ret[12] = 2;
            ret[13] = 10;
            ret[14] = 3;

            return ret;
        }
    }
    /** Lazily resolved class of CellActionListener. */
    static Class cellActionListenerClass;

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so callers such as
     * addCellActionListener need no throws clause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
