package com.dalvavik.client.components;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * Drawing surface for the top level board of a droplets game. 
 */
public class DcGameBoardComponent extends Canvas 
        implements MouseListener, MouseMotionListener{

    // Board-wide attributes
    public int boardWeight = 100; 
    public int sideWeight;

    public final static Dimension minimumSize = new Dimension(0, 0);

    public int columns = 1;
    public int rows = 1;

    public Color borderColor = Color.black;
    public int borderWidth;

    public Color sideColor = Color.black;
    public int sideBorderWidth;

    public Color highlightColor;
    public int highlightWidth;

    // This is the background color of the gameboard "canvas" where board squares
    // and pieces are drawn
    public Color boardBackground = Color.white;

    public Color gridBackground = Color.white;

    public String defaultImage;
    public boolean stretchImage = false;

    // Maintain a reference to the cell attributes for each cell of
    // the board
    public DcGameCellAttributes[][] cellAttributes;
    public DcGamePiece[][] pieces;
    
    // Stores a reference to the object that provides images
    // to the board
    public DcGameImageGetter imageGetter;

    // Stores the objects that are to receive click and move events
    public Vector listeners = new Vector();

    public Image offscreenImage;

    // State variables used to handle click and move events.  The
    // coordinates are -1 when unset.
    public int pressX = -1, pressY = -1;
    public int selectedRow = -1, selectedCol = -1;
    public int hoverRow = -1, hoverCol = -1;
    public boolean dragging = false;

    /**
     * Parameterless constructor.  Initialize arrays of cell and piece
     * attributes.
     */
    public DcGameBoardComponent() {
        super();
        allocateGrid();

        registerMouseListeners();
    }

    public void allocateGrid() {
        cellAttributes = new DcGameCellAttributes[columns][rows];
        pieces = new DcGamePiece[columns][rows];
    }

    public void registerMouseListeners() {
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
    }

    private boolean hasSelection() {
        if (selectedRow != -1 && selectedCol != -1)
            return true;
        else
            return false;
    }

    private boolean isDraggingPiece() {
        if (dragging && hasSelection())
            return true;
        else
            return false;
    }

    private DcGamePiece getSelectedPiece() {
        if (hasSelection())
            return pieces[selectedRow][selectedCol];
        else
            return null;
    }

    private DcGamePiece findPieceAt(int row, int col) {
        if (pieces[row][col] != null) {
            // easy case - displayed game piece corresponds to the cell
            return pieces[row][col];
        } else {
            // is there a piece that overlaps this cell?
            for (int r = 0; r < columns; r++) {
                for (int c = 0; c < rows; c++) {
                    DcGamePiece piece = pieces[r][c];
                    if (piece != null && piece.coversOffset(row - r, col - c))
                        return piece;
                }
            }
        }

        return null;
    }

    private void selectCellAt(int x, int y) {
        int[] cell = getCellAt(x, y);
        if (cell != null) {
            DcGamePiece piece = findPieceAt(cell[0], cell[1]);
            if (piece != null){
                setSelectedPiece(piece);
            }
        }
    }

    private void setSelectedPiece(DcGamePiece selected) {
        if (selected != null) {
            for (int row = 0; row < columns; row++) {
                for (int col = 0; col < rows; col++) {
                    if (selected == pieces[row][col]) {
                        selectedRow = row;
                        selectedCol = col;
                    }
                }
            }
        } else {
            selectedRow = -1;
            selectedCol = -1;
        }
    }

    private void notifyPieceMoved(int row, int col) {
        fireCellMoved(new DcGameCellActionEvent(selectedRow, selectedCol,
            row, col));
    }

    /** MouseListener implementation */
    public void mouseEntered(MouseEvent e){}

    public void mouseExited(MouseEvent e){}

    public void mouseClicked(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {
        pressX = e.getX();
        pressY = e.getY();
        selectCellAt(pressX, pressY);
    }

    public void mouseReleased(MouseEvent e) {
        int[] cell = getCellAt(e.getX(), e.getY());
        // cell is null when the button is released outside the grid
        if (cell != null) {
            if (isDraggingPiece() && 
                    ! (selectedRow == cell[0] && selectedCol == cell[1])) {
                notifyPieceMoved(cell[0], cell[1]);
            } else {
                fireCellClicked(new DcGameCellActionEvent(cell[0], cell[1]));
            }
        }

        pressX = -1;
        pressY = -1;
        setSelectedPiece(null);
        dragging = false;

        repaint(1000L);
    }

    public void restoreCellCursor(int row, int col) {
        if (row != -1 && col != -1) {
            DcGameCellAttributes.restoreCursor(this, 
                cellAttributes[row][col]);
        }
    }

    public void applyCellCursor(int row, int col) {
        if (row != -1 && col != -1) {
            DcGameCellAttributes.applyCursor(this, 
                cellAttributes[row][col]);
        }
    }

    /** MouseMotionListener implementation */
    public void mouseMoved(MouseEvent e) {
        int[] cell = getCellAt(e.getX(), e.getY());
        if (cell != null) {
            if (hoverRow != cell[0] || hoverCol != cell[1]) {
                restoreCellCursor(hoverRow, hoverCol);
                hoverRow = cell[0];
                hoverCol = cell[1];
                applyCellCursor(hoverRow, hoverCol);
            }
        } else {
            restoreCellCursor(hoverRow, hoverCol);
            hoverRow = -1;
            hoverCol = -1;
        }
    }

    public void mouseDragged(MouseEvent e) {
        if (hasSelection()) {
            pressX = e.getX();
            pressY = e.getY();
            dragging = true;
            repaint();
        }
    }

    // Rendering is done into an offscreen image which is then copied
    // to the canvas (double-buffering).
    public void update(Graphics g) {

        // handle window resizing
        if (offscreenImage == null 
            || offscreenImage.getWidth(this) != this.getSize().width
            || offscreenImage.getHeight(this) != this.getSize().height) {
            offscreenImage = createImage(this.getSize().width, 
                this.getSize().height);
        }

        // get a graphics context for the workspace
        Graphics dbg = offscreenImage.getGraphics();

        // clear the workspace
        dbg.clearRect(0,0,this.getSize().width,this.getSize().height);

        // draw the board in the workspace
        paint(dbg);
        dbg.dispose();

        // copy the finished image to the front context
        g.drawImage(offscreenImage,0,0,this);
    }

    // Render everything
    public void paint(Graphics dbg) {
        int width = this.getSize().width;
        int height = this.getSize().height;

        // erase surface area
        dbg.setColor(this.getBackground());

        // draw it
        dbg.fillRect(0, 0, width, height);
        int boardWidth = getBoardWidth();

        dbg.setColor(boardBackground);
        dbg.fillRect(0, 0, boardWidth, height);

        drawBorder(dbg, borderColor, borderWidth, 0, 0, boardWidth, height);

        paintBoard(dbg);

        if (isDraggingPiece()) {
            int x = pressX - getCellWidth() / 2;
            int y = pressY - getCellHeight() / 2;
            DcGamePiece.paintPiece(dbg, getSelectedPiece(), 
                                      x, y, 
                                      getCellWidth(), getCellHeight(), 
                                      imageGetter);
        }

        drawBorder(dbg, sideColor, sideBorderWidth, boardWidth, 0, 
                                                   width - boardWidth, height);
    }

    public void drawBorder(Graphics dbg,  Color color, int border, 
                                   int x, int y, int width, int height) {
        DcGamePaintUtils.drawBorder(dbg, color, border, x, y, width, height);
    }

    public void paintBoard(Graphics dbg) {
        int gridWidth = getGridWidth();
        int gridX = getGridX();
        int gridHeight = getGridHeight();
        int gridY = getGridY();

        dbg.setColor(gridBackground);
        dbg.fillRect(gridX, gridY, gridWidth, gridHeight);

        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                DcGameCellAttributes.paintCell(dbg, 
                    cellAttributes[i][j], 
                    gridX + i * getCellWidth(), 
                    gridY + j * getCellHeight(), 
                    getCellWidth(), 
                    getCellHeight(),
                    highlightColor,
                    highlightWidth,
                    defaultImage,
                    stretchImage,
                    imageGetter);
            }
        }

        // paint pieces last
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                DcGamePiece piece = null;
                if (isDraggingPiece() && 
                        selectedRow == i && selectedCol == j) {
                    // don't paint pieces that are being dragged
                } else {
                    piece = pieces[i][j];
                }
                DcGamePiece.paintPiece(dbg, piece,
                                          gridX + i * getCellWidth(), 
                                          gridY + j * getCellHeight(),
                                          getCellWidth(), 
                                          getCellHeight(),
                                          imageGetter);
            }
        }

        drawBorder(dbg, highlightColor, highlightWidth,
            gridX-highlightWidth, 
            gridY-highlightWidth, 
            gridWidth+2*highlightWidth, 
            gridHeight+2*highlightWidth);
    }

    public int getBoardWidth() {
        return this.getSize().width * boardWeight / 
                                    (boardWeight + sideWeight);
    }

    public int getCellWidth() {
        return (getBoardWidth() - 2 * borderWidth) / columns;
    }

    public int getCellHeight() {
        return (this.getSize().height - 2 * borderWidth) / rows;
    }

    public int getGridWidth() {
        return columns * getCellWidth();
    }

    public int getGridX() {
        return (getBoardWidth() - getGridWidth()) / 2;
    }

    public int getGridHeight() {
        return rows * getCellHeight();
    }

    public int getGridY() {
        return (this.getSize().height - getGridHeight()) / 2;
    }

    /**
     * Convert the screen offsets into the grid coordinates of a
     * specific cell.
     * @param x the x offset of the cell desired
     * @param y the y offset of the cell desired
     * @return two-element array containing the grid coordinates
     * of the cell located at (x,y).  Returns null if no cell is located
     * at (x,y)
     */
    public int[] getCellAt(int x, int y){
        if (!(x >= getGridX() && x < getGridX() + getGridWidth()))
            return null;

        if (!(y >= getGridY() && y < getGridY() + getGridHeight()))
            return null;

        int[] toReturn = new int[2];
        toReturn[0] = (x - getGridX()) * columns / getGridWidth();
        toReturn[1] = (y - getGridY()) * rows / getGridHeight();
        return toReturn;
    }

    /** <B>java.awt.Component</B> implementation */
    public Dimension getMinimumSize(){return minimumSize;}

    /** <B>java.awt.Component</B> implementation */
    public Dimension getPreferredSize(){return getMinimumSize();}

    // **********************************************************
    // ** Methods for applying drawing attributes to the array **
    // **********************************************************

    public void setBoardWeight(int newBoardWeight) {
        boardWeight = newBoardWeight;
    }

    public void setBorderColor(Color newBorderColor) {
        borderColor = newBorderColor;
    }

    public void setBorderWidth(int newBorderWidth) {
        borderWidth = newBorderWidth;
    }

    public void setColumns(int newColumns) {
        columns = newColumns;
        allocateGrid();
    }

    public void setRows(int newRows) {
        rows = newRows;
        allocateGrid();
    }

    public void setHighlightColor(Color newHighlightColor) {
        highlightColor = newHighlightColor;
    }

    public void setHighlightWidth(int newHighlightWidth) {
        highlightWidth = newHighlightWidth;
    }

    public void setBoardBackground(Color newBoardBackground) {
        boardBackground = newBoardBackground;

    }

    public void setGridBackground(Color newGridBackground) {
        gridBackground = newGridBackground;
    }

    public void setDefaultImage(String newDefaultImage) {
        defaultImage = newDefaultImage;
    }

    public void setStretchImage(boolean newStretchImage) {
        stretchImage = newStretchImage;
    }

    /**
     * Set the attributes of the identified cell and schedule a repaint.
     */
    public void setCellAttributes(int row, int col, DcGameCellAttributes newAttrs) {
        cellAttributes[row][col] = newAttrs;
        repaint(50L);
    }

    public void setImageGetter(DcGameImageGetter newImageGetter) {
        imageGetter = newImageGetter;
    }

    /**
     * Set the DcGamePiece object that is to be drawn at
     * the identified (row, col) location.
     * @param row the row of the piece to add
     * @param col the column of the piece to add
     * @param newPiece the piece to be added
     */
    public void setPiece(int row, int col, DcGamePiece newPiece) {
        pieces[row][col] = newPiece;
        repaint();
    }

    /**
     * Move a game piece from its current position to a new cell
     * @param fromRow the row currently occupied by the piece being moved
     * @param fromCol the column currently occupied by the piece being moved
     * @param toRow the row to move the piece to
     * @param toCol the columns to move the piece to
     */
    public void movePiece(int fromRow, int fromCol, int toRow, int toCol) {
        pieces[toRow][toCol] = pieces[fromRow][fromCol];
        pieces[fromRow][fromCol] = null;
        repaint();
    }

    /**
     * Registers the specified event listener for notification about
     * cell events.
     */
    public void addCellActionListener(DcGameCellActionListener toAdd) {
        listeners.addElement(toAdd);
    }

    /**
     * Notifies interested listeners that a cell in the game board
     * has been clicked
     */
    public void fireCellClicked(DcGameCellActionEvent evt) {
        for (int i = 0; i < listeners.size(); i++) {
            DcGameCellActionListener l =
                (DcGameCellActionListener) listeners.elementAt(i);
            l.onCellClicked(evt);
        }
    }

	/**
	* Notifies interested listeners that the game piece
	* at the (fromRow, fromCol) of this event is being moved
	* to (toRow, toCol)
	*/
    public void fireCellMoved(DcGameCellActionEvent evt) {
        for (int i = 0; i < listeners.size(); i++) {
            DcGameCellActionListener l =
                (DcGameCellActionListener) listeners.elementAt(i);
            l.onPieceMoved(evt);
        }
    }
}
