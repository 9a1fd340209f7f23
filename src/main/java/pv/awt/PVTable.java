/*
 * Implements an AWT panel that draws a grid of rows and columns supplied by a
 * PVDataModelInterface, with row labels, column headers, locked bands of rows and columns, scroll
 * bars, selection, sorting and in-place editing. Layout runs through fix(), which measures the
 * active area, decides which scroll bars show and calls buildRows() and buildColumns() to compute
 * the port of visible rows and columns. paint0() then draws cells, labels and headers into an
 * offscreen image that endGr() copies to the screen. Key, mouse and scroll bar events move the
 * focus cell, change the selection vectors or the port, and repaint through the same path. Most
 * settings and transient states are bit fields in m_styleFlags, m_stateFlags, m_paintFlags and
 * m_selectionFlags, which nearly every method reads and writes. Listeners get PVTableActionEvent
 * objects, and several steps check getCancel() on them before going on.
 */
package pv.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import pv.util.PVBorder;
import pv.util.PVConvert;
import pv.util.PVImage;
import pv.util.PVMultiLine;

/**
 * A scrollable, editable grid for displaying disparate data types
 */

public class PVTable
	extends Panel
	implements Serializable, FocusListener, KeyListener, AdjustmentListener,
		PVTableInterface, ComponentListener
{
	/**
	 * Text built on a row press or drag that names the selected row range; processMouseMotionEvent
	 * passes it to the model's setDragDropObject together with the pointer coordinates, and a
	 * mouse release sets it back to null.
	 */
	private String m_DragDropObject = null;
	/**
	 * Read and cleared by endGr(), which sets the 0x400 bit of m_paintFlags when this is true or
	 * that bit is clear; set when a scroll bar's visibility changes.
	 */
	private boolean m_forcePaintScrollBars = false;
	private boolean m_skipOneEnter = false;
	
	/**
	 * Frame colors that drawFocus uses when the current cell border setting is 15; getFocusColor
	 * and getFocusReadOnlyColor fall back to each other and then to cyan.
	 */
	private Color m_focusColor = null;
	private Color m_focusReadOnlyColor = null;
	
	// locked cell areas; not changeable by user input
	private int m_lockedTopRows = 0;
	/**
	 * Pixel heights summed by recalcLockedHeights; rowOffset, rowFromY and buildRows subtract them
	 * so the scrolling rows fit between the locked top and bottom bands.
	 */
	private int m_lockedTopHeight = 0;
	private int m_lockedBottomRows = 0;
	private int m_lockedBottomHeight = 0;
	private int m_lockedLeftColumns = 0;
	/**
	 * Pixel widths summed by recalcLockedWidths; colFromX treats x inside these bands as the
	 * locked-area code, and setCurrentCell scrolls when the focus column starts under them.
	 */
	private int m_lockedLeftWidth = 0;
	private int m_lockedRightColumns = 0;
	private int m_lockedRightWidth = 0;
	
	/**
	 * Defaults to true, so fix() keeps the horizontal scroll bar hidden until
	 * setHideHorScrollbars(false) is called.
	 */
	private boolean m_hideHorScroll = true;
	/**
	 * Lower bound for getTableAreaWidth(); 0 leaves the panel width in control.
	 */
	private int m_minScrollWidth = 0;
	
	/**
	 * Enumeration of response states for selection property
	 */
	public static final int NO_ROW_SELECTION = 0x00;
	/**
	 * Row modes use bits 0-1, column modes bits 4-5 and selection modes bits 8-9 of
	 * m_selectionFlags, so one of each can be ORed together; the default used below, 0x112, is
	 * multiple rows, single column and standard mode.
	 */
	public static final int SINGLE_ROW_SELECTION = 0x01;
	public static final int MULTIPLE_ROW_SELECTION = 0x02;
	
	public static final int NO_COLUMN_SELECTION = 0x00;
	public static final int SINGLE_COLUMN_SELECTION = 0x10;
	public static final int MULTIPLE_COLUMN_SELECTION = 0x20;
	
	public static final int STANDARD_SELECTION = 0x100;
	public static final int PERSISTENT_SELECTION = 0x200;
	
	/**
	 * Cell editing enumerations
	 */
	public static final boolean EDITABLE = true;
	public static final boolean NOT_EDITABLE = false;
	
	/**
	 * Cell type values returned by getType(). They are distinct bits, so canEditCell can test a
	 * type against a mask of allowed types, and paintCell stores the focus cell's type in the low
	 * four bits of m_paintFlags.
	 */
	public static final int NORMAL = 0;
	public static final int CHOICE = 0x01;
	public static final int LABEL = 0x02;
	public static final int CHECKBOX = 0x04;
	public static final int BUTTON = 0x08;
	public static final int IMAGE = 0x10;
	
	/**
	 * Cell border enumerations
	 */
	public static final int NO_BORDER = 0;
	/**
	 * Style numbers handed to PVBorder.draw through m_iBodr by setBorderStyle.
	 */
	public static final int DOUBLE_EDGE = 18;
	public static final int RAISED_EDGE = 13;
	public static final int RAISED_EDGE_GRADED = 16;
	public static final int INSET_EDGE = 24;
	public static final int INSET_EDGE_GRADED = 26;
	public static final int BEVELED_IN_EDGE = 44;
	public static final int BEVELED_OUT_EDGE = 34;
	
	// cell increment modes
	public static final int INCREMENT_NONE = 0x00;
	/**
	 * Stored in bits 18-19 of m_styleFlags; shiftCell moves along the row for INCREMENT_ROW and
	 * down the column for INCREMENT_COLUMN.
	 */
	public static final int INCREMENT_ROW = 0x01;
	public static final int INCREMENT_COLUMN = 0x02;
	
	// hit test states
	public static final int HIT_NONE = -16773120;
	/**
	 * hitTest returns HIT_ROWSIZE only for a row border inside the row label column and
	 * HIT_COLSIZE only for a column border inside the header row; all three codes are large
	 * negative numbers, so they never equal a row or column index.
	 */
	public static final int HIT_ROWSIZE = -16773119;
	public static final int HIT_COLSIZE = -16773118;
	
	/**
	 * True only while buildRows() runs; its finally block resets it even on an early return.
	 */
	private boolean m_isBuildingRows = false;
	
	//<<< ACESSOR METHODS >>>>
	public boolean isBuildingRows() { return m_isBuildingRows; }
	/**
	 * First row of the port.
	 */
	public int getPortFirstRow() { return m_i1stRow; }
	/**
	 * Number of rows in Port
	 */
	public int getPortRowCount() { return m_iLastRow - m_i1stRow + 1; }
	public int getPortLastRow() { return m_iLastRow; }
	public int getPortFirstColumn() { return m_i1stCol; }
	/**
	 * Counts the port columns inclusively; getVisibleColumnsCount returns one less for the same
	 * port.
	 */
	public int getPortColumnCount() { return m_iLastCol - m_i1stCol + 1; }
	public int getAvailableWidth() { return getTableAreaWidth(); }

	//<<< USER SETTINGS >>>>
	public String m_text = null;
	//<<< USER COLOR SETTINGS >>>>
	Color m_cLbl = null,
		m_cBack = Color.lightGray,
		m_cBodr = null,
		m_cShad = Color.gray,
		m_cLine = Color.darkGray,
		m_cSelF = Color.white,
		m_cSelB = new Color(0x000080),
		m_cFocB = new Color(0x0000B0),
		m_cFocF = null,
		m_cTbl = null,
		m_cSelBN = null,
		m_cSort = Color.gray,
		m_cDropBg = Color.gray,
		m_cDropFg = Color.blue;
	//<<< USER FONT SETTINGS >>>>
	Font m_fCol = null,
		m_fRow = null;
		
	/**
	 * Default header height 24, row height 20, row label width 55 and border style 13. Read
	 * through the getters, the initial m_stateFlags give current cell border 3, getWidthOf3D() 1
	 * and shadow width 5, with 0x40000 set until addNotify(). m_styleFlags 0x60000 gives
	 * INCREMENT_ROW, and because the inverted style bits start clear, sort on click, ascending
	 * order, case-sensitive sorting, sharp buttons and a large current cell are all on.
	 */
	int m_iColH = 24,
		m_iRowH = 20,
		m_iRowW = 55,
		m_iBodr = 13,
		m_styleFlags = 0x60000,
		m_stateFlags = 0x50140300,
		m_selectionFlags = SINGLE_COLUMN_SELECTION | MULTIPLE_ROW_SELECTION | STANDARD_SELECTION;
		
	/**
	 * Starts with 0x10000 and 0x20000 set, so paint(null), paint0(null) and startGr() do nothing
	 * until AWT calls paint with real Graphics and paint0 clears those bits.
	 */
	transient int m_paintFlags = 0x30000;
	
	/**
	 * Holds the x extent of the header row in bits 0-11 (written by paintColHeads) and the bottom
	 * of the row labels in bits 12-23 (written by paintRowLabels); bit 31 is cleared on a model
	 * change, in init0 and on each paint0.
	 */
	transient int m_layoutExtent = 0;
		
	/**
	 * Holds the primary sort column in bits 0-12, with 0x4000 for ascending and 0x8000 for the
	 * case flag, and the secondary column in bits 16-28, with 0x40000000 and 0x80000000 for the
	 * same flags; -1 puts 0x1FFF in both column fields.
	 */
	transient int m_sortState = -1;
	/**
	 * Column that showSort() forces into the secondary slot, or -1 for none.
	 */
	transient int m_lockedSecondary = -1;
	transient boolean m_lockedSecondaryIsAscending = false;
	/**
	 * When false, paintColHead draws only the primary sort triangle.
	 */
	transient boolean m_showSecondarySort = true;
		
	//
	// <<< CLASS VARIABLES >>>
	//
	protected Dimension m_prefer = null, m_minS = null, m_maxS = null;
	/**
	 * Both scroll bars are children placed by fix() with setBounds, since init0 sets a null
	 * layout.
	 */
	public Scrollbar m_scrollV = null;
	protected Scrollbar m_scrollH = null;
	public PVDataModelInterface m_model = null;
	/**
	 * Table-wide editor that startEdit uses when neither the event, the cell, the column nor the
	 * row supplies an editor or a type.
	 */
	public PVEditAdapter m_comp = null;
	public transient PVEditAdapter m_textEdit = null;
	/**
	 * The editor currently shown, set by startEdit and set back to null by endCellEdit; focusLost
	 * and mouse clicks are passed to it.
	 */
	private transient PVEditAdapter m_edit = null;
	public transient PVEditAdapter m_choice = null;
	/**
	 * Active drawing area. fix() and paint() reset it to the panel size and subtract shadow,
	 * border and the visible scroll bars; cell, header and scroll bar positions are relative to
	 * it.
	 */
	public transient Rectangle m_r = null;
	/**
	 * Listener chain built with AWTEventMulticaster; fireEvent calls it directly.
	 */
	transient ActionListener m_aLs = null;
	/**
	 * Column objects get setSelected calls as they enter or leave m_vSelCol; setSelectedRowRange
	 * fills m_vSelRow without calling setSelected on the rows. Both keep insertion order.
	 */
	transient Vector m_vSelCol = null,
		m_vSelRow = null;
	/**
	 * The current cell; both are -1 when there is none or the current cell is hidden.
	 */
	public transient int m_focusRow = -1,
		m_focusCol = -1;
	/**
	 * Cell block bounds as rows (top, bottom) and columns (left, right). m_blokT equal to
	 * 0x3FFFFFFF means no block, and as that exceeds any row index, paintCell's range test then
	 * never matches.
	 */
	transient int m_blokT = 0x3FFFFFFF,
		m_blokB = 0,
		m_blokL = 0,
		m_blokR = 0;
	/**
	 * Image drawn in the top-left corner cell by paintColHeads and paintRowLabels.
	 */
	public transient Image m_corner = null;
	/**
	 * The port runs from m_i1stRow to m_iLastRow and from m_i1stCol to m_iLastCol, all -1 before
	 * the first layout; m_hOffset is the horizontal scroll position in pixels, not columns.
	 * m_iSelRow and m_iSelCol hold the anchor of a Shift or drag selection, m_iSelCol 1000000
	 * marks a drag of the row label width, and m_iSizingObj and m_iSizing hold the size being
	 * dragged and the press offset.
	 */
	transient int m_i1stRow = -1,
		/** last row number in port */
		m_iLastRow = -1,
		m_hOffset = 0,
		m_i1stCol = -1,
		m_iLastCol = -1,
		/** number of rows retrieved from the model. Used to detect change in rows from model. */
		m_rowCount = 0,
		
		m_colCount = 0,
		m_iVisRows = 0,
		m_iSelRow = -1,
		m_iSelCol = -1,
		m_iSizingObj,
		m_iSizing,
		m_iCursor = 0;
	/**
	 * Offscreen image the size of the panel; paint() recreates it when the size changes, and
	 * startGr/endGr draw into it and copy it out.
	 */
	transient Image m_im = null;
	/**
	 * Cached border value for header buttons; 0 makes paint() recompute it from getWidthOf3D() and
	 * getSharpButtons().
	 */
	transient int m_iButBodr = 0;
	/**
	 * Row that paintCell draws in the drop colors, set from a point by
	 * setDropTargetRowFromCoordinate; -1 for none.
	 */
	int m_dropTargetRow = -1;
	/**
	 * Press position, compared on release to tell a stationary click from a drag.
	 */
	int m_pressedX = -1, m_pressedY = -1;
	public static final int COL_HEADER_HEIGHT_OFF = 0;
	public static final int COL_HEADER_HEIGHT_FIXED = 1;
	public static final int COL_HEADER_HEIGHT_AUTO = 2;
	/**
	 * Selects how recalcColumnHeaderHeight treats the header: 0 forces height 0, 1 leaves it as
	 * set, 2 sizes it from the labels.
	 */
	int m_colHeaderMode = COL_HEADER_HEIGHT_FIXED;
	
	/**
	 * Returned by getPreferredSize and getMinimumSize when no size was set; it is shared, so
	 * callers must not change it.
	 */
	Dimension m_zeroDim = new Dimension(0, 0);
	
	/** set true when the column header height needs recalculating */
	private boolean m_needsRecalc = true;
	/** set by invalidate() outside of fix(); the next paint() then runs fix() */
	private boolean m_needsFix = false;
	/** set true when doing a fix -- prevents invalidate() from requesting another fix */
	private boolean m_inFix = false; 
	private int m_counter = 0;
	
	///////////////////////////////////////////////////////////////
	//	LISTENER METHODS

	public void componentHidden(ComponentEvent e)
	{
		// end any active edit components
		endCellEdit(true);
	}

	public void componentShown(ComponentEvent e)
	{
		// ignore
	}
	
	public void componentMoved(ComponentEvent e)
	{
		// ignore
	}
	
	public void componentResized(ComponentEvent e)
	{
		// ignore
	}
	
	///////////////////////////////////////////////////////////////
	//	UTILITY METHODS
	private int getVScrollWidth()
	{
		// Fixed width used both for the space reserved in m_r and for the scroll bar bounds.
		return 15;
	}
	
	private int getHScrollWidth()
	{
		return 15;
	}
	
	// scroll widths are fixed; the table area is the width without the vertical scrollbar
	private int getTableAreaWidth()
	{
		// For a 500-pixel panel with the vertical bar visible this gives 485; after
		// setMinimumScrollWidth(600) it gives 600, which lets fix() show the horizontal bar and
		// lets m_hOffset run up to 600 minus the active width.
		int w;
		
		if(m_scrollV.isVisible())
		{
			w = this.getSize().width - getVScrollWidth();
		}
		else
		{
			w = this.getSize().width;
		}
		if(w > m_minScrollWidth)
			return w;
		return m_minScrollWidth;
	}
	
	// find if specifed row is locked top or bottom row
	private boolean isLockedRow(int row)
	{
		// Uses m_rowCount from the last layout: with 20 rows, 2 locked top and 3 locked bottom,
		// rows 0, 1 and 17 to 19 are locked.
		if(row < getLockedTopRows())
			return true;
		if(row > m_rowCount - getLockedBottomRows() -1)
			return true;
		return false;
	}
	
	// Returns true if the specified row is displayed within the port
	// or is a locked (top or bottom) row.
	public boolean isRowDisplayed(int row) {
		// if the row is locked, then it is displayed
		if (isLockedRow(row))
			return true;

		// if the row is in the range first through final row, it is displayed
		if (row >= getPortFirstRow() && row <= getPortLastRow())
			return true;

		return false;
	}
	//
	// <<< CONSTRUCTORS >>>
	//
	/**
	 * Create a new instance of a table
	 */
	public PVTable()
	{
		super();
		Font f = getDefaultFont();
		setFont(f);
		m_fCol = m_fRow = getDefaultHeaderFont();
		// init0() creates the scroll bars, editors and selection vectors; readObject calls it too,
		// to restore the transient ones.
		init0();
		setBackground(Color.white);
		addFocusListener(this);
	}

	///////////////////////////////////////////////////////////////
	//	INITIALIZATION METHODS
	public void Destroy()
	{
		// Detaches the table from its own listeners and from the scroll bars; the scroll bars stay
		// as children.
		removeFocusListener(this);
		removeKeyListener(this);
		removeComponentListener(this);
		
		if(m_scrollV != null)
		{
			m_scrollV.removeAdjustmentListener(this);
		}
		if(m_scrollH != null)
		{
			m_scrollH.removeAdjustmentListener(this);
		}
	}
	protected void finalize()
	{
		m_scrollV = null;
		m_scrollH = null;
		m_edit = null;
		m_choice = null;
		m_comp = null;
		m_textEdit = null;
		m_r = null;
		m_aLs = null;
		m_vSelCol = null;
		m_vSelRow = null;
		m_model = null;
	}
	/**
	 * Gets the data model.
	 *
	 * @return	the interface to the model
	 * @see		pv.awt.PVDataModelInterface
	 */
	public PVDataModelInterface getDataModel()
	{
		return m_model;
	}
	/**
	 * Sets the data model.
	 *
	 * @param	model new data model
	 */
	public void setDataModel(PVDataModelInterface model)
	{
		// Clears bit 31 of m_layoutExtent, the selection and the port and focus indexes before
		// swapping models, so layout for the new model starts from the top; the old model gets
		// setTable(null) before the new one gets this table.
		m_layoutExtent &= 0x7FFFFFFF;
		clearSelection();
		m_focusCol = m_focusRow = m_iLastRow = m_i1stRow = m_iLastCol = m_i1stCol = -1;
		if(m_model != null)
		{
			m_model.setTable(null);
		}
		m_model = model;
		if(model != null)
		{
			model.setTable(this);
		}
		// fix(1) recounts rows and columns from the new model, rebuilds the port and redraws the
		// offscreen cells.
		fix(1);
	}
	

	///////////////////////////////////////
	// <<< Serializable functions >>> //
	///////////////////////////////////////
	private void readObject(ObjectInputStream in) throws IOException 
	{
		// fields defined as transient remain null or zero
		try
		{
			// Read failures are ignored; init0() then recreates the transient editors, vectors and
			// listeners, keeping serialized scroll bars when they were read.
			in.defaultReadObject();
		}
		catch(Exception e)
		{
		}

		// re-initialize defaults of all transient components
		init0();
	}
	
	void init0()
	{
		// Enabling these masks routes input to processKeyEvent, processMouseEvent,
		// processMouseMotionEvent and processFocusEvent below without adding listeners.
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
			| AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);

		// Scroll bars are serialized fields, so they are created only when missing.
		if(m_scrollV == null)
		{
			m_scrollV = new Scrollbar(Scrollbar.VERTICAL);
			add(m_scrollV);
		}
		if(m_scrollH == null)
		{
			m_scrollH = new Scrollbar(Scrollbar.HORIZONTAL);
			add(m_scrollH);
		}
		
		m_r = new Rectangle();
		m_iCursor = 0;
	
		// Default editors: a text field for ordinary cells and a Choice for CHOICE cells;
		// setChoiceComponent replaces the latter.
		m_textEdit = new PVEditAdapter(new TextField());
		m_choice = new PVEditAdapter(new Choice());
		
		// listen to scrollbars via PVTable
		m_scrollV.addAdjustmentListener(this);
		
		m_scrollH.addAdjustmentListener(this);

		m_layoutExtent &= 0x7FFFFFFF;
		m_vSelCol = new Vector();
		m_vSelRow = new Vector();

		// A null layout leaves all positioning to fix() and startEdit(), which call setBounds on
		// the scroll bars and the editor.
		setLayout(null);

		if(m_model != null)
		{
			fix(2);
		}
	}
	
	public void setChoiceComponent(Choice choice)
	{
		m_choice = new PVEditAdapter(choice);
	}
	
	public void removeNotify()
	{
		// Bit 0x40000 of m_stateFlags marks the table as having no peer; fix() and canEditCell
		// refuse to work while it is set, and an open edit is dropped without saving.
		m_stateFlags |= 0x40000;
		endCellEdit(false);
		super.removeNotify();
	}

	public void addNotify()
	{
		super.addNotify();
		// Clearing the bit lets layout run again; fix(0) lays out but does not paint.
		m_stateFlags &= ~0x40000;
		fix(0);
	}
	

	///////////////////////////////////////////////////////////////
	//	EVENT HANDLERS



	public void scroll(Object o, int n)
	{
		// Unit steps are remapped to the top two bits so the direction can be remembered in
		// m_paintFlags; block and track types (3, 4 and 5) keep their values.
		if(n == AdjustmentEvent.UNIT_DECREMENT)
			n = 0x80000000; // unit decrement
		if(n == AdjustmentEvent.UNIT_INCREMENT)
			n = 0x40000000; // unit increment
			
		// Repeated unit steps in one direction: the first records the direction, the second sets
		// 0x10000000, the third clears it and is dropped when there are more than 40 rows and the
		// port spans more than 45 column-by-row steps. After two steps every other step is skipped
		// on such ports.
		if((n & 0xC0000000) == n)
		{
			if((m_paintFlags & n) != n)
			{
				m_paintFlags &= 0x0FFFFFFF;
				m_paintFlags |= n;
			}
			else if((m_paintFlags & 0x10000000) == 0x10000000)
			{
				m_paintFlags &= (0x0FFFFFFF | n);
				if(m_rowCount > 40)
				{
					if((m_iLastCol - m_i1stCol) * (m_iLastRow - m_i1stRow) > 45)
					{
						return;
					}
				}
			}
			else
			{
				m_paintFlags |= 0x10000000;
			}
		}
		// 0x1000 makes scrollLeft/scrollRight take the scroll bar's value instead of moving one
		// pixel, and 0x1000000 makes buildRows keep the current first row rather than jump to the
		// focus row; both are cleared after the scroll.
		m_stateFlags |= 0x1001000;
		if(o == m_scrollV)
		{
			switch(n)
			{
			case -0x80000000:
				scrollUp();
				break;
			case 1073741824:
				scrollDown();
				break;
			case AdjustmentEvent.BLOCK_DECREMENT:
				pageUp();
				break;
			case AdjustmentEvent.BLOCK_INCREMENT:
				pageDown();
				break;
			case AdjustmentEvent.TRACK:
				scrollVert();
				break;
			}
		}
		else
		{
			switch(n)
			{
			case -0x80000000:
				scrollLeft();
				break;
			case 1073741824:
				scrollRight();
				break;
			case AdjustmentEvent.BLOCK_DECREMENT:
				pageLeft();
				break;
			case AdjustmentEvent.BLOCK_INCREMENT:
				pageRight();
				break;
			case AdjustmentEvent.TRACK:
				scrollHorz();
				break;
			}
		}
		m_stateFlags &= 0xFEFFEFFF;
	}
	public boolean checkFocus()
	{
		// Bit 0x100000 of m_paintFlags is set by focus() and FOCUS_GAINED and cleared on focus
		// loss; paintCell uses it to pick focused or unfocused selection colors.
		return (m_paintFlags & 0x100000) != 0;
	}

	public PVCellInterface getCell(int r, int c)
	{
		// Out-of-range indexes give null; a row without its own cell object falls back to the
		// model's getCell, so the result may be a cell the row does not hold.
		if(r < 0 || c < 0 || r >= m_rowCount || c >= m_colCount)
			return null;
		
		PVRowInterface ri = m_model.getRow(r);
		
		if(ri == null)
		{
			return null;
		}
	
		PVCellInterface ci = ri.getCell(c);
		if(ci == null)
		{
			ci = getDataModel().getCell(r,c);
		}

		return ci;
	}

	public void clearSelection()
	{
		clearSelection(true);
	}
	
	public void clearSelection(boolean useEvents)
	{
		// Masking with 0x3FFFFF clears bits 22 and up, including the painted bits for row labels
		// and column headers, so both are redrawn.
		m_paintFlags &= 0x3FFFFF;
		int sz, v = 0;
		while((sz = m_vSelCol.size()) > 0)
		{
			((PVColumnInterface)m_vSelCol.elementAt(sz - 1)).setSelected(false);
			m_vSelCol.removeElementAt(sz - 1);
			v = 1;
		}
		while((sz = m_vSelRow.size()) > 0)
		{
			((PVRowInterface)m_vSelRow.elementAt(sz - 1)).setSelected(false);
			m_vSelRow.removeElementAt(sz - 1);
			v = 1;
		}
		// A cell block is cleared through setSelectedCellRange, which fires its own SELECTION
		// event and repaints.
		if(m_blokT < 0x3FFFFFFF)
		{
			setSelectedCellRange(-1, 0, 0, 0);
		}
		// The event and repaint happen only when a row or column was actually removed; useEvents
		// false lets afterSort clear without an event.
		if(v != 0)
		{
			if(useEvents == true)
				fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, m_focusRow, m_focusCol, null));
			paint0(null);
		}
	}
	
	/**
	 * Returns false without change when row selection is off, the row does not exist or it is
	 * already flagged selected; in single mode the previously selected row is replaced.
	 */
	public boolean aselectRow(int r)
	{
		if(getRowSelection() == NO_ROW_SELECTION)
		{
			return false;
		}

		PVRowInterface ri = getRow(r);
		if(ri == null)
		{
			return false;
		}
		// Repaint only if not already selected
		if(ri.isSelected() == true)
		{
			return false;
		}
		// The flag is set before the duplicate check, so a listed row that was not flagged becomes
		// flagged without an event.
		ri.setSelected(true);
		if(m_vSelRow.indexOf(ri) != -1)
		{
			return false;
		}
		
		// Only one pick allowed
		if(getRowSelection() == SINGLE_ROW_SELECTION && m_vSelRow.size() > 0)
		{
			PVRowInterface old = (PVRowInterface)m_vSelRow.elementAt(0);
			old.setSelected(false);
			m_vSelRow.removeAllElements();
		}
		
		// 0x13FFFFF keeps 0x1000000 (headers painted) but clears 0x2000000 and above, so only the
		// row labels are redrawn.
		m_paintFlags &= 0x13FFFFF;
		m_vSelRow.addElement(ri);
		fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, r, m_focusCol, null));
		paint0(null);
		
		return true;
	}
	
	/**
	 * Only MULTIPLE_ROW_SELECTION allows removing a single row; the other modes return false.
	 */
	public boolean unselectRow(int r)
	{
		if(getRowSelection() != MULTIPLE_ROW_SELECTION)
		{
			return false;
		}

		PVRowInterface ri = getRow(r);
		if(ri == null)
		{
			return false;
		}
		// Repaint only if currently selected
		if(ri.isSelected() == false)
		{
			return false;
		}
		ri.setSelected(false);
		
		if(m_vSelRow.indexOf(ri) == -1)
		{
			return false;
		}
		
		m_paintFlags &= 0x13FFFFF;
		m_vSelRow.removeElement(ri);

		fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, r, m_focusCol, null));
		paint0(null);
		
		return true;
	}
	public boolean selectColumn(int c)
	{
		if(getColumnSelection() == NO_COLUMN_SELECTION)
		{
			return false;
		}

		PVColumnInterface ci = getColumn(c);
		if(ci == null)
		{
			return false;
		}
		// Repaint only if not already selected
		if(ci.isSelected() == true)
		{
			return false;
		}
		ci.setSelected(true);

		if(m_vSelCol.indexOf(ci) != -1)
		{
			return false;
		}
		
		// Only one pick allowed
		if(getColumnSelection() == SINGLE_COLUMN_SELECTION && m_vSelCol.size() > 0)
		{
			PVColumnInterface old = (PVColumnInterface)m_vSelCol.elementAt(0);
			old.setSelected(false);
			m_vSelCol.removeAllElements();
		}
		
		// 0x23FFFFF is the column counterpart: it keeps the row labels' painted bit and clears
		// 0x1000000 so the headers are redrawn.
		m_paintFlags &= 0x23FFFFF;
		m_vSelCol.addElement(ci);
		fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, m_focusRow, c, null));
		paint0(null);
		
		return true;
	}
	
	public boolean unselectColumn(int c)
	{
		if(getColumnSelection() != MULTIPLE_COLUMN_SELECTION)
		{
			return false;
		}

		PVColumnInterface ci = getColumn(c);
		if(ci == null)
		{
			return false;
		}
		// Repaint only if currently selected
		if(ci.isSelected() == false)
		{
			return false;
		}
		ci.setSelected(false);
		
		if(m_vSelCol.indexOf(ci) == -1)
		{
			return false;
		}
		
		m_paintFlags &= 0x23FFFFF;
		m_vSelCol.removeElement(ci);

		fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, m_focusRow, c, null));
		paint0(null);
		
		return true;
	}
	public void setClipboardStyle(int n)
	{
		// Clipboard style lives in bits 22-23 of m_styleFlags; only values 0-3 fit.
		m_styleFlags &= 0xFF3FFFFF;
		m_styleFlags |= ((n & 3) << 22);
	}
	public int getClipboardStyle()
	{
		return (m_styleFlags >> 22) & 3;
	}
	
	public void setSelectedRowRange(PVRowInterface r1, PVRowInterface r2)
	{
		// Row objects are turned into indexes through the model; a null end means the focus row,
		// as in the int version.
		int i1 = r1 == null ? -1 : m_model.getRow(r1),
			i2 = r2 == null ? -1 : m_model.getRow(r2);
		setSelectedRowRange(i1, i2);
	}

	public void setSelectedRowRange(int r1, int r2)
	{
		int i;
		
		// Negative ends default to the focus row, or 0 with no focus, and reversed ends are
		// swapped. For (7, 3), rows 3 to 7 are collected, the focus moves to row 7 (the first
		// argument kept in i) and the event reports row 7.
		if(r2 < 0)
		{
			if((r2 = m_focusRow) < 0)
			{
				r2 = 0;
			}
		}
		
		if(r1 < 0)
		{
			if((r1 = m_focusRow) < 0)
			{
				r1 = 0;
			}
		}
		
		i = r1;
		
		if(i > r2)
		{
			r1 = r2;
			r2 = i;
		}
		
		// advise model that the selection is being reset
		if(m_model != null)
		{
			// The model is first told to drop its range and then given the new one; rows are
			// appended to m_vSelRow without setSelected calls, and collection stops at the first
			// missing row.
			m_model.setSelectedRange(-1, -1);
		}

		// reset currently selected rows
		m_vSelRow.removeAllElements();
		
		m_model.setSelectedRange(r1, r2);

		// collect all intersected rows
		int n = r1;
		while(n <= r2)
		{
			PVRowInterface ri = getRow(n++);
			
			if(ri == null)
				break;

			m_vSelRow.addElement(ri);
		}
		
		// Clears the row label painted bit so the labels show the new range.
		m_paintFlags &= 0x13FFFFF;
		setCurrentCell(i, m_focusCol < 0 ? 0 : m_focusCol);
		fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, r2, m_focusCol, null));
		paint0(null);
	}
	
	
	///////////////////////////////////////////////////////////////
	//	GENERAL ACCESSOR METHODS
	//
	public void setSelectedColumnRange(int c1, int c2)
	{
		// Unlike the row version, a missing end with no focus column returns without change; old
		// columns are unflagged before the new range is flagged and collected.
		if(c2 < 0)
		{
			c2 = m_focusCol;
		}
		if(c1 < 0)
		{
			c1 = m_focusCol;
		}
		if(c1 < 0 || c2 < 0)
			return;
		int i = c1;
		if(i > c2)
		{
			c1 = c2;
			c2 = i;
		}
		// reset currently selected columns
		int sz = m_vSelCol.size();
		while(sz-- > 0)
		{
			((PVColumnInterface)m_vSelCol.elementAt(sz)).setSelected(false);
		}
		m_vSelCol.removeAllElements();

		// select all intersected columns
		while(c1 <= c2)
		{
			PVColumnInterface col = m_model.getColumn(c1++);
			if(col == null)
				break;
			col.setSelected(true);
			m_vSelCol.addElement(col);
		}
		m_paintFlags &= 0x23FFFFF;
		fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, m_focusRow, c2, null));
		paint0(null);
	}
	
	public Vector getSelectedRowList()
	{
		return m_vSelRow;
	}
	public Vector getSelectedColumnList()
	{
		return m_vSelCol;
	}
	
	public void setSelectedCellRange(int r1, int c1, int r2, int c2)
	{
		// Any negative corner clears the block; otherwise the corners are sorted, so (5, 3, 2, 1)
		// stores rows 2-5 and columns 1-3.
		if(r1 < 0 || c1 < 0 || r2 < 0 || c2 < 0)
		{
			m_blokT = 0x3FFFFFFF;
		}
		else
		{
			m_blokT = r1 < r2 ? r1 : r2;
			m_blokB = r1 > r2 ? r1 : r2;
			m_blokL = c1 < c2 ? c1 : c2;
			m_blokR = c1 > c2 ? c1 : c2;
		}
		// 0x33FFFFF keeps both painted bits, since a block changes cells but neither labels nor
		// headers.
		m_paintFlags &= 0x33FFFFF;
		fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, m_focusRow, m_focusCol, null));
		paint0(null);
	}

	/**
	 * Rows go into x and columns into y of each point; returns false with the points untouched
	 * when there is no block.
	 */
	public boolean getSelectedCellRange(Point start, Point stop)
	{
		if(m_blokT < 0x3FFFFFFF && start != null && stop != null)
		{
			start.x = m_blokT;
			start.y = m_blokL;
			stop.x = m_blokB;
			stop.y = m_blokR;
			return true;
		}
		return false;
	}
	/**
	 * Only a cell the row holds itself is asked for its list; a missing row or cell gives null.
	 */
	Vector listForChoice(int r, int c)
	{
		Vector v = null;
		PVRowInterface rowItem = getRow(r);
		if (rowItem == null)
			return null;

		PVCellInterface cell = rowItem.getCell(c);
		if (cell != null)
			v = cell.getList();

		return v;
	}
	/**
	 * Gets the number of actual rows visible.
	 */
	public int getVisibleRowsCount()
	{
		return m_iVisRows;
	}
	/**
	 * Gets the number of actual columns visible.
	 */
	public int getVisibleColumnsCount()
	{
		return m_iLastCol - m_i1stCol;
	}
	public boolean startCellEdit(int r, int c)
	{
		return startEdit(r, c, (char)0);
	}
	/**
	 * Refuses while an edit is open, before the first layout, outside the port, for a cell with no
	 * visible rectangle and for a cell canEditCell rejects; k is handed to the editor as the key
	 * that started the edit.
	 */
	public synchronized boolean startEdit(int r, int c, char k)
	{
		// don't try to start edits while editing
		if((m_stateFlags & 0x10000) != 0)
			return false;
		
		if(m_i1stRow < 0)
			return false; // not yet initialized
		
		if(r < m_i1stRow || r > m_iLastRow)
			return false; // requested row is not in port
			
		if(c < m_i1stCol || c > m_iLastCol)
			return false; // requested column is not in port

		Rectangle cellRect = cellRect(r, c);
		if(cellRect.width < 2 || cellRect.height < 2)
			return false;
		
		if(!canEditCell(r, c))
			return false;

		// The focus moves first, because endCellEdit writes the value back to the focus cell.
		if(m_focusRow != r || m_focusCol != c)
		{
			setCurrentCell(r, c);
		}
		
		PVRowInterface rowItem = getRow(r);
		
		PVColumnInterface ci = getColumn(c);
		
		Object value = getValueAt(r, c);
		
		PVTableActionEvent pvtae = new PVTableActionEvent(this, PVTableActionEvent.BEGIN_CELL_EDIT, r, c, value);
		// Image values cannot be edited: the BEGIN_CELL_EDIT event is sent already cancelled.
		if((value instanceof Image))
		{
			pvtae.setCancel(true);
		}
		fireEvent(pvtae);
		if(pvtae.getCancel())
			return false;
		
		String text = getCellText(r, c);
		
		// put table into edit mode
		m_stateFlags |= 0x30000;
		
		int n = -1;
		
		PVCellInterface cell = rowItem.getCell(c);
		
		// look for the edit component, from the event down to the table defaults
		PVEditAdapter edit = pvtae.getEditingComponent();
		// The lookup stops at the first source that answers: the event, the cell's editor, the
		// cell's type, the column's editor, the column's type, the row's type, then m_comp, with
		// the text field last. A type found on the way leaves edit null with n set, so a CHOICE
		// cell with no editor gets m_choice below and any other type gets the text field.
		if(edit == null && (cell == null || (edit = cell.getEditComp()) == null)
				&& (cell == null || (n = cell.getType()) == -1)
				&& (edit = ci.getEditComp()) == null
				&& (n = ci.getType()) == -1
				&& (n = rowItem.getType()) == -1
				&& (edit = m_comp) == null)
		{
			edit = m_textEdit;
		}
		if(edit == null)
		{
			if(n == CHOICE)
			{
				edit = m_choice;
			}
			else
			{
				edit = m_textEdit;
			}
		}
		
		// initialize reports whether the text should start selected; initialSelection applies that
		// once the editor is visible.
		boolean forceSelection = edit.initialize(this, r, c, text, k);

		// SET_COMPONENT_TEXT carries the chosen editor to listeners before it is shown.
		PVTableActionEvent started = new PVTableActionEvent(this, PVTableActionEvent.SET_COMPONENT_TEXT, r, c, value);
		started.setEditingComponent(edit);
		fireEvent(started);
		
		m_edit = edit;
		
		// The editor becomes a child of the table; with the null layout only the setBounds below
		// places it.
		add(edit.getDisplayComponent());
		
		// Do not assume any colors or fonts from peer - restore explicitly from table
		edit.setBackground(Color.white);
		edit.setForeground(Color.black);
		if(cell != null && cell.getFont() != null)
			edit.setFont(cell.getFont());
		else
			edit.setFont(getFont());
		
		// The table listens to the editor for Tab, Enter and Escape, for focus loss that may end
		// the edit and for the editor being hidden.
		edit.addKeyListener(this);
		
		edit.addFocusListener(this);

		edit.addComponentListener(this);
		
		// keep the component inside the table area
		if(cellRect.x + cellRect.width > m_r.width)
		{
			// Clipping example: a cell at x 450, 80 wide, in a 500-wide area is cut to 50.
			cellRect.width = m_r.width - cellRect.x;
		}
		if(cellRect.y + cellRect.height > m_r.height)
		{
			cellRect.height = m_r.height - cellRect.y;
		}
		// leave room for the outside edge of the focus border
		edit.setBounds(m_r.x + cellRect.x - 1 - 2, m_r.y + cellRect.y - 1 - 2, cellRect.width + 1 + 4, cellRect.height + 1 + 4);
		
		
		// Bounds example: a cell at (100, 50) sized 80 by 20 with m_r at the origin gives the
		// editor (97, 47, 85, 25), three pixels up and left and five larger.
		edit.setVisible(true);
		
		edit.initialSelection(forceSelection);
		
		edit.requestFocus();

		// Clears the two key navigation repaint bits, then the 0x20000 busy bit, leaving 0x10000
		// set for as long as the edit lasts.
		m_paintFlags &= 0xF3FFFFFF;
		m_stateFlags &= 0xFFFDFFFF;
		
		return true;
	}
	///////////////////////////////////////
	// <<< Listener functions >>> //
	///////////////////////////////////////

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * Receives keys from the editor. Enter without Control and Tab end the edit keeping its value,
	 * Escape ends it discarding the value; only a Tab whose edit ended successfully moves to the
	 * next cell, and focus() then gives focus back to the table.
	 */
	public void keyPressed(KeyEvent e)
	{
		int k = e.getKeyCode();
		switch(k)
		{
		case KeyEvent.VK_ENTER:
			// Ctrl+Enter stays in the editor; plain Enter falls through to the Tab and Escape
			// case.
			if(e.isControlDown())
			{
				return;
			}
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ESCAPE:
			// end the edit
			if(endCellEdit(k != KeyEvent.VK_ESCAPE) && k == KeyEvent.VK_TAB)
			{
				moveKey(e, m_focusRow, m_focusCol);
			}
			focus();
			break;
		}
	}
	
	public void focusGained(FocusEvent fe)
	{
	}
	
	public void focusLost(FocusEvent fe)
	{
		// avoid focus oscillation
		if(fe.getComponent() == this)
		{
			if(this.isShowing())
			{
				return;
			}
		}
		// Focus events from the editor, or from a table that is not showing, end the edit keeping
		// its value when the adapter's isEditEndEvent agrees.
		synchronized(this)
		{
			if(m_edit != null && m_edit.isEditEndEvent(fe))
			{
				endCellEdit(true);
			}
		}
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		// Every scroll bar adjustment goes through scroll() with the event's type.
		scroll(e.getSource(), e.getAdjustmentType());
	}

	/**
	 * Returns false when no edit is open. Otherwise hides and detaches the editor; with apply true
	 * it asks listeners for the value through GET_COMPONENT_TEXT, falls back to the editor's text,
	 * and stores the value unless END_CELL_EDIT is cancelled. The result is false when
	 * AFTER_END_EDIT is cancelled.
	 */
	public synchronized boolean endCellEdit(boolean apply)
	{
		PVEditAdapter e = m_edit;
		
		if((m_stateFlags & 0x10000) == 0 || e == null)
			return false;
		
		// 0x20000 keeps paint0 and fix() from running while the editor is being taken down.
		m_stateFlags |= 0x20000;

		e.setVisible(false);
		requestFocus();	// always transfer focus to table
		e.removeKeyListener(this);
		
		e.removeFocusListener(this);

		e.removeComponentListener(this);
	
		remove(e.getDisplayComponent());

		Object value = null;

		// apply is set if the edit text is to be kept
		if(apply)
		{
			PVRowInterface rowItem = getRow(m_focusRow);
			// A focus row that no longer exists ends the edit with no events at all.
			if (rowItem == null)
			{
				m_stateFlags &= 0xFFFCFFFF;
				m_edit = null;
				return false;
			}

			PVTableActionEvent pvtae = new PVTableActionEvent(this, PVTableActionEvent.GET_COMPONENT_TEXT, m_focusRow, m_focusCol, null);
			pvtae.setEditingComponent(e);
			fireEvent(pvtae);

			value = pvtae.getCellValue();
			
			if(value == null)
			{
				value = m_edit.getText();
			}

			pvtae = new PVTableActionEvent(this, PVTableActionEvent.END_CELL_EDIT, m_focusRow, m_focusCol, value);
			pvtae.setEditingComponent(e);
			fireEvent(pvtae);
			if(!pvtae.getCancel())
			{
				setValueAt(value, m_focusRow, m_focusCol);
			}
		}
		m_stateFlags &= 0xFFFCFFFF; // not editing; turn redraw back on
		PVTableActionEvent pvtae = new PVTableActionEvent(this, PVTableActionEvent.AFTER_END_EDIT, m_focusRow, m_focusCol, value);

		fireEvent(pvtae);
		m_edit = null;
		
		return pvtae.getCancel() == false;
	}
	
	public boolean canEditCell(int r, int c)
	{
		return canEditCell(r, c, CHOICE);
	}
	/**
	 * 0x42040 combines no peer (0x40000), hidden current cell (0x2000) and editing disabled
	 * (0x40). A cell without its own object, or with a negative type, is editable; otherwise the
	 * type must lie within allowed: with CHOICE a CHOICE cell passes (1 & ~1 is 0) and a CHECKBOX
	 * cell fails (4 & ~1 is 4), while allowed -1 lets every type through.
	 */
	public boolean canEditCell(int r, int c, int allowed)
	{
		int n;
		
		// don't try to edit table in these states
		if((m_stateFlags & 0x42040) != 0)
			return false;
		
		PVRowInterface rowItem = m_model.getRow(r);
		
		if(rowItem == null)
			return false;
		
		PVCellInterface cell = rowItem.getCell(c);

		n = -1;
		if(cell != null)
		{
			if(cell.isEditable() == false)
			{
				return false;
			}
			n = cell.getType();
		}

		if(n < 0)
			return true;
		return (n & (~allowed)) == NORMAL;
	}
/**
 * Sets whether or not the content of a cell is to be automatically selected upon entry
 * into edit mode.
 */
	public void setCellEditInitialSelect(boolean s)
	{
		// Bit 0x4000000 of m_styleFlags.
		m_styleFlags &= 0xFBFFFFFF;
		if(s)
		{
			m_styleFlags |= 0x4000000;
		}
	}
/**
 * Gets whether or not the content of a cell is to be automatically selected upon entry
 * into edit mode.  
 */
	public boolean getCellEditInitialSelect()
	{
		return (m_styleFlags & 0x4000000) != 0;
	}

	public String getCellText(int r, int c)
	{
		return m_model.getTextAt(r, c);
	}
	public void setValueAt(Object obj, int row, int col)
	{
		m_model.setValueAt(obj, row, col);
	}
	public Object getValueAt(int r, int c)
	{
		return m_model.getValueAt(r, c);
	}
/**
 * Gets the value of the current focus cell.
 * 
 * @return Current cell value
 */
	public Object getFocusValue()
	{
		return getValueAt(m_focusRow, m_focusCol);
	}
	public void setCellIncrement(int n)
	{
		// Only the low two bits of n are kept, in bits 18-19.
		m_styleFlags &= 0xFFF3FFFF;
		m_styleFlags |= (3 & n) << 18;
	}
	public int getCellIncrement()
	{
		return (m_styleFlags >> 18) & 3;
	}
/**
 * Moves the current cell forward according to the cell increment setting.
 */
	public void incrementCurrentCell()
	{
		shiftCell(true, true);
	}
	/**
	 * INCREMENT_COLUMN inverts forward, so with forward and alongRow both true the row index grows
	 * instead of the column.
	 */
	public void shiftCell(boolean forward, boolean alongRow)
	{
		int selH = getCellIncrement();
		if(selH == INCREMENT_NONE || getCurrentCellHidden())
			return;
		if(selH == INCREMENT_COLUMN)
		{
			forward = !forward;
		}
		int c = m_focusCol,
			r = m_focusRow;
		// With no current cell the move goes to (0, 0).
		if(r < 0 || c < 0)
		{
			c = r = 0;
		}
		else
		{
			if(forward)
			{
				if(alongRow)
					c++;
				else
					c--;
			}
			else if(alongRow)
			{
				r++;
			}
			else
			{
				r--;
			}
			
			// wrap to the next or previous row or column
			if(c >= m_colCount)
			{
				// Wrap example: in a 3-row, 4-column table with INCREMENT_ROW, (0, 3) moves to
				// column 4, which wraps to (1, 0); running past the last row or before the first
				// leaves the focus unchanged.
				if(++r >= m_rowCount)
					return;
				c = 0;
			}
			if(c < 0)
			{
				if(--r < 0)
					return;
				c = m_colCount - 1;
			}
			if(r >= m_rowCount)
			{
				if(++c >= m_colCount)
					return;
				r = 0;
			}
			if(r < 0)
			{
				if(--c < 0)
					return;
				r = m_rowCount - 1;
			}
		}
		
		setCurrentCell(r, c);
	}
	/**
	 * Negative indexes or a hidden current cell leave the focus unchanged. Indexes past the end
	 * are clamped, the row to the last unlocked row: with 10 rows and 2 locked bottom rows, a
	 * request for row 9 becomes row 7.
	 */
	public void setCurrentCell(int r, int c)
	{
		if(getCurrentCellHidden() || r < 0 || c < 0)
		{
			r = c = -1;
		}
		if(m_focusRow == r && m_focusCol == c)
			return;
		if(c >= m_colCount)
		{
			if((c = m_colCount - 1) < 0)
				return;
		}
		if(r >= m_rowCount - getLockedBottomRows())
		{
			if((r = m_rowCount - 1 - getLockedBottomRows()) < 0)
				return;
		}
		if(c < 0)
		{
			return;
		}
		boolean selChanged = false;
		// single selection that stays on the same row keeps its selection
		if(getRowSelection() == SINGLE_ROW_SELECTION && m_focusRow == r && m_vSelRow.size() == 1)
		{
			if(m_vSelRow.elementAt(0) == m_model.getRow(r))
			{
				selChanged = true;
			}
		}

		if(!(m_focusRow == r && m_focusCol == c))
		{
			fireEvent(new PVTableActionEvent(this, PVTableActionEvent.LOST_CELL_FOCUS, m_focusRow, m_focusCol, null));
			m_focusCol = c;
			m_focusRow = r;
			if(r >= 0 && c >= 0)
			{
				fireEvent(new PVTableActionEvent(this, PVTableActionEvent.GOT_CELL_FOCUS, r, c, null));
			}
		}

		// selChanged true at this point only marks the case that keeps the single row selection;
		// it is reset so no SELECTION event fires for it.
		if(selChanged)
		{
			selChanged = false;
		}
		else if(getRowSelection() != MULTIPLE_ROW_SELECTION)
		{
			// In NO and SINGLE row modes the row selection follows the focus: all rows are
			// dropped, single mode then selects the new focus row, and the mask clears the row
			// label painted bit.
			m_paintFlags &= 0xF13FFFFF;
			int sz;
			while((sz = m_vSelRow.size()) > 0)
			{
				((PVRowInterface)m_vSelRow.elementAt(sz - 1)).setSelected(false);
				m_vSelRow.removeElementAt(sz - 1);
				selChanged = true;

			}

			if(getRowSelection() == SINGLE_ROW_SELECTION)
			{
				PVRowInterface ri = m_model.getRow(m_focusRow);
				if(ri != null)
				{
					ri.setSelected(true);
					m_vSelRow.addElement(ri);
					selChanged = true;
				}
			}
		}
		// Columns follow the same rule in NO and SINGLE column modes.
		if(getColumnSelection() != MULTIPLE_COLUMN_SELECTION)
		{
			int sz;
			while((sz = m_vSelCol.size()) > 0)
			{
				((PVColumnInterface)m_vSelCol.elementAt(sz - 1)).setSelected(false);
				m_vSelCol.removeElementAt(sz - 1);
				selChanged = true;
			}

			if(getColumnSelection() == SINGLE_COLUMN_SELECTION)
			{
				PVColumnInterface ci = m_model.getColumn(m_focusCol);
				if(ci != null)
				{
					ci.setSelected(true);
					m_vSelCol.addElement(ci);
					selChanged = true;
				}
			}
		}

		if(selChanged)
			fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, m_focusRow, m_focusCol, null));

		// -100 means no horizontal repositioning needed
		int wantCol = -100;
		// A horizontal scroll is needed when the focus column starts under the locked left band or
		// past the start of the locked right band; the offset is then set so the column begins
		// just right of the locked left columns.
		int xPos = colOffset(m_focusCol);
		if(xPos < m_lockedLeftWidth)
		{
			wantCol = m_focusCol;
		}
		else if(xPos > m_r.width - m_lockedRightWidth)
		{
			wantCol = m_focusCol;
		}
		
		// Clearing 0x1000000 makes the buildRows call inside checkRows move the port to the focus
		// row instead of keeping the current first row.
		m_stateFlags &= 0xFEFFFFFF;
		
		if(wantCol != -100)
		{
			if(wantCol >= m_colCount)
				wantCol = m_colCount - 1;
			if(m_focusCol < wantCol)
			{
				wantCol = m_focusCol;
			}
			if(wantCol < 0)
			{
				wantCol = 0;
			}
			// reposition horizontal scroll position
			m_hOffset = 0;
			setHorOffset(colOffset(wantCol) - m_lockedLeftWidth);
			buildColumns(false, false);
			m_paintFlags &= 0xC23FFFFF;
		}

		// reposition vertical scroll position if the focus row left the port
		if(m_i1stRow >= 0 && m_iLastRow >= 0 && (m_focusRow < m_i1stRow || m_focusRow > m_iLastRow))
		{
			m_paintFlags &= 0xF13FFFFF;
			checkRows(false);
		}
		paint0(null);
	}
	
/**
 * Is cell visible within the port
 * @param r Cell row number
 * @param c Cell Column number
 * 
 * @return True if cell is visible within current PVTable View window
 */
	public boolean isCellVisible(int r, int c)
	{
		return c >= m_i1stCol && c <= m_iLastCol && r >= m_i1stRow && r <= m_iLastRow;
	}
	
/**
 * Returns the PVColumnInterface given column number
 *
 */
	public PVColumnInterface getColumn(int col)
	{
		return m_model.getColumn(col);
	}

/**
 * Returns the PVRowInterface given row number
 *
 */
	public PVRowInterface getRow(int row)
	{
		if (m_model == null)
			return null;
		return m_model.getRow(row);
	}
	
/**
 * Gets the first visible row number.
 *
 */
	public int getFirstVisibleRowIndex()
	{
		return m_i1stRow;
	}
/**
 * Sets the first visible row number.
 *
 */
	public int setFirstVisibleRowIndex(int first1)
	{
		// buildRows(-3) keeps this first row, but when the rows run out below it the build turns
		// upward, so the returned first row can be smaller than requested.
		if(first1 >= m_rowCount)
		{
			first1 = m_rowCount - 1;
		}

		m_i1stRow = first1;
		buildRows(-3, true);
		return m_i1stRow;
	}
 
	/** Ensures the requested row will be visible within PortArea. If the row is not
	 * currently visible, it will adjust the visible rows to include the requested row.
	 * 
	 * @param index data row to be made visible (zero based)
	 * @return Row number that PortArea will now start at
	 */
	public int ensureVisibleRowIndex(int index)
	{
		// With 100 rows and 10 fitting, asking for row 95 first fills rows 95 to 99, then extends
		// upward until the area is full, and returns 90.
		if(index >= m_rowCount)
		{
			index = m_rowCount - 1;
		}
		if(index < m_i1stRow || index >= (m_i1stRow+m_iVisRows))
		{
			m_i1stRow = index;
			buildRows(-3, true);
		}
		return m_i1stRow;
	}
	
	/** Gets the first visible column number.
	 *
	 */
		public int getFirstVisibleColumn()
		{
			return m_i1stCol;
		}

		public void setFirstVisibleColumn(int firstCol)
		{
		}

/**
 * Get the cell at the current focus location
 * @return Cell reference at current row and column
 */
	public PVCellInterface getCurrentCell()
	{
		return getCell(m_focusRow, m_focusCol);
	}
	/**
	 * Returns the index of the row added first to m_vSelRow, not the lowest; sortSelectedRows
	 * orders the list by index.
	 */
	public int agetSelectedRow()
	{
		if(m_vSelRow.size() < 1)
			return -1;
		return m_model.getRow(
			(PVRowInterface)m_vSelRow.elementAt(0));
	}
	/**
	 * Same as agetSelectedRow: first means first added.
	 */
	public int getFirstSelectedRow()
	{
		if(m_vSelRow.size() < 1)
			return -1;
		return m_model.getRow(
			(PVRowInterface)m_vSelRow.elementAt(0));
	}
	public int getLastSelectedRow()
	{
		// The row added last, not the highest index.
		if(m_vSelRow.size() < 1)
			return -1;
		return m_model.getRow(
			(PVRowInterface)m_vSelRow.elementAt(m_vSelRow.size() - 1));
	}
	public int getSelectedColumn()
	{
		if(m_vSelCol.size() < 1)
			return -1;
		return m_model.getColumn(
			(PVColumnInterface)m_vSelCol.elementAt(0));
	}
	public boolean getRedraw()
	{
		// Bit 0x8 of m_stateFlags set means redraw is off; paint, paint0, fix() and the cell
		// repaint in update skip their work while it is set.
		return (m_stateFlags & 8) == 0;
	}
	public void setRedraw(boolean u)
	{
		m_stateFlags |= 8;
		if(u)
		{
			m_stateFlags &= ~8;
		}
	}
	
	///////////////////////////////////////////////////////////////
	//	PAINT METHODS
	//
	public void paint(Graphics g0)
	{
		// a fix requested through invalidate() is carried out on the next paint
		if(m_needsFix)
		{
			m_needsFix = false;
			fix(1);
		}

		// Null Graphics means an internal request: it is skipped while busy (0x20000), without a
		// peer (0x40000) or with redraw off (0x8), and while any paint bit in 0x70000 is set;
		// otherwise the panel's own Graphics is used and disposed at the end.
		boolean dispose = g0 == null;
		
		if(dispose)
		{
			if((m_stateFlags & 0x60008) != 0
					|| (m_paintFlags & 0x70000) != 0)
				return;
			
			g0 = getGraphics();
			if(g0 == null)
				return;
		}
		
		paintBefore(g0);
		// default active area is full size of table
		m_r.x = 0;
		m_r.y = 0;
		m_r.width = getSize().width;
		m_r.height = getSize().height;

		// Shadow and border are drawn straight onto the screen Graphics around the panel; the
		// cells reach the screen through the offscreen image afterwards.
		PVBorder.shadow(
			g0,
			m_r,
			getShadowColor(), getParent().getBackground(), getShadow(), getShadowWidth());
		PVBorder.draw(
			g0,
			m_r,
			m_iBodr,
			getBorderColor());

		// border of header buttons
		if(m_iButBodr == 0)
		{
			// Computed once and cached. A negative getWidthOf3D() keeps 229383; otherwise
			// non-sharp buttons start at 65541 and shift left by 3 and OR 0x10005 once per unit of
			// width, and sharp buttons pick a fixed value for widths 1 to 3.
			int n = getWidthOf3D();
			m_iButBodr = 229383;
			if(n >= 0)
			{
				if(getSharpButtons() == false)
				{
					m_iButBodr = 65541;
					while(n-- > 0)
					{
						m_iButBodr = (m_iButBodr << 3) | 0x10005;
					}
				}
				else
				{
					switch(n)
					{
					case 1:
						m_iButBodr = 557108;
						break;
					case 2:
						m_iButBodr = 4489588;
						break;
					case 3:
						m_iButBodr = 35949492;
						break;
					default:
						m_iButBodr = 32774;
						break;
					}
				}
			}
		}
		// The offscreen image is replaced whenever the panel size changes; if it cannot be created
		// the paint is abandoned.
		if(m_im != null &&
			(m_r.width != m_im.getWidth(null) ||
				m_r.height != m_im.getHeight(null)))
		{
			m_im = null;
		}
		if(m_im == null)
		{
			try
			{
				m_im = createImage(m_r.width, m_r.height);
			}
			catch(Exception ex)
			{
				if(dispose)
					g0.dispose();
				return;
			}
		}
		// m_r shrinks by the visible scroll bars only after the image is sized, so the image
		// covers the whole panel while cells draw inside the smaller area.
		if(m_scrollV.isVisible())
			m_r.width -= getVScrollWidth();
		if(m_scrollH.isVisible())
			m_r.height -= getHScrollWidth();

		paint0(g0);
		paintAfter(g0);

		if(dispose)
			g0.dispose();
	}
 
	protected void paintBefore(Graphics g0)
	{
	}

	/**
	 * Runs Panel.paint after the table image is on screen; subclasses can override this or
	 * paintPanel.
	 */
	protected void paintAfter(Graphics g0)
	{
		paintPanel(g0);
	}

	protected void paintPanel(Graphics g0)
	{
		super.paint(g0);
	}

	public void setPreferredSize(Dimension s)
	{
		m_prefer = s;
	}

	public Dimension getPreferredSize()
	{
		 // Never returns null: with no size set it returns the shared 0-by-0 Dimension.
		 return m_prefer == null ? m_zeroDim : m_prefer;
	}
	public void setMinimumSize(Dimension s)
	{
		m_minS = s;
	}

	public Dimension getMinimumSize()
	{
		return m_minS == null? m_zeroDim : m_minS;
	}
	
	public void setMaximumSize(Dimension s)
	{
		m_maxS = s;
	}
	
	public Dimension getMaximumSize()
	{
		return m_maxS == null ? super.getMaximumSize() : m_maxS;
	}
	
	public void setBackColor(Color c)
	{
		m_cBack = c;
		paint0(null);
	}
	/**
	 * Gets current table back color.
	 *
	 * @return	color of table background
	 */
	public Color getBackColor()
	{
		// Color getters fall back to the component's colors when the field is null, so setting
		// null restores the default.
		return m_cBack == null ? getBackground() : m_cBack;
	}
	public void setTableColor(Color c)
	{
		m_cTbl = c;
		paint0(null);
	}
	public Color getTableColor()
	{
		return m_cTbl == null ? getBackColor() : m_cTbl;
	}
	public void setLabelForeground(Color c)
	{
		m_cLbl = c;
		paint0(null);
	}

	public Color getLabelForeground()
	{
		return m_cLbl == null ? getForeground() : m_cLbl;
	}

	public void setSelectionForeground(Color c)
	{
		m_cSelF = c;
		paint0(null);
	}

	public Color getSelectionForeground()
	{
		return m_cSelF == null ? getForeground() : m_cSelF;
	}

	public void setSelectionBackground(Color c)
	{
		m_cSelB = c;
		paint0(null);
	}
	/**
	 * Gets the default table selection back color.
	 *
	 * @return	color to use as default selected row/cell back color
	 */
	public Color getSelectionBackground()
	{
		return m_cSelB == null ? getBackground() : m_cSelB;
	}
	public void setSelectionBackgroundNoFocus(Color c)
	{
		m_cSelBN = c;
	}
	public Color getSelectionBackgroundNoFocus()
	{
		// May be null; paintCell then uses the normal selection color even while the table lacks
		// focus.
		return m_cSelBN;
	}
	public void setGridLineColor(Color c)
	{
		m_cLine = c;
		paint0(null);
	}

	public Color getGridLineColor()
	{
		return m_cLine == null ? getBackground() : m_cLine;
	}


	public void setCurrentCellColor(Color c)
	{
		m_cFocB = c;
		paint0(null);
	}
	public Color getCurrentCellColor()
	{
		return m_cFocB == null ? getSelectionBackground() : m_cFocB;
	}

	public void setCurrentCellForeground(Color c)
	{
		m_cFocF = c;
		paint0(null);
	}
	public Color getCurrentCellForeground()
	{
		return m_cFocF == null ? getSelectionForeground() : m_cFocF;
	}
	public void setBorderColor(Color c)
	{
		m_cBodr = c;
		// Border and shadow changes go through paint(null), since they are drawn outside the
		// offscreen image.
		paint(null);
	}
	public Color getBorderColor()
	{
		return m_cBodr == null ? getBackColor() : m_cBodr;
	}

	public void setShadowColor(Color c)
	{
		m_cShad = c;
		paint(null);
	}
	public Color getShadowColor()
	{
		return m_cShad == null ? Color.gray : m_cShad;
	}

	public void setBorderStyle(int n)
	{
		m_iBodr = n;
		fix(2);
	}

	public int getBorderStyle()
	{
		return m_iBodr;
	}
	public void setShadow(int n)
	{
		// Shadow is stored in bits 25-27; values outside 0-4 become 0.
		if(n < 0 || n > 4)
		{
			n = 0;
		}
		m_stateFlags &= 0xF1FFFFFF;
		m_stateFlags |= (n << 25);
		fix(2);
	}

	public int getShadow()
	{
		return (m_stateFlags >> 25) & 7;
	}

	public void setShadowWidth(int n)
	{
		// Bits 28-31 hold the low four bits of n, and getShadowWidth masks after shifting so the
		// sign bit does not leak in: n = 5 reads back as 5.
		m_stateFlags &= 0x0FFFFFFF;
		m_stateFlags |= (n & 0xF) << 28;
		fix(2);
	}

	public int getShadowWidth()
	{
		return (m_stateFlags >> 28) & 0xF;
	}
	
	// button 3D width
	public void setWidthOf3D(int n)
	{
		m_stateFlags &= 0xFFC7FFFF;
		n++; // stored plus one so that -1 fits
		// Three bits hold n + 1, so the range is -1 to 6: n = 2 stores 3 in bits 19-21 and
		// getWidthOf3D returns 2.
		m_stateFlags |= ((n & 7) << 19);
		// Resetting m_iButBodr makes the next paint() recompute the header button border.
		m_iButBodr = 0;
		paint(null);
	}
	
	public int getWidthOf3D()
	{
		return ((m_stateFlags >> 19) & 7) - 1;
	}

	/**
	 * Sets the current cell is hidden state.
	 *
	 * @param	f true if current cell will not be displayed
	 */
	public void setCurrentCellHidden(boolean f)
	{
		// Hiding also drops the focus cell, and setCurrentCell ignores every request while the bit
		// is set.
		m_stateFlags &= 0xFFFFDFFF;
		if(f)
		{
			m_stateFlags |= 0x2000;
			m_focusCol = m_focusRow = -1;
		}
		paint0(null);
	}


	/**
	 * Gets the current cell is hidden state.
	 *
	 * @return	boolean true if current cell will not be displayed
	 */
	public boolean getCurrentCellHidden()
	{
		return (m_stateFlags & 0x2000) != 0;
	}

	public void setSharpButtons(boolean f)
	{
		// Inverted bit: 0x1000000 set means non-sharp buttons, so the zero default is sharp.
		m_styleFlags |= 0x1000000;
		if(f)
		{
			m_styleFlags &= ~0x1000000;
		}
		m_iButBodr = 0;
		paint(null);
	}


	public boolean getSharpButtons()
	{
		return (m_styleFlags & 0x1000000) == 0;
	}

	/**
	 * Controls visibility of the vertical scrollbar.
	 *
	 * @param	f true if vertical scrollbars are to be hidden
	 */
	public void setHideVertScrollbars(boolean f)
	{
		m_styleFlags &= ~0x40000000;
		if(f)
		{
			m_styleFlags |= 0x40000000;
		}
		else
		{
			m_forcePaintScrollBars = true;
		}
		fix(1);
	}

	/**
	 * Gets visibility of vertical scrollbar(s).
	 *
	 * @return	boolean true if vertical scrollbars are hidden
	 */
	public boolean getHideVertScrollbars()
	{
		return (m_styleFlags & 0x40000000) != 0;
	}

	/**
	 * Controls visibility of the horizontal scrollbar.
	 *
	 * @param	f true if horizontal scrollbars are to be hidden
	 */
	public void setHideHorScrollbars(boolean f)
	{
		m_hideHorScroll = f;
		// invalidate() only marks fix() for the next paint, so the change shows after the next
		// repaint.
		invalidate();
	}

	/**
	 * Gets visibility of horizontal scrollbar(s).
	 *
	 * @return	boolean true if horizontal scrollbars are hidden
	 */
	public boolean getHideHorScrollbars()
	{
		return m_hideHorScroll;
	}

	/**
	 * Sets the minimum width of the table area in pixels used for horizontal scrolling.
	 * If the visible table width falls below this number, the horizontal scrollbar appears.
	 * The default value 0 uses the actual width.
	 *
	 * @param	minScrollWidth in pixels
	 */
	public void setMinimumScrollWidth(int minScrollWidth)
	{
		m_minScrollWidth = minScrollWidth;
		invalidate();
	}

	/**
	 * Returns the minimum width (pixels) used for horizontal scrolling.
	 *
	 * @return	integer minimum width (0 means use actuals)
	 */
	public int getMinimumScrollWidth()
	{
		return m_minScrollWidth;
	}

	public void setSortImages(Color a)
	{
		m_cSort = a;
	}
	public Color getSortImages()
	{
		return m_cSort;
	}
	public void setColumnAutoWidth(int n)
	{
		// Low byte of m_styleFlags; values above 255 lose their high bits.
		m_styleFlags &= 0xFFFFFF00;
		m_styleFlags |= n & 0x000000FF;
		fix(1);
	}
	public int getColumnAutoWidth()
	{
		return m_styleFlags & 0xFF;
	}
	
	/**
	 * Sets the width of 3D effect on header text
	 * 
	 * @param n int -1 is flat, up to 2
	 */
	public void setText3D(int n)
	{
		m_stateFlags &= 0xFF3FFFFF;
		// Two bits hold n + 1, so n ranges from -1 (flat) to 2; drawTxt offsets a white copy of
		// the text by that many pixels.
		m_stateFlags |= (((n+1) & 3) << 22);
		paint0(null);
	}
	public int getText3D()
	{
		return ((m_stateFlags >> 22) & 3) - 1;
	}
	public int getCurrentCellBorder()
	{
		return (m_stateFlags >> 8) & 0xF;
	}
	public void setCurrentCellBorder(int n)
	{
		// Bits 8-11. drawFocus draws 1 to 3 nested rectangles for values below 4, maps 4 to 12 to
		// border styles and draws a two-pixel frame in the focus colors for 15.
		m_stateFlags &= 0xFFFFF0FF;
		m_stateFlags |= ((n & 0xF) << 8);
	}
	public void setLargeCurrentCell(boolean f)
	{
		m_styleFlags |= 0x2000000;
		if(f)
		{
			m_styleFlags &= ~0x2000000;
		}
	}
	public boolean getLargeCurrentCell()
	{
		return (m_styleFlags & 0x2000000) == 0;
	}
	/**
	 * Enables table cell editing.
	 *
	 * @param	f true makes table cell editing enabled
	 */
	public void setEditable(boolean f)
	{
		// Bit 0x40 set means editing is off; canEditCell checks it.
		m_stateFlags |= 0x40;
		if(f)
		{
			m_stateFlags &= ~0x40;
		}
	}
	public boolean getEditable()
	{
		return (m_stateFlags & 0x40) == 0;
	}
	public void setImage(Image im, boolean stretchIm)
	{
		m_corner = im;
		// The top bit of m_styleFlags records whether the corner image is stretched.
		m_styleFlags &= 0x7FFFFFFF;
		if(stretchIm)
		{
			m_styleFlags |= 0x80000000;
		}
	}
	public Image getImage()
	{
		return m_corner;
	}
	public void setLabel(String s)
	{
		m_text = s;
	}
	public String getLabel()
	{
		return m_text == null ? "" : m_text;
	}

	/**
	 * Sets column selection property.  Calling this method results in a clearSelection call.
	 *
	 * @param who Set NO_COLUMN_SELECTION, SINGLE_COLUMN_SELECTION, or MULTIPLE_COLUMN_SELECTION
	 * @see		pv.awt.PVTable#getColumnSelection
	 * @see		pv.awt.PVTable#clearSelection
	 */
	public void setColumnSelection(int who)
	{
		// Column mode lives in bits 4-5 of m_selectionFlags; other bits of who are dropped.
		m_selectionFlags &= 0xFFFFFFCF;
		m_selectionFlags |= who & 0x30;
		clearSelection();
		setCurrentCell(m_focusRow, m_focusCol);
	}
	/**
	 * Get the current Column selection property.
	 *
	 * @return int Current column selection state
	 * @see		pv.awt.PVTable#setColumnSelection
	 */
	public int getColumnSelection()
	{
		return m_selectionFlags & 0x30;
	}
	/**
	 * Sets row selection property.  Calling this method results in a clearSelection call.
	 *
	 * @param who Set NO_ROW_SELECTION, SINGLE_ROW_SELECTION, or MULTIPLE_ROW_SELECTION
	 * @see		pv.awt.PVTable#getRowSelection
	 * @see		pv.awt.PVTable#clearSelection
	 */
	public void setRowSelection(int who)
	{
		m_selectionFlags &= 0xFFFFFFFC;
		// Bits 0-1; other bits of who are dropped.
		m_selectionFlags |= who & 3;
		clearSelection();
		setCurrentCell(m_focusRow, m_focusCol);
		paint0(null);
	}
	/**
	 * Get the current row selection property.
	 *
	 * @return int Current row selection state
	 * @see		pv.awt.PVTable#setRowSelection
	 */
	public int getRowSelection()
	{
		return m_selectionFlags & 3;
	}

	/**
	 * Cell Range selection ability
	 *
	 * @param	f true enables cell range (drag) selection
	 * @see		pv.awt.PVTable#getCellRangeSelection
	 */
	public void setCellRangeSelection(boolean f)
	{
		// Bit 0x80 set turns off drag selection of cell blocks; turning it off also clears any
		// current block.
		if(f)
		{
			m_stateFlags &= ~0x80;

			paint0(null);
		}
		else
		{
			m_stateFlags |= 0x80;
			setSelectedCellRange(-1, 0, 0, 0);
		}
	}
	public boolean getCellRangeSelection()
	{
		return (m_stateFlags & 0x80) == 0;
	}

	/**
	 * Sets selection mode, STANDARD_SELECTION or PERSISTENT_SELECTION.
	 * Persistent mode means that the selection list does not get cleared
	 * when a selection is made.
	 *
	 * Calling this method results in a clearSelection call.
	 *
	 * @param who Set STANDARD_SELECTION or PERSISTENT_SELECTION
	 * @see		pv.awt.PVTable#getSelectionMode
	 */
	public void setSelectionMode(int who)
	{
		m_selectionFlags &= 0xFFFFFCFF;
		// Bits 8-9 of m_selectionFlags.
		m_selectionFlags |= who & (STANDARD_SELECTION | PERSISTENT_SELECTION);
		clearSelection();
		setCurrentCell(m_focusRow, m_focusCol);
	}

	/**
	 * Get the current selection mode.
	 *
	 * @return int Current selection mode bits
	 * @see		pv.awt.PVTable#setSelectionMode
	 */
	public int getSelectionMode()
	{
		return m_selectionFlags & (STANDARD_SELECTION | PERSISTENT_SELECTION);
	}
	/**
	 * Sets whether columns can be re-sized via mouse drag
	 *
	 * @param	f true enables column resizing
	 */
	public void setColumnResizing(boolean f)
	{
		// Inverted bit: 0x2 set means column resizing is off, so the zero default allows it.
		m_stateFlags |= 2;
		if(f)
		{
			m_stateFlags &= ~2;
		}
	}

	/**
	 * Gets whether columns can be re-sized via mouse drag.
	 *
	 * @return	boolean state of column re-size flag
	 * @see		pv.awt.PVTable#setColumnResizing
	 */
	public boolean getColumnResizing()
	{
		return (m_stateFlags & 2) == 0;
	}

	/**
	 * Sets whether rows can be re-sized via mouse drag.
	 *
	 * @param f true enables row resizing
	 * @see		pv.awt.PVTable#getRowResizing
	 */
	public void setRowResizing(boolean f)
	{
		m_stateFlags |= 1;
		if(f)
		{
			m_stateFlags &= ~1;
		}
	}

	/**
	 * Gets whether rows can be re-sized via mouse drag.
	 *
	 * @return	boolean state of row re-size flag
	 * @see		pv.awt.PVTable#setRowResizing
	 */
	public boolean getRowResizing()
	{
		return (m_stateFlags & 1) == 0;
	}
	protected void recalcLockedHeights()
	{
		// Sums heights (m_iRowH for -1) of the first getLockedTopRows() rows and the last
		// getLockedBottomRows() rows, using m_rowCount from the last layout.
		m_lockedTopHeight = 0;
		m_lockedBottomHeight = 0;
		if(m_model == null)
			return;

		for(int i=0; i < getLockedTopRows(); i++)
			m_lockedTopHeight += rowHeight(i);
		for(int i=0; i < getLockedBottomRows(); i++)
			m_lockedBottomHeight += rowHeight(m_rowCount - 1 - i);
	}
	public void setLockedTopRows(int n)
	{
		// The port's first row is moved below the locked band; selection and focus are dropped,
		// and invalidate() defers the layout to the next paint.
		m_lockedTopRows = n;
		if(m_i1stRow < m_lockedTopRows)
			m_i1stRow = m_lockedTopRows;
		recalcLockedHeights();
		clearSelection();
		m_focusCol = m_focusRow = -1;
		
		invalidate();
	}
	public int getLockedTopRows()
	{
		return m_lockedTopRows;
	}
	public void setLockedBottomRows(int n)
	{
		m_lockedBottomRows = n;
		// The last port row is pulled above the new bottom band.
		if(m_iLastRow > m_rowCount - m_lockedBottomRows - 1)
			m_iLastRow = m_rowCount - m_lockedBottomRows - 1;
		recalcLockedHeights();
		clearSelection();
		m_focusCol = m_focusRow = -1;
		invalidate();
	}
	public int getLockedBottomRows()
	{
		return m_lockedBottomRows;
	}
	
	protected void recalcLockedWidths()
	{
		// Sums widths of the first getLockedLeftColumns() and last getLockedRightColumns()
		// columns, using m_colCount from the last layout.
		m_lockedLeftWidth = 0;
		m_lockedRightWidth = 0;
		if(m_model == null)
			return;

		for(int i=0; i < getLockedLeftColumns(); i++)
			m_lockedLeftWidth += colWidth(i);
		for(int i=0; i < getLockedRightColumns(); i++)
			m_lockedRightWidth += colWidth(m_colCount - 1 - i);
	}
		
	public void setLockedLeftColumns(int n)
	{
		// Unlike the row setters, widths are not recomputed here; buildColumns does it during the
		// deferred fix().
		m_lockedLeftColumns = n;
		clearSelection();
		m_focusCol = m_focusRow = -1;
		invalidate();
	}
	public int getLockedLeftColumns()
	{
		return m_lockedLeftColumns;
	}
	public void setLockedRightColumns(int n)
	{
		m_lockedRightColumns = n;
		clearSelection();
		m_focusCol = m_focusRow = -1;
		invalidate();
	}
	public int getLockedRightColumns()
	{
		return m_lockedRightColumns;
	}

	// recalculates the header height from the column labels when in auto mode
	private void recalcColumnHeaderHeight(boolean force)
	{
		// Runs once per request unless forced. In auto mode the header becomes the tallest wrapped
		// label plus 2: labels needing 16 and 32 pixels give 34. A blank label counts as one font
		// line only while nothing taller has been measured. Fixed mode changes nothing.
		if(force || m_needsRecalc)
		{
			m_needsRecalc = false;
			if (COL_HEADER_HEIGHT_AUTO==m_colHeaderMode)
			{
				int maxColHeight = 0;
				if(m_model != null)
				{
					for (int i=0;i<m_colCount;i++)
					{
						PVColumnInterface column = m_model.getColumn(i);
						if ( column != null )
						{
							String text = column.getLabel();
							if ( text!=null )
							{
								Font font = column.getFont();

								if ( font == null)
								{
									font = getColumnHeaderFont();
								}
								FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
								int h = PVMultiLine.calculateHeight(fm, text, column.getWidth(), 0 /* style */, column.getWrap());
								if(0 == h && 0 == maxColHeight) // blank header: use the font height
									h = fm.getHeight();

								if (h>maxColHeight)
									maxColHeight = h;
							}
						}
					}
				}

				if (maxColHeight>0)
				{
					maxColHeight += 2; // account for borders

					// setColumnHeaderHeight runs fix(1), which reaches this method again through
					// buildColumns, but m_needsRecalc is already false there, so it does not
					// recurse.
					if (m_iColH != maxColHeight)
						setColumnHeaderHeight(maxColHeight);
				}
			}
			else
			if (COL_HEADER_HEIGHT_OFF==m_colHeaderMode && m_iColH!=0)
			{
				setColumnHeaderHeight(0); // turn off header
			}
		}
	}

	// marks the column header height for recalculation and schedules a repaint
	public void OnColumnHeaderChange()
	{
		// The height is recomputed in the next buildColumns; repaint(300) asks AWT for a paint
		// within 300 ms, which runs the deferred fix().
		m_needsRecalc = true;
		invalidate();
		repaint(300);
	}

	public void setVertGridLines(boolean f)
	{
		m_stateFlags |= 0x20;
		if(f)
		{
			m_stateFlags &= ~0x20;
		}
		paint0(null);
	}
	public boolean getVertGridLines()
	{
		return (m_stateFlags & 0x20) == 0;
	}
	public void setHorzGridLines(boolean f)
	{
		m_stateFlags |= 0x10;
		if(f)
		{
			m_stateFlags &= ~0x10;
		}
		paint0(null);
	}
	public boolean getHorzGridLines()
	{
		return (m_stateFlags & 0x10) == 0;
	}
	public void setGridLine3DStyle(boolean f)
	{
		// 0x8000000 in m_styleFlags; with it each grid line is two pixels wide, the outer one in a
		// shade of the grid color.
		m_styleFlags &= 0xF7FFFFFF;
		if(f)
		{
			m_styleFlags |= 0x8000000;
		}
		paint0(null);
	}
	public boolean getGridLine3DStyle()
	{
		return (m_styleFlags & 0x8000000) != 0;
	}
	/**
	 * Sets whether or not the DELETE key is enabled for this component.
	 *
	 * @param	f true enables the DELETE key
	 */
	public void setEnableDeleteKey(boolean f)
	{
		// Bit 0x4000 of m_stateFlags.
		m_stateFlags &= ~0x4000;
		if(f)
		{
			m_stateFlags |= 0x4000;
		}
	}
	public boolean getEnableDeleteKey()
	{
		return(m_stateFlags & 0x4000) != 0;
	}

	/**
	 * Sets whether or not the INSERT key is enabled for this component.
	 *
	 * @param	f true enables the INSERT key
	 */
	public void setEnableInsertKey(boolean f)
	{
		m_stateFlags &= ~0x8000;
		if(f)
		{
			m_stateFlags |= 0x8000;
		}
	}

	public boolean getEnableInsertKey()
	{
		return(m_stateFlags & 0x8000) != 0;
	}

	/**
	 * Sets whether right mouse events are handled.
	 *
	 * @param	f true enables right mouse handling capabilities of PVTable
	 */
	public void setEnableRightMouse(boolean f)
	{
		m_styleFlags &= ~0x10000;
		if(f)
		{
			m_styleFlags |= 0x10000;
		}
	}

	public boolean getEnableRightMouse()
	{
		return(m_styleFlags & 0x10000) != 0;
	}

	public void setSortOnColumnClick(boolean f)
	{
		// Inverted bit: 0x2000 set turns sorting on header click off.
		m_styleFlags |= 0x2000;
		if(f)
		{
			m_styleFlags &= ~0x2000;
		}
	}

	public boolean getSortOnColumnClick()
	{
		return (m_styleFlags & 0x2000) == 0;
	}

	public void setRowLabelWidth(int n)
	{
		m_iRowW = n;
		fix(1);
	}
	public int getRowLabelWidth()
	{
		return m_iRowW;
	}

	public void setColumnHeaderHeight(int n)
	{
		// In COL_HEADER_HEIGHT_OFF mode any height becomes 0; the header strip at the new height
		// is repainted before the layout.
		if (this.m_colHeaderMode == COL_HEADER_HEIGHT_OFF)
			n = 0;

		m_iColH = n;
		this.repaint(getRepaintDelay(), m_r.x,m_r.y,m_r.width,m_iColH);
		fix(1);
	}
	public void setColumnHeaderMode(int mode)
	{
		this.m_colHeaderMode = mode;
		OnColumnHeaderChange();
	}
	public int getColumnHeaderHeight()
	{
		return m_iColH;
	}

	public void setRowsHeight(int n)
	{
		m_iRowH = n;
		fix(1);
	}
	public int getRowsHeight()
	{
		return m_iRowH;
	}
	
	public void setRowLabelFont(Font f)
	{
		m_fRow = f;
	}

	public Font getRowLabelFont()
	{
		return m_fRow == null ? getFont() : m_fRow;
	}
	public void setColumnHeaderFont(Font f)
	{
		m_fCol = f;
		OnColumnHeaderChange();
	}

	public Font getColumnHeaderFont()
	{
		return m_fCol == null ? getFont() : m_fCol;
	}

/**
 * Sorts the selected rows list by row number.
 *
 * @return First selected row
 */
	public int sortSelectedRows()
	{
		// Selection sort on model row index. With indexes [5, 2, 8, 1] the passes give [1, 2, 8,
		// 5], then no change, then [1, 2, 5, 8], and 1 is returned.
		int j, k, i = -1, sz = m_vSelRow.size();
		if(sz < 1)
			return -1;
		if(sz > 1)
		{
			// selection sort by row number
			while(++i+1 < sz)
			{
				Object a, b;
				k = i;
				j = i;
				a = b = m_vSelRow.elementAt(i);
				while(++j < sz)
				{
					Object t = m_vSelRow.elementAt(j);
					if(m_model.getRow((PVRowInterface)a) > m_model.getRow((PVRowInterface)t))
					{
						a = t;
						k = j;
					}
				}
				if(k > i)
				{
					m_vSelRow.setElementAt(a, i);
					m_vSelRow.setElementAt(b, k);
				}
			}
		}
		return m_model.getRow((PVRowInterface)m_vSelRow.elementAt(0));
	}
	
	public boolean isPrimaryAscend()
	{
		return (m_sortState & 0x4000) != 0;
	}
	public boolean isSecondaryAscend()
	{
		return (m_sortState & 0x40000000) != 0;
	}
	
	public int primary()
	{
		return (m_sortState & 0x1FFF);
	}
	
	public int secondary()
	{
		return (m_sortState >> 16) & 0x1FFF;
	}
	
	public void sort()
	{
		// Reads both keys from m_sortState; a set case flag becomes weight 1000 and a clear one 0
		// for the model's sort2 over rows 0 to m_rowCount - 1, and afterSort then clears the
		// selection without an event and lays out again.
		int p = m_sortState & 0x1FFF,
			s = (m_sortState >> 16) & 0x1FFF,
			pw = 0, sw = 0;
		if(pw == 0 && (m_sortState & 0x8000) != 0)
			pw = 1000;
		if(sw == 0 && (m_sortState & 0x80000000) != 0)
			sw = 1000;
		m_model.sort2(p, (m_sortState & 0x4000) != 0, pw, s, (m_sortState & 0x40000000) != 0, sw, 0, m_rowCount - 1);
		afterSort();
	}
/**
 * Sort on the indicated column, using the current sort settings.
 * @see		setSortDirection
 * @see		setCaseSensitive
 */
	public void sort(int col)
	{
		sort(col, getSortDirection(), getCaseSensitive());
	}
	private void showSort(int col, boolean dir, boolean cse)
	{
		// From -1, showSort(2, true, false) shifts the old state up and gives 0xFFFF4002, primary
		// 2 ascending. showSort(5, false, false) shifts again to 0x40020005: primary 5 descending,
		// secondary 2 ascending. The same column again only replaces the low half. col -1 yields
		// -1 again, clearing both keys.
		if(col < 0)
			m_sortState = -1;
		// a new primary column moves the old primary to secondary
		if((m_sortState & 0x1FFF) != col)
		{
			m_sortState = m_sortState << 16;
		}
		else
		{
			m_sortState &= 0xFFFF0000; // mask off primary
		}
		m_sortState |= (col | (dir ? 0x4000 : 0) | (cse ? 0x8000 : 0));
		// A locked secondary replaces whatever the shift produced, with its ascending flag and no
		// case flag; when the primary is the locked column, the upper half becomes 0xFFFF0000,
		// column 0x1FFF, so no secondary triangle matches a real column.
		if(m_lockedSecondary >= 0)
		{
			int s = 0;
			if((m_sortState & 0x1FFF) != m_lockedSecondary)
			{
				s = (m_lockedSecondary
					| (m_lockedSecondaryIsAscending ? 0x4000 : 0)
				) << 16;
			}
			else
			{
				s = 0xFFFF0000;
			}
			m_sortState &= 0xFFFF;
			m_sortState |= s;
		}
	}

	public void lockSecondarySort(int col, boolean dir)
	{
		if(col < 0)
		{
			m_lockedSecondary = -1;
		}
		else
		{
			m_lockedSecondary = col;
			m_lockedSecondaryIsAscending = dir;
		}
	}
	
	public void showSecondarySort(boolean f)
	{
		m_showSecondarySort = f;
	}
	
/**
 * Sort on the indicated column.
 * @see		setSortDirection
 * @see		setCaseSensitive
 */
	public void sort(int col, boolean dir, boolean cse)
	{
		showSort(col, dir, cse);
		if(col < 0)
		{
			// don't sort, just repaint triangles away
			paint(null);
			return;
		}

		sort();
	}

	public void showSortAs(int col, boolean dir, int s, boolean colSortDir)
	{
		// s is applied first so the second call pushes it into the secondary slot; both go in with
		// the case flag clear, and nothing is sorted.
		showSort(s, colSortDir, false);
		showSort(col, dir, false);
		paint(null);
	}
	
	public void afterSort()
	{
		// Clears without a SELECTION event, then fix(1) rebuilds the port and redraws the sorted
		// rows.
		clearSelection(false);
		fix(1);
	}
/**
 * Sets the default sort direction used on column click.
 *
 * @param f true for ascending order
 */
	public void setSortDirection(boolean f)
	{
		m_styleFlags |= 0x4000;
		if(f)
		{
			m_styleFlags &= ~0x4000;
		}
	}
/**
 * Gets the default sort direction used on column click.
 *
 * @return true for ascending order
 */
	public boolean getSortDirection()
	{
		return (m_styleFlags & 0x4000) == 0;
	}
/**
 * Sets whether sorting is case sensitive
 *
 * @param	f true makes sorting case sensitive; this is global for table
 */
	public void setCaseSensitive(boolean f)
	{
		m_styleFlags |= 0x8000;
		if(f)
		{
			m_styleFlags &= ~0x8000;
		}
	}
/**
 * Gets whether sorting is case sensitive
 *
 * @return	true if case is significant; this is global for table
 */
	public boolean getCaseSensitive()
	{
		// case is on when flag cleared
		return (m_styleFlags & 0x8000) == 0;
	}

	
	/**
	 * Enables listeners to detect events from table
	 *
	 * @param	L listener object
	 */
	public synchronized void addActionListener(ActionListener L)
	{
		m_aLs = AWTEventMulticaster.add(m_aLs, L);
	}
	public synchronized void removeActionListener(ActionListener L)
	{
		m_aLs = AWTEventMulticaster.remove(m_aLs, L);
	}
	/**
	 * Listeners run synchronously on the caller's thread, so a cancel they set is visible as soon
	 * as this returns.
	 */
	public void fireEvent(PVTableActionEvent e)
	{
		if(m_aLs == null)
			return;
		m_aLs.actionPerformed(e);
	}
	public boolean isFocusTraversable()
	{
		return true;
	}
	///////////////////////////////////////////////////////////////
	//	LAYOUT METHODS

	public void invalidate()
	{
		// Overrides AWT invalidate without calling the superclass: it only sets m_needsFix, which
		// the next paint() turns into fix(1); calls made while fix() runs are ignored.
		if(!m_inFix)
			m_needsFix = true;
	}
	
	public void doLayout()
	{
		fix(1);
	}
	
	/**
	 * paintType 0 lays out only, 1 then redraws the offscreen cells through paint0, and 2 repaints
	 * everything, border included, through paint. m_inFix, reset in the finally block, keeps
	 * invalidate() from scheduling another fix() meanwhile.
	 */
	void fix(int paintType)
	{
		m_inFix = true;
		
		try
		{
			// While an input handler holds 0x40000 in m_paintFlags, the whole method, painting
			// included, is skipped.
			if((m_paintFlags & 0x40000) != 0)
				return;
			
			if(m_model != null)
			{
				try
				{
					// Also skipped, painting included, while editing, busy, without a peer or with
					// redraw off, and while the model's isFiring() is false.
					if((m_stateFlags & 0x70008) != 0 || m_model.isFiring() == false)
					{
						return;
					}
						
					// 0x20000 blocks nested paint0 calls. 0x1000000 makes buildRows keep the
					// current first row, unless paint bit 0x80000 is set, in which case the port
					// moves to the focus row.
					m_stateFlags |= 0x20000;
					if((m_paintFlags & 0x80000) == 0)
					{
						m_stateFlags |= 0x1000000;
					}
					// Any open edit is dropped without saving before the port is rebuilt.
					endCellEdit(false);

					m_r.x = 0;
					m_r.y = 0;
					m_r.width = getSize().width;
					m_r.height = getSize().height;

					// subtract shadow and border from the active area
					PVBorder.shadow(null, m_r, null, null, getShadow(), getShadowWidth());
					PVBorder.draw(null, m_r, m_iBodr, null);
					
					boolean allInvisible = false;

					// An area under 5 pixels skips the recount and the port build; an empty model
					// also skips the build.
					if(m_r.width < 5 || m_r.height < 5)
						allInvisible = true;
					else
					{
						m_rowCount = m_model.getRowCount();
						m_colCount = m_model.getColumnCount();
					}
					
					if(m_rowCount == 0 && m_colCount == 0)
						allInvisible = true;
					
					if(allInvisible == false)
					{
						// Visibility is decided in two passes: the vertical bar is shown unless
						// hidden, rows are built with room left for the horizontal bar, and the
						// vertical bar is then toggled to match whether all rows fit (m_iVisRows <
						// m_rowCount).
						m_scrollV.setVisible(getHideVertScrollbars() == false);
							
						m_scrollH.setVisible(getHideHorScrollbars() == false);

						int fullHeight = m_r.height;
						
						// leave room for the horizontal scrollbar while computing rows
						if(m_scrollH.isVisible())
						{
							m_r.height -= m_scrollH.getBounds().height;
						}
							
						buildRows(-2, false);
						
						if(getHideVertScrollbars() == false)
						{
							if((m_iVisRows < m_rowCount) != m_scrollV.isVisible())
							{
								m_forcePaintScrollBars = true;
								m_scrollV.setVisible(!m_scrollV.isVisible());
							}
						}
						
						if(m_scrollV.isVisible())
						{
							m_r.width -= getVScrollWidth();
						}
						// Height is restored before deciding the horizontal bar, which is wanted
						// only when the active width is below getTableAreaWidth().
						m_r.height = fullHeight;
						if(getHideHorScrollbars() == false)
						{
							boolean wantScroll = m_r.width < getTableAreaWidth();
							if(wantScroll != m_scrollH.isVisible())
							{
								m_scrollH.setVisible(!m_scrollH.isVisible());
							}
						}

						if(m_scrollH.isVisible())
						{
							m_r.height -= getHScrollWidth();
							// m_hOffset is clamped to the new range, and the bar goes under the
							// cells, starting right of the row labels.
							if(m_hOffset > getTableAreaWidth() - m_r.width)
							{
								m_hOffset = getTableAreaWidth() - m_r.width;
							}
							m_scrollH.setValues(
								m_hOffset,
								m_r.width,
								0,
								getTableAreaWidth());
							m_scrollH.setBounds(
								m_r.x + m_iRowW,
								m_r.y + m_r.height,
								m_r.width - m_iRowW,
								getHScrollWidth());
							m_scrollH.repaint(getRepaintDelay());
						}
						else
						{
							// Without a horizontal bar the view starts at column 0 with no pixel
							// offset.
							m_i1stCol = 0;
							m_hOffset = 0;
						}
						
						if(m_scrollV.isVisible())
						{
							// The range leaves out locked rows: with 2 locked top and 3 locked
							// bottom rows out of 50, values run from 2 to 47 with m_iVisRows as
							// the visible amount.
							m_scrollV.setValues(
								m_scrollV.getValue(),
								m_iVisRows,
								getLockedTopRows(),
								m_rowCount - getLockedBottomRows());
							m_scrollV.setBounds(
								m_r.x + m_r.width,
								m_r.y,
								getVScrollWidth(),
								m_r.height);
							m_scrollV.repaint(getRepaintDelay());
						}

						buildColumns(false, false);
					}

					// 0xFEFDFFFF clears 0x1000000 and 0x20000 whether layout succeeded or threw;
					// AFTER_LAYOUT goes out only on success.
					m_stateFlags &= 0xFEFDFFFF;
					
					fireEvent(new PVTableActionEvent(this, PVTableActionEvent.AFTER_LAYOUT, -1, -1, null));
					// Clears 0x400, the label and header painted bits and the navigation and
					// repeat bits, so the next paint redraws everything.
					m_paintFlags &= 0xC03FFBFF;
				}
				catch(Exception ef)
				{
					m_stateFlags &= 0xFEFDFFFF;
				}
			}
			switch(paintType)
			{
			case 1:
				paint0(null);
				break;
			case 2:
				paint(null);
				break;
			}
					
		}
		finally
		{
			m_inFix = false;
		}
	}
	
	/**
	 * A Boolean flips to a new Boolean; any other value becomes the String "false" when the
	 * model's isTrue accepts it and "true" otherwise.
	 */
	void toggle()
	{
		Object obj = getValueAt(m_focusRow, m_focusCol);
		boolean b;
		if(obj instanceof Boolean)
		{
			b = ((Boolean)obj).booleanValue();
			obj = new Boolean(!b);
		}
		else
		{
			if(m_model.isTrue(obj))
			{
				obj = "false";
			}
			else
			{
				obj = "true";
			}
		}

		setValueAt(obj, m_focusRow, m_focusCol);
	}

	/**
	 * Model change callback; counts are read again first. Inserted rows at or above the focus push
	 * it down one and removed rows above it pull it up. A plain value change with a cell position
	 * repaints that cell and returns; every other case clears the cell block and runs fix(2).
	 */
	public void update(int type, int row, int col)
	{
		int sz;

		m_rowCount = m_model.getRowCount();
		m_colCount = m_model.getColumnCount();
		
		switch(type)
		{
		case PVDataModelEvent.ROW_INSERTED: // rows inserted
			// inserted row causes next row to be focused upon
			if(m_focusRow >= row && m_focusRow + 1 < m_rowCount)
				m_focusRow++;
			m_paintFlags &= 0xF13FFFFF;
			break;
		
		case PVDataModelEvent.ROW_REMOVED: // rows deleted
			if(m_focusRow > row)
				m_focusRow--;
			
			if(m_focusRow >= m_rowCount)
				m_focusRow = m_rowCount - 1;
			// With rows left, at most one stale entry is dropped from m_vSelRow per call; with
			// none left, focus and port go back to -1.
			if(m_rowCount > 0)
			{
				sz = m_vSelRow.size();
				while(sz-- > 0)
				{
					// Only one entry is removed: the first, from the end, whose row object the
					// model no longer holds.
					PVRowInterface sel = (PVRowInterface)m_vSelRow.elementAt(sz);
					if(m_model.getRow(m_model.getRow(sel)) == sel)
						continue;
					m_vSelRow.removeElementAt(sz);
					break;
				}
			}
			else
			{
				m_focusCol = m_focusRow = m_iLastRow = m_i1stRow = -1;
			}
			m_paintFlags &= 0xF13FFFFF;
			break;
		
		case PVDataModelEvent.COLUMN_ADDED: // columns inserted
			// A table that had no columns starts its port at column 0.
			if(m_i1stCol < 0)
				m_i1stCol = 0;
			if(m_focusCol >= col && m_focusCol + 1 < m_colCount)
				m_focusCol++;
			break;
		
		case PVDataModelEvent.COLUMN_REMOVED: // columns deleted
			if(m_focusCol > col)
				m_focusCol--;

			if(m_focusCol >= m_colCount)
				m_focusCol = m_colCount - 1;
			
			if(m_colCount > 0)
			{
				sz = m_vSelCol.size();
				while(sz-- > 0)
				{
					PVColumnInterface sel = (PVColumnInterface)m_vSelCol.elementAt(sz);
					if(m_model.getColumn(m_model.getColumn(sel)) == sel)
						continue;
					m_vSelCol.removeElementAt(sz);
					break;
				}
			}
			else
			{
				m_focusCol = m_focusRow = m_iLastRow = m_i1stRow = m_iLastCol = m_i1stCol = -1;
			}
			break;
		default:
			if(row >= 0 && col >= 0)
			{
				// Skipped while busy, without a peer or with redraw off; no layout follows in
				// either case.
				if((m_stateFlags & 0x60008) == 0)
				{
					paintCell(row, col);
				}
				return;
			}
			break;
		}
		m_blokT = 0x3FFFFFFF;
		fix(2);
	}

	// allow for test and reset of exposed paint states
	public void paintFlag()
	{
		// Clears 0x400, the direction bits 0xC00000 and the navigation and repeat bits 0x3C000000,
		// keeping the label and header painted bits.
		m_paintFlags &= (0xC33FFBFF);
	}

	/**
	 * Draws the port into the offscreen image and copies it to the screen. A null g0 is an
	 * internal call and is skipped while busy, without a peer, with redraw off or while any
	 * 0x70000 paint bit is set; a real g0 from paint() also clears the navigation and painted bits
	 * first.
	 */
	public void paint0(Graphics g0)
	{
		boolean dispose = g0 == null;

		if(dispose)
		{	
			if((m_stateFlags & 0x60008) != 0)
				return;
				
			if((m_paintFlags & 0x70000) != 0)
				return;
		}

		m_paintFlags &= ~0x10400;
		
		if(dispose == false)
		{
			m_paintFlags &= 0xF038FFFF;
		}
		else
		{
			g0 = getGraphics();
			if(g0 == null)
				return;
		}

		m_layoutExtent &= 0x7FFFFFFF;
		m_paintFlags &= ~0x70000;


		Graphics gr0 = startGr();
		if(gr0 != null)
		{
			if(m_i1stRow >= 0 && m_i1stCol >= 0)
			{
				// Draws at most m_iVisRows + 1 scrolling rows, so a partly visible last row is
				// included, and stops at the first locked row, which paintLockedCells draws.
				int first = m_i1stRow;

				for(int i=0; i <= m_iVisRows && !isLockedRow(first + i); i++)
				{
					int k = first + i;
					
					// while navigating by keys only the rows around the focus row are repainted
					if((m_paintFlags & 0xC000000) == 0xC000000)
					{
						// Moving down from row 10 to 11 sets 0x400000, so jm is 10 and only rows 9
						// to 11 are redrawn, covering the old and the new focus row.
						int jm = m_focusRow;
						if((m_paintFlags & 0xC00000) != 0)
						{
							jm += (m_paintFlags & 0x400000) == 0 ? 1 : -1;
						}
						if(k + 1 < jm || k > jm + 1)
							continue;
					}
					
					for(int j = m_i1stCol; j <= m_iLastCol; j++)
					{
						paint(gr0, k, j);
					}
				}
			}
			else
			{
				String s = "";
					
				// With no port yet the image is first cleared to the table color.
				gr0.setColor(getTableColor());
				gr0.fillRect(0, 0, m_r.width, m_r.height);

				gr0.setColor(Color.black);
				
				int k = 0;
				if((m_styleFlags & 0x1000) != 0)
				{
					for(; k < 10; k++)
					{
						s = s + (char)(int)(65L + (16123002742581525L >> k * 5 & 0x1FL));
					}
				}
				if(k > 0)
				{
					gr0.drawString(s, m_iRowW, 70);
					m_i1stRow = 0;
				}
			}	

			drawFocus(gr0);
			
			// Row labels are drawn when not yet painted; when they are, a focus on the last
			// unlocked row still refreshes the fill below them.
			if((m_paintFlags & 0x2000000) == 0 || m_focusRow + 1 == m_rowCount - m_lockedBottomRows)
			{
				paintRowLabels(gr0, true, (m_paintFlags & 0x2000000) == 0);
			}
			
			// paint locked cells
			paintLockedCells(gr0);
			
			// Locked cells, headers and the square between the scroll bars are drawn after the
			// scrolling cells, so they lie on top where they meet.
			paintColHeads(gr0, true);
			
			paintSquareBetweenScrollBars(gr0);
		}
		m_paintFlags &= ~0x400;
		endGr(gr0, g0);

		if(dispose)
		{
			g0.dispose();
		}
		// With the focus in the first port column the next paint0 redraws the row labels, and with
		// it in the first port row the headers.
		if(m_focusCol == m_i1stCol)
		{
			m_paintFlags &= 0xFDFFFFFF;
		}
		if(m_focusRow == m_i1stRow)
		{
			m_paintFlags &= 0xFEFFFFFF;
		}
	}
	
	/**
	 * Skipped while editing or hidden (0x12000), before layout, for border setting 0, for LABEL
	 * and BUTTON focus cells (paint bits 0xA), outside the port and for cells with no visible
	 * rectangle.
	 */
	void drawFocus(Graphics g0)
	{
		if((m_stateFlags & 0x12000) != 0
				|| m_i1stRow < 0
				|| g0 == null)
			return;
		
		int focusBorder = getCurrentCellBorder();

		if(focusBorder < 1)
			return;
		if((m_paintFlags & 0xA) != 0)
			return;
		
		if(!isCellVisible(m_focusRow, m_focusCol))
			return;
		
		// Allowed -1 ignores the cell type, so this only chooses between the two focus colors.
		boolean editable = canEditCell(m_focusRow, m_focusCol, -1);
		Rectangle r = cellRect(m_focusRow, m_focusCol);
		
		if(r.width < 2 || r.height < 2)
			return;

		r.x--;
		r.y--;
		
		// A large current cell grows the frame by one pixel on every side for settings 2, 3 and 7
		// upward.
		if(getLargeCurrentCell())
		{
			if(focusBorder >= 7 || focusBorder == 2 || focusBorder == 3)
			{
				r.x--;
				r.y--;
				r.width += 2;
				r.height += 2;
			}
		}

		// Settings 1 to 3 draw that many nested frames, each a black rectangle followed by a white
		// PVBorder.focus pattern, stepping one pixel in and two smaller.
		if(focusBorder < 4)
		{
			while(focusBorder-- > 0)
			{
				g0.setColor(Color.black);
				g0.drawRect(r.x, r.y, r.width, r.height);
				g0.setColor(Color.white);
				PVBorder.focus(g0, r.x++, r.y++, r.width, r.height);
				r.width -= 2;
				r.height -= 2;
			}
			return;
		}

		r.width++;
		r.height++;
		// Settings 4 to 12 are mapped to PVBorder style values drawn with red; 13 and 14 are
		// passed unchanged.
		if(focusBorder != 15)
		{
			// map the focus border setting to a border style
			switch(focusBorder)
			{
			case 4:
				focusBorder = 32769;
				break;
			case 5:
				focusBorder = 196614;
				break;
			case 6:
				focusBorder = 229383;
				break;
			case 7:
				focusBorder = 1605681;
				break;
			case 8:
				focusBorder = 1867833;
				break;
			case 9:
				focusBorder = 1802295;
				break;
			case 10:
				focusBorder = 3702897;
				break;
			case 11:
				focusBorder = 13042062;
				break;
			case 12:
				focusBorder = 16286193;
				break;
			default:
				break;
			}
			PVBorder.draw(g0, r, focusBorder, Color.red);
		}
		else
		{
			if(editable)
			{
				g0.setColor(getFocusColor());
			}
			else
			{
				g0.setColor(getFocusReadOnlyColor());
			}
			g0.drawRect(r.x, r.y, r.width, r.height);
			g0.drawRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
		}
	}
	
	Graphics startGr()
	{
		// Returns null while the image is missing or in use; otherwise sets 0x20000 until endGr,
		// so nested drawing calls find the image busy.
		if(m_im == null || (m_paintFlags & 0x70000) != 0)
			return null;
		Graphics g0 = m_im.getGraphics();
		
		if(g0 != null)
			m_paintFlags |= 0x20000;
		return  g0;
	}
	
	/**
	 * Disposes the offscreen Graphics, then copies the image to gUX, or to a fresh panel Graphics
	 * disposed here, at m_r's origin; 0x10000 is set during the copy.
	 */
	void endGr(Graphics g0, Graphics gUX)
	{
		if(m_im == null || (m_paintFlags & 0x40000) != 0)
			return;

		if(g0 != null)
		{
			if(m_forcePaintScrollBars || ((m_paintFlags & 0x400) == 0))
			{
				m_forcePaintScrollBars = false;
				m_paintFlags |= 0x400;
			}
			g0.dispose();
		}
		m_paintFlags &= ~0x20000;
		boolean dispose = gUX == null;
		if(dispose)
		{
			gUX = getGraphics();
			if(gUX == null)
				return;
		}
		m_paintFlags |= 0x10000;
		
		// copy the offscreen image to the screen
		gUX.drawImage(m_im, m_r.x, m_r.y, null);

		if(dispose)
			gUX.dispose();
		
		m_paintFlags &= ~0x10000;
	}
	
	/**
	 * Draws a header button and returns its inner area.
	 *
	 * @param gr0	graphics for this component
	 * @param inset	true for a pressed button
	 */
	Rectangle drawBodr(Graphics gr0,
			int x, int y, int width, int height, boolean inset)
	{
		Color c = getBackColor();
		gr0.setColor(c);
		gr0.fillRect(x, y, width, height);

		Rectangle r = new Rectangle(x, y, width, height);
	
		int style = m_iButBodr;
		if(inset)
		{
			// A pressed button combines the style shifted right and left by 15 bits, exchanging
			// the parts PVBorder.draw reads from the low and high positions, and its inner area
			// moves one pixel right and down.
			style = (style >> 15) | (style << 15);
		}
		PVBorder.draw(gr0, r, style >> 15, style, 0, c);

		if(inset)
		{
			r.x += 1;
			r.y += 1;
		}
		r.width -= 1;
		r.height -= 1;
		return r;
	}
/**
 * Draws an image into the rectangle.
 *
 * @param gr0	graphics for this component
 * @param im	Image to draw
 * @param stretch	true to scale the image to the rectangle
 * @return	true if room is left for text
 */
	boolean drawIm(Graphics gr0, Rectangle r, Image im, boolean stretch)
	{
		if(im == null)
			return true;
		
		if(stretch)
		{
			gr0.drawImage(im, r.x, r.y, r.width, r.height, null);
			return false;
		}

		// Centering: a 20-pixel area and a 16-pixel image give ip = 2; an image taller than the
		// area is drawn one pixel above it.
		int ip = (r.height - im.getHeight(null) + 1) / 2;
		if(ip < 0)
		{
			ip = -1;
		}
		r.x += 1;
		r.width -= 1;
		gr0.drawImage(im, r.x, r.y + ip, null);

		// Room for text remains only when the image plus 3 pixels fits; r is then narrowed to the
		// part right of the image.
		ip = im.getWidth(null);
		if(ip + 3 > r.width)
			return false;
		r.x += ip;
		r.width -= ip;
		return true;
	}
/**
 * Draws header text.
 *
 * @param gr0	graphics for this component
 * @param str	text
 * @param nth	3D text offset
 */
	void drawTxt(
		Graphics gr0,
		Rectangle r,
		String str,
		int just,
		int nth,
		Color fcolor,
		boolean wrap)
	{
		// The white copy, offset by nth pixels, is drawn first so the colored text lands on top of
		// it.
		if(nth != 0)
		{
			r.y += nth;
			r.x += nth;
			gr0.setColor(Color.white);
			PVMultiLine.draw(gr0, str, r, just, true,
				0,
				wrap);
			r.x -= nth;
			r.y -= nth;
		}
		gr0.setColor(fcolor == null ? getLabelForeground() : fcolor);
		PVMultiLine.draw(gr0, str, r, just, true,
			0,
			wrap);
	}
	void paintColHeads(Graphics gr0, boolean paintCorner)
	{
		if((m_paintFlags & 0x1000000) != 0)
			return;
		if(gr0 == null)
			return;

		// n is set if header height is greater than 1
		int n = ((m_iColH <= 1) ? 0 : 1);
		int x = m_iRowW;
		int nth = getText3D();
		if(m_i1stCol >= 0)
		{
			try
			{
				if(n != 0)
				{
					// With a header row, the corner gets a raised button, the corner image and,
					// when the image leaves room, the table label in the row label font.
					Rectangle r = drawBodr(gr0, 0, 0, m_iRowW, m_iColH, false);
					String s = null;
					if(drawIm(gr0, r, m_corner, (m_styleFlags & 0x80000000) != 0)
						&& (s = m_text) != null)
					{
						gr0.setFont(getRowLabelFont());
						drawTxt(gr0, r, s, 1, nth, null, false);
					}
					gr0.setFont(getColumnHeaderFont());
				}
				// paint middle columns
				x = -m_hOffset + m_lockedLeftWidth;
				for(int i = m_lockedLeftColumns; i < m_colCount - m_lockedRightColumns; i++)
				{
					x += paintColHead(gr0, i, x);
				}
				// paint left columns
				x = 0;
				for(int i = 0; i < m_lockedLeftColumns; i++)
				{
					x += paintColHead(gr0, i, x);
				}
				// paint right columns
				x = m_r.width - m_lockedRightWidth;
				for(int i = 0; i < m_lockedRightColumns; i++)
				{
					x += paintColHead(gr0, m_colCount - m_lockedRightColumns + i, x);
				}
				// Reaching here records the full width as the x extent; an exception leaves the
				// extent where drawing stopped.
				x = this.m_r.width;
			}
			catch(Exception ex)
			{
			}
		}
		// Stores the extent in the low 12 bits of m_layoutExtent and marks the headers painted;
		// paintColHeads returns at once until something clears 0x1000000.
		m_layoutExtent = (m_layoutExtent & ~0xFFF) | x;
		m_paintFlags |= 0x1000000; 
	}
	
	int paintColHead(Graphics gr0, int n, int x)
	{
		PVColumnInterface ci;
		if((ci = m_model.getColumn(n)) == null)
			return 0;
		// suppressed by a spanning column on the left
		for(int i = 0; i < n; i++)
		{
			PVColumnInterface left;
			// Column 2 with span 3 hides columns 3 and 4 (distances 1 and 2 are below 3); their
			// width is still returned so x keeps advancing.
			if((left = m_model.getColumn(i)) != null && n - i < left.getSpan())
			{
				return ci.getWidth();
			}
		}
		// skip invisible columns
		int w = ci.getWidth();
		// A width of zero or less hides the column and takes no space.
		if(w <= 0)
		{
			return 0;
		}
		
		// skip if header is off
		if(m_iColH < 1)
			return w;
		int xw = w;
		
		// A spanning header is as wide as its own column plus the next span - 1 columns.
		for(int i = 1; i < ci.getSpan(); i++)
		{
			PVColumnInterface next;
			if((next = m_model.getColumn(n + i)) != null)
			{
				xw += next.getWidth();
			}
		}
	
		Rectangle r = drawBodr(gr0, x, 0,
			xw,
			m_iColH,
			ci.isSelected());
		
		boolean truth = drawIm(gr0, r, ci.getImage(), ci.getScale());

		if(m_cSort != null)
		{
			// The primary sort column gets a 14-pixel triangle and the secondary a 10-pixel one; 3
			// is passed for an ascending flag and 5 otherwise, and the text area loses the
			// triangle's width.
			int sort2 = -1;
			if(m_showSecondarySort)
			{
				sort2 = (m_sortState >> 16) & 0x1FFF;
			}
			if(n == (m_sortState & 0x1FFF) || n == sort2)
			{
				int i = 3;
				if(n == sort2)
				{
					if((m_sortState & 0x40000000) == 0)
						i = 5;
				}
				else
				{
					if((m_sortState & 0x4000) == 0)
					{
						i = 5;
					}
				}
				int size = n == sort2 ? 10 : 14;
				PVImage.triangle(gr0, m_cSort, Color.white,
					r.x + r.width - size, (r.y + r.height - 1 - size * 2 / 3), size, i);
				r.width -= size;
			}
		}

		if(truth != false)
		{
			String text = ci.getLabel();
			// Columns without a label show PVConvert.letters(n).
			if(text == null)
			{
				text = PVConvert.letters(n);
			}
			drawTxt(
				gr0,
				r,
				text,
				ci.getHeadAlign(),
				getText3D(),
				ci.getHeadFore(),
				ci.getWrap());
		}
		return w;
	}
	
	// fill the square between the scroll bars with the back color
	void paintSquareBetweenScrollBars(Graphics gr0)
	{
		// Fills the area from the left edge of the vertical bar to the panel's right edge, as high
		// as the horizontal bar; with either bar hidden it has no width or no height.
		int ax = this.getSize().width - (m_scrollV.isVisible() ? getVScrollWidth() : 0);
		int ay = m_scrollH.isVisible() ? getHScrollWidth() : 0;
		
		gr0.setColor(getBackColor());
		gr0.fillRect(ax,  this.getSize().height - ay, this.getSize().width - ax, ay);
		
	}
	
	void paintCells(Graphics g, int r1, int r2, int c1, int c2)
	{
		// Half-open ranges: rows r1 to r2 - 1 and columns c1 to c2 - 1.
		for(int i = r1; i < r2; i++)
		{
			for(int j = c1; j < c2; j++)
			{
				paint(g, i, j);
			}
		}
	}
	
	// paint all locked cells
	void paintLockedCells(Graphics g)
	{
		// paint locked bottom rows
		paintCells(g, m_rowCount - m_lockedBottomRows, m_rowCount, m_lockedLeftColumns, m_iLastCol + 1);
		// paint locked top rows
		paintCells(g, 0, m_lockedTopRows, m_lockedLeftColumns, m_iLastCol + 1);
		
		// paint right middle rows
		paintCells(g, m_i1stRow, m_iLastRow + 2, m_colCount - m_lockedRightColumns, m_colCount);
		// paint right bottom rows
		paintCells(g, m_rowCount - m_lockedBottomRows, m_rowCount, m_colCount - m_lockedRightColumns, m_colCount);
		// paint right top rows
		paintCells(g, 0, m_lockedTopRows, m_colCount - m_lockedRightColumns, m_colCount);
		
		
		// paint left middle rows
		paintCells(g, m_i1stRow, m_iLastRow + 2, 0, m_lockedLeftColumns);
		// paint left bottom rows
		paintCells(g, m_rowCount - m_lockedBottomRows, m_rowCount, 0, m_lockedLeftColumns);
		// paint left top rows
		paintCells(g, 0, m_lockedTopRows, 0, m_lockedLeftColumns);
	}
	/**
	 * Draws labels for rows m_i1stRow up to m_i1stRow + m_iVisRows + 1, capped at the last
	 * unlocked row, stacking from below the header and locked top band. With paintItems false, y
	 * only advances, so just the fill below the last label is drawn.
	 */
	void paintRowLabels(Graphics gr0, boolean paintCorner, boolean paintItems)
	{
		if(gr0 == null)
			return;

		if(m_iRowW <= 1)
		{
			paintItems = false;
		}
		int y = m_iColH + m_lockedTopHeight;

		if(m_i1stRow >= 0)
		{
			try
			{
				int row = m_i1stRow - 1,
					nmax = m_i1stRow + m_iVisRows + 1;

				if(nmax >= m_rowCount - getLockedBottomRows())
				{
					nmax = m_rowCount - 1 - getLockedBottomRows();
				}
				int nth = getText3D();
				
				if(paintItems)
				{
					gr0.setFont(getRowLabelFont());
					Rectangle r = drawBodr(gr0, 0, 0, m_iRowW, m_iColH, false);
					String s = null;
					if(drawIm(gr0, r, m_corner, (m_styleFlags & 0x80000000) != 0)
							&& (s = m_text) != null)
					{
						drawTxt(gr0, r, s, 1, nth, null, false);
					}
				}
				while(++row <= nmax)
				{
					// locked rows are painted in paintLockedCells()
					PVRowInterface ri = m_model.getRow(row);

					int h = ri.getHeight();
					if(h == -1)
					{
						h = m_iRowH;
					}
					if(paintItems)
					{
						Rectangle r = drawBodr(gr0, 0, y, m_iRowW, h, ri.isSelected());
						
						if(drawIm(gr0, r, ri.getImage(), ri.getScale()))
						{
							String text = ri.getLabel();
							if(text == null)
							{
								// Rows without a label show their index plus one: row 0 shows "1".
								text = String.valueOf(row + 1);
							}
							drawTxt(
								gr0,
								r,
								text,
								ri.getHeadAlign(),
								nth,
								ri.getHeadFore(),
								false);
						}
					}
					y += h;
				}
			}
			catch(Exception ex)
			{
			}
		}
		
		// Bits 12-23 of m_layoutExtent get y; 0xFF000FFF keeps the top byte and the x extent.
		m_layoutExtent = (m_layoutExtent & 0xFF000FFF) | (y << 12);

		// Space below the last label is filled with the table color, across the whole width when
		// paintCorner is true.
		if(y < m_r.height)
		{
			gr0.setColor(getTableColor());
			gr0.fillRect(0, y, (paintCorner ? m_r.width : m_iRowW), m_r.height - y);
		}
		m_paintFlags |= 0x2000000;
		
	}
	
	// paint the specified row and columns
	void paint(Graphics gr0, int r, int c)
	{
		// Cells whose rectangle is under 2 pixels, because there is no port yet, a spanning cell
		// covers them or they have zero size, are skipped.
		Rectangle cellRect = cellRect(r, c);
		if(cellRect.width < 2 || cellRect.height < 2)
			return;
		
		paintCell(gr0, cellRect, r, c);
	}
	
	protected void paintCell(Graphics gr0, Rectangle r, int row, int col)
	{
		PVColumnInterface ci = m_model.getColumn(col);
		PVRowInterface ri = m_model.getRow(row);
		
		if(ri == null)
		{
			return;
		}
	
		if(ci == null)
		{
			return;
		}

		PVCellInterface cell = ri.getCell(col);
		try
		{
			// Font precedence is cell, column, row, then the table font; type precedence is cell,
			// column, row, then NORMAL.
			Font f = cell == null ? null : cell.getFont();
			if(f == null && (f = ci.getFont()) == null && (f = ri.getFont()) == null)
			{
				f = getFont();
			}
			gr0.setFont(f);
			int n = cell == null ? -1 : cell.getType();
			if(n < 0 && (n = ci.getType()) < 0 && (n = ri.getType()) < 0)
			{
				n = NORMAL;
			}
			
			// Selection colors count as focused when the table has focus or no unfocused selection
			// color is set.
			boolean focused = checkFocus() || m_cSelBN == null;

			int paint = 0;
			Color cb = null,
				cf = null;
			// With neither row nor column selection, the focus cell starts with the selection
			// colors, replaced just below by the current cell colors when focused.
			if(getRowSelection() == NO_ROW_SELECTION
					&& getColumnSelection() == NO_COLUMN_SELECTION
					&& m_focusRow == row
					&& m_focusCol == col)
			{
				cf = getSelectionForeground();
				cb = getSelectionBackground();
			}
			
			// adjust for current focus cell
			if(m_focusRow == row && m_focusCol == col)
			{
				// The focus cell's type goes into the low four bits of m_paintFlags; the key and
				// mouse handlers read it later to treat checkbox and button cells apart.
				m_paintFlags = (m_paintFlags & 0xFFFFFFF0) | (n & 0xF);
				if(focused)
				{
					cf = getCurrentCellForeground();
					cb = getCurrentCellColor();
				}
			}
			if(cb == null)
			{
				// Otherwise a selected column or row, or membership in the cell block, gives
				// selection colors; the rest take cell, column, row and table colors in that
				// order.
				paint = ci.isSelected() || ri.isSelected() ? 1 : 0;
				if(paint == 0)
				{
					paint = row >= m_blokT && col >= m_blokL && row <= m_blokB && col <= m_blokR ? 1 : 0;
				}
				if(paint != 0)
				{
					cf = getSelectionForeground();
					cb = focused ? getSelectionBackground() :
						m_cSelBN;
				}
				else
				{
					if(cell != null)
					{
						cb = cell.getBack();
						cf = cell.getFore();
					}
					if(cb == null && (cb = ci.getBack()) == null && (cb = ri.getBack()) == null)
					{
						cb = getBackground();
					}
					if(cf == null && (cf = ci.getFore()) == null && (cf = ri.getFore()) == null)
					{
						cf = getForeground();
					}
				}
			}
			if(m_dropTargetRow == row)
			{ // color it up for DnD effect
				cb = m_cDropBg;
				cf = m_cDropFg;
			}
			boolean drawGrid = true;
			boolean drawContent = true;

			// paint cell back color
			gr0.setColor(cb);
			gr0.fillRect(r.x, r.y, r.width, r.height);

			Object value = getValueAt(row, col);
			switch (n)
			{
			// LABEL cells get a fixed border and no grid, CHECKBOX and IMAGE cells draw their own
			// content, and a BUTTON cell draws a pressed border, moving its text one pixel, while
			// it is the focus cell with 0x10 set.
			case LABEL:
				PVBorder.draw(gr0, r, 41, cb);
				drawGrid = false;
				break;
			case CHECKBOX:
				drawContent = false;
				paintCheck(gr0, value, r);
				break;
			case BUTTON:
				int style = m_focusRow == row && m_focusCol == col && (m_paintFlags & 0x10) != 0 ? 557099 : 1409041;
				PVBorder.draw(gr0, r, style, cb);
				if(style == 557099)
				{
					r.x++;
					r.y++;
				}
				r.width--;
				r.height--;
				drawGrid = false;
				break;
			case IMAGE:
				drawContent = false;
				paintImage(gr0, value, r);
				break;
			default:
				break;
			}
			
			// Grid lines take one or two pixels off the right and bottom of the content area.
			int lineWidth = getGridLine3DStyle() ? 2 : 1;
			if(getVertGridLines())
			{
				r.width -= lineWidth;
			}
			if(getHorzGridLines())
			{
				r.height -= lineWidth;
			}
			
			// right and left are taken after shrinking, so grid lines fall just outside the
			// content area.
			int right = r.x + r.width;
			int left = r.x;
		
			if(drawContent)
			{
				// Image values fill the content area; otherwise the cell's own image is drawn and
				// may leave room for text.
				if(value instanceof Image)
				{
					drawContent = drawIm(gr0, r, (Image)value, true);
				}
				else if(cell != null)
				{
					drawContent = drawIm(gr0, r, cell.getImage(), cell.getScale());
				}
				if(drawContent)
				{
					if(cell != null && cell.getLookupVisible())
					{
						Image lk = cell.getLookupImage();
						if(lk != null)
						{
							int wlk = lk.getWidth(this);
							int xlk = r.x + r.width - wlk;
							Rectangle rback = new Rectangle();
							rback.setBounds(xlk, r.y, wlk, r.height);
							drawIm(gr0, rback, lk, cell.getScale());
							r.width -= wlk;
						}
					}
					gr0.setColor(cf);
					
					// Alignment precedence differs from colors: cell, then row, then column.
					int align = cell == null ? -1 : cell.getAlignment();
					if(align < 0 && (align = ri.getAlignment()) < 0)
					{
						align = ci.getAlignment();
					}
					PVMultiLine.draw(
						gr0,
						value == null ? "" : value.toString(),
						r,
						align,
						false,
						0,
						cell == null ? false : cell.getWrap());
				}
			}
			if(drawGrid)
			{
				// Without 3D grid, selected cells draw their lines in the foreground color; with
				// 3D grid, selection is ignored and each line pairs the grid color with a
				// PVImage.shift(gridColor, -5) shade one pixel further out.
				Color shade = cf;
				Color gridColor = getGridLineColor();
				boolean is3D;
				if(is3D = getGridLine3DStyle())
				{
					shade = PVImage.shift(gridColor, -5);
					paint = 0;
				}
				gr0.setColor(paint != 0 ? shade : gridColor);
				int bottom = r.y + r.height;
				
				if(getVertGridLines())
				{
					if(is3D)
					{
						gr0.drawLine(right, r.y, right, bottom);
						right++;
						gr0.setColor(shade);
					}
					gr0.drawLine(right, r.y, right, bottom);
				}
				
				if(getHorzGridLines())
				{
					if(is3D)
					{
						gr0.setColor(gridColor);
						gr0.drawLine(left, bottom, right - 1, bottom);
						bottom++;
						gr0.setColor(shade);
					}
					gr0.drawLine(left, bottom, right, bottom);
				}
			}
		}
		catch(Exception ef)
		{
		}
	}
	
	/**
	 * Schedules an AWT repaint of just the cell's rectangle; cells with no visible rectangle are
	 * ignored.
	 */
	public void repaintCell(int r, int c)
	{
			Rectangle cellRect = cellRect(r, c);
			if(cellRect.width < 2 || cellRect.height < 2)
				return;
			
			this.repaint(getRepaintDelay(), cellRect.x,cellRect.y, cellRect.width,cellRect.height);
	}
	
	public void paintCell(int r, int c)
	{
		// Draws one cell into the offscreen image and copies the whole image out, redrawing the
		// focus frame when the cell is within one row of the focus row, since the frame reaches
		// past its own cell.
		Graphics gr0 = startGr();
		if(gr0 != null)
		{
			paint(gr0, r, c);
			// redraw the focus frame if the painted cell is next to or on it
			if(r + 1 >= m_focusRow && r <= m_focusRow + 1)
			{
				drawFocus(gr0);
			}
		}
		endGr(gr0, null); // gets new table graphics
	}
	/**
	 * The box is drawn 7 pixels left and up of the cell center, checked when the model's isTrue
	 * accepts the value.
	 */
	protected void paintCheck(Graphics cgr, Object obj, Rectangle r)
	{
		// fixed size checkbox centered in the cell
		PVImage.checkbox(
			cgr,
			Color.white,
			r.x + (r.width / 2) - 7,
			r.y + ((r.height + 1) / 2) - 7, m_model.isTrue(obj),
			false);
	}
	
	protected void paintImage(Graphics cgr, Object obj, Rectangle r)
	{
			Image im = null;
			// The value's string is the key for the model's image lookup; drawing is clipped to
			// the cell, and the clip is reset to the whole panel even if drawing throws.
			im = m_model.getImage(obj.toString());
			
			cgr.setClip(r.x, r.y, r.width, r.height);

			try
			{
				cgr.drawImage(im, r.x, r.y, null);
			}
			finally
			{
				cgr.setClip(0, 0, this.getSize().width, this.getSize().height);
			}
	}
	
	
	///////////////////////////////////////////////////////////////
	//	SCROLLING METHODS
	//
	void checkRows(boolean doEnd)
	{
		// Within 20 rows of the end, a changed model row count calls for fix(1) so counts and
		// scroll range are refreshed; otherwise only the port is rebuilt with buildRows(-2).
		if(m_iLastRow + 20 > m_rowCount
				&& m_rowCount != m_model.getRowCount())
		{
			// close to the last row and the model row count changed
			fix(1);
		}
		else
		{
			buildRows(-2, doEnd);
		}
	}
	void scrollUp()
	{
		if(m_i1stRow < 1)
			return;

		// The model's previous and next row links decide the step, so the new first row is
		// whatever row the model places next to the current one.
		m_i1stRow = m_model.getRow(m_model.getPrevRow(
			m_model.getRow(m_i1stRow)));

		buildRows(-2, true);
	}
	void scrollDown()
	{
		if(m_iLastRow >= m_rowCount - 1)
		{
			return;
		}

		m_i1stRow = m_model.getRow(m_model.getNextRow(
			m_model.getRow(m_i1stRow)));

		checkRows(true);
	}
	void pageUp()
	{
		if(m_i1stRow < 1)
			return;

		// Pages overlap by one row: first row 30 with 10 visible goes to 21.
		int first = m_i1stRow - m_iVisRows + 1;
		if(first < 0)
		{
			first = 0;
		}
		
		if(m_i1stRow == first)
		{
			return;
		}
		
		m_i1stRow = first;

		buildRows(-2, true);
	}
	void pageDown()
	{
		if(m_iLastRow < 0)
			return;

		if(m_iLastRow >= m_rowCount - 1)
		{
			return;
		}
		// 100 rows, first row 85 and 10 visible give 94, capped at 90 so the last page is full.
		int first = m_i1stRow + m_iVisRows - 1;
		if(first > m_rowCount - m_iVisRows)
		{
			first = m_rowCount - m_iVisRows;
		}
		if(m_i1stRow == first)
		{
			return;
		}
		m_i1stRow = first;
		checkRows(true);
	}
	void scrollVert()
	{
		// The thumb value is the new first row, capped so the port does not run past the last row.
		int first = m_scrollV.getValue();
		if(first > m_rowCount - m_iVisRows)
		{
			first = m_rowCount - m_iVisRows;
		}
	
		if(m_i1stRow == first)
			return;
		m_i1stRow = first;
		checkRows(true);
	}


	void pageLeft()
	{
		if(m_hOffset == 0)
			return;

		// Moves by the active width in pixels; setHorOffset clamps at 0.
		setHorOffset(m_hOffset - m_r.width);
		buildColumns(true, false);
	}
	void pageRight()
	{
		if(m_hOffset >= getTableAreaWidth() - m_r.width)
		{
			return;
		}
		setHorOffset(m_hOffset + m_r.width);
		buildColumns(true, false);
	}
/**
 * Set horizontal scroll offset and ensure within bounds
 *
 * @param i - left edge pixel position
 */
	void setHorOffset(int i)
	{
		// With a table area of 800 and an active width of 500, offsets run from 0 to 300.
		m_hOffset = i;
		if(m_hOffset < 0)
		{
			m_hOffset = 0;
		}
		else if(m_hOffset > getTableAreaWidth() - m_r.width)
		{
			m_hOffset = getTableAreaWidth() - m_r.width;
		}
	}
	void scrollLeft()
	{
		if(m_hOffset <= 0)
			return;

		// Outside scroll(), as in a mouse drag past the edge, each call moves one pixel; from the
		// scroll bar its value is taken as is.
		if((m_stateFlags & 0x1000) == 0)
		{
			setHorOffset(m_hOffset - 1);
		}
		else
		{
			setHorOffset(m_scrollH.getValue());
		}

		// With check true, buildColumns leaves the scroll bar's value alone, since the bar already
		// reported it.
		buildColumns(true, (m_stateFlags & 0x1000) != 0);
	}
	void scrollRight()
	{
		if(m_hOffset >= getTableAreaWidth() - m_r.width)
		{
			return;
		}
		if((m_stateFlags & 0x1000) == 0)
		{
			setHorOffset(m_hOffset + 1);
		}
		else
		{
			setHorOffset(m_scrollH.getValue());
		}
		buildColumns(true, (m_stateFlags & 0x1000) != 0);
	}
	void scrollHorz()
	{
		setHorOffset(m_scrollH.getValue());
		buildColumns(true, true);
	}

	boolean isEnd(int n)
	{
		if(n < m_i1stCol)
			return false;
		if(n == m_i1stCol)
			return true;
		if(m_iLastCol >= m_colCount)
			return true;
		if(m_iLastCol + 1 == m_colCount
				&& colOffset(m_iLastCol + 1) <= m_r.width)
			return true;
		return false;
	}
	
	private int rowHeight(int r)
	{
		// A negative height means m_iRowH; a missing row is 0.
		int h = 0;
		PVRowInterface ri;
		if((ri = m_model.getRow(r)) != null)
		{
			h = ri.getHeight();
			if(h < 0)
				h = m_iRowH;
		}
		return h;
	}
	
	private int colWidth(int c)
	{
		int w = 0;
		PVColumnInterface ci = m_model.getColumn(c);
		if(ci != null)
		{
			w = ci.getWidth();
		}
		return w;
	}
	
/**
 * returns bounds of cell inner region
 */
	public Rectangle cellRect(int r, int c)
	{
		// Coordinates are relative to m_r. The result is empty before the first layout and for
		// cells covered by a spanning neighbor. A cell spanning 2 columns and 3 rows adds the next
		// column's width and the next two rows' heights and flags the other five cells obscured;
		// this method only sets that flag.
		Rectangle rv = new Rectangle();
		
		if(m_i1stRow < 0 || m_i1stCol < 0)
			return rv;
		
		PVCellInterface cell = getCell(r, c);

		if(cell != null && cell.getObscured() == true)
			return rv; // covered by a spanning cell

		
		rv.x = colOffset(c);
		rv.y = rowOffset(r);
		rv.width = colWidth(c);
		rv.height = rowHeight(r);
				
		// check for spanning cell
		if(cell != null
			&& (cell.getColumnSpan() > 1 || cell.getRowSpan() > 1))
		{
			for(int i = 1; i < cell.getColumnSpan(); i++)
			{
				rv.width += colWidth(c + i);
			}
			
			for(int i = 1; i < cell.getRowSpan(); i++)
			{
				rv.height += rowHeight(r + i);
			}
			
			for(int i = 0; i < cell.getColumnSpan(); i++)
			{
				for(int j = 0; j < cell.getRowSpan(); j++)
				{
					if(i > 0 || j > 0)
					{
						getCell(r + j, c + i).setObscured(true);
					}
				}
			}
		}
		
		return rv;
	}

/**
 * @return height in pixels of the rows from f up to c
 */
	int rowOffset(int f, int c)
	{
		// Sums heights of rows f to c - 1; every row in that range must exist, since a null row is
		// not checked.
		int rv = 0;
		for(int i = f; i < c; i++)
		{
			PVRowInterface ri = m_model.getRow(i);
			rv += ri.getHeight() == -1 ?
				m_iRowH : ri.getHeight();
		}
		return rv;
	}

/**
 * @param r row number
 * @return y-offset to first pixel of row
 */
	int rowOffset(int r)
	{
		// Header 24, no locked rows, first port row 5 and rows 20 high put row 8 at 24 + 3 * 20 =
		// 84. Locked bottom rows are placed upward from the bottom of m_r.
		int y = m_iColH;
		if(r < getLockedTopRows())
		{
			y += rowOffset(0, r);
		}
		else if(r > m_rowCount - 1 - getLockedBottomRows())
		{
			y = m_r.height - m_lockedBottomHeight + rowOffset(m_rowCount - getLockedBottomRows(), r);
		}
		else
		{
			y += m_lockedTopHeight + rowOffset(m_i1stRow, r);
		}
		return y;
	}

/**
 * @return width in pixels of the columns from f up to c
 */
	int colOffset(int f, int c)
	{
		int rv = 0;
		for(int i = f; i < c; i++)
		{
			rv += m_model.getColumn(i).getWidth();
		}
		return rv;
	}

/**
 * returns x-offset to first pixel of column
 */

	int colOffset(int col)
	{
		// For a scrolling column, label width 55, columns 100 wide, m_i1stCol 0 and m_hOffset 150
		// put column 3 at 55 + 300 - 150 = 205. Locked right columns sit flush with the right edge
		// of m_r.
		int x = m_iRowW;
		if(col < m_lockedLeftColumns)
		{
			x += colOffset(m_i1stCol, col);
		}
		else if(col > m_colCount - 1 - m_lockedRightColumns)
		{
			x = m_r.width - colOffset(col, m_colCount);
		}
		else
		{
			x += colOffset(m_i1stCol, col) - m_hOffset;
		}
		return x;
	}

/**
 * returns column number or hit code
 */
	int colFromX(int x, boolean colTest)
	{
		// locked left or right columns
		if(x < m_lockedLeftWidth)
		{
			// Points over locked left or right columns return the locked-area code -16777136 that
			// hitTest and the mouse handlers compare against.
			return -16777136;
		}
		else if(x > m_r.width - m_lockedRightWidth)
		{
			return -16777136;
		}
		
		x += m_hOffset;
		m_paintFlags &= 0xFFFFFDFF;	/* reset resize initial hit */
		// x becomes relative to the first column; a point more than 2 pixels into the label column
		// counts as a row label hit.
		if(m_colCount < 0 || (x -= m_iRowW) < -2)
		{
			return PVTableActionEvent.ROWLABEL_CLICKED; // row label area
		}

		int col = m_i1stCol - 1;
		PVColumnInterface column;

		// allows for disabled column resizing
	 	colTest |= !getColumnResizing();
	 	
		// At the top of each pass, x is measured from the right border of column col. A resize hit
		// returns col, the column whose width is dragged; -1 is the label column.
		while(col <= m_iLastCol)
		{
			// within 2 pixels of a column border
			if(x > -3 && x < 3 && !colTest)
			{
				m_paintFlags |= 0x200;
				return col;
			}

			// Label width 55, no offset and columns 100 and 80 wide, in the header (colTest
			// false): x 160 leaves 5 after column 0 and -75 after column 1, returning 1; x 157
			// leaves 2 after column 0, inside the border band, returning 0 with 0x200 set.
			if(x < 0 && colTest || x < -2)
			{
				return col;
			}
			column = m_model.getColumn(++col);
		
			if(column == null)
				break;
		
			if((x -= column.getWidth()) < -2)
			{
				return col;
			}
		}
		return HIT_NONE;
	}
	
/**
 * returns row number or hit code
 */
	int rowFromY(int y, boolean rowTest)
	{
		// Below a 24-pixel header with rows 20 high from row 0 and rowTest false: y 50 becomes 26,
		// then 6 after row 0 and -14 after row 1, returning 1; y 45 leaves 1 after row 0, inside
		// the band, returning 0 with 0x100 set.
		m_paintFlags &= 0xFFFFFEFF;	/* reset resize initial hit */
		if(m_rowCount <= 0 || m_i1stRow < 0)
		{
			return HIT_NONE;
		}
		// locked bottom rows
		if(y > m_r.height - m_lockedBottomHeight)
		{
			return -16777136;
		}
		
		if((y -= m_iColH) < -2)
		{
			return PVTableActionEvent.COLUMNHEADER_CLICKED; // column header area
		}
		
		// locked top rows
		if((y -= m_lockedTopHeight) < -2)
		{
			return -16777136;
		}
				
		int height;
		PVRowInterface ri;
		int row = m_i1stRow - 1;
		int max = m_i1stRow + m_iVisRows + 1;
		// Only the port rows plus one are searched.
		if(max > m_rowCount)
		{
			max = m_rowCount;
		}
		// allows for disabled row resizing
		rowTest |= !getRowResizing();
		
		// After subtracting the height of row, y is measured from that row's bottom border. A resize
		// hit there returns row, the row that gets taller.
		while(++row < max && (ri = m_model.getRow(row)) != null)
		{
			height = ri.getHeight();
			
			if(height == -1)
			{
				height = m_iRowH;
			}
			
			y -= height;
			
			// within 2 pixels of a row border
			if(y > -3 && y < 3 && !rowTest)
			{
				m_paintFlags |= 0x100;
				return row;
			}
			
			if((y < 0 && rowTest) || y < -2)
			{
				return row;
			}
		}
		return HIT_NONE;
	}
	
//
// <<< LAYOUT METHODS >>>
//
	// called when column model add/remove/resize
	public void buildColumns(boolean repaint, boolean check)
	{
		// reset sizing related paint flags
		m_paintFlags &= 0xFEF7FBFF;
		
		// Table area 400, label width 55 and columns 100 wide give offsets 155, 255, 355 and 455,
		// so m_iLastCol ends at 3 with column 3 partly shown. The count starts at m_i1stCol and
		// does not subtract m_hOffset.
		if(m_i1stCol < 0)
		{
			m_i1stCol = 0;
		}
		if(m_i1stCol >= m_colCount)
		{
			m_i1stCol = m_colCount - 1;
		}
		if(m_colCount < 1)
			return;

		// Any open edit is committed before the columns move.
		endCellEdit(true);
			
		m_iLastCol = m_i1stCol;
		
		PVColumnInterface column = m_model.getColumn(m_iLastCol);
		// first column is always visible
		int colOffset = m_iRowW + column.getWidth();

		while(colOffset < getTableAreaWidth())
		{
			PVColumnInterface column2 = m_model.getColumn(m_iLastCol + 1);
			if(column2 == null)
				break;
			m_iLastCol++;		// set current last port column number
			colOffset += column2.getWidth();
		}
		
		recalcLockedWidths();
		
		recalcColumnHeaderHeight(false);
		if(!check)
			m_scrollH.setValue(m_hOffset);
		if(repaint)
			paint0(null);
	}

	// Calculates the row port (first and last rows of the view) and sets
	// m_i1stRow, m_iLastRow and m_iVisRows.
	//	startCriteria:
	//		-1: use current focus row
	//		-2: use current focus row unless the row size is being rebuilt
	//		-3: keep the current first row
	//		>= 0: row to bring into view
	public void buildRows(int startCriteria, boolean checkFocus)
	{
		int startStep,
			y,
			step;

		PVRowInterface ri;
		
		m_isBuildingRows = true; 
		try {
		
			m_paintFlags &= 0xC137FBFF;
			endCellEdit(true);
			
			// The first row is first pushed below the locked top band; an empty model returns at
			// once with m_iVisRows 0, and the finally block still clears m_isBuildingRows.
			if(m_i1stRow < getLockedTopRows())
			{
				if (m_model == null	|| null == m_model.getRow(0)) // no data
					return;
				m_i1stRow = getLockedTopRows();
			}
			if(m_i1stRow >= m_rowCount - getLockedBottomRows())
			{
				m_i1stRow = m_rowCount - 1 - getLockedBottomRows();
			}
			if(m_rowCount == 0)
			{
				m_iVisRows = 0;
				return;
			}

			// determine new first row destination
			if(startCriteria == -1
					|| startCriteria == -2 &&
					(m_stateFlags & 0x1000000) == 0)
			{
				startCriteria = m_focusRow;
			}
			if(startCriteria >= m_rowCount)
			{
				startCriteria = m_rowCount - 1;
			}
			
			step = 1;
			startStep = 1;
			if(startCriteria >= 0)
			{
				// A target outside a rough port of m_r.height / m_iRowH rows becomes the new first
				// row, and when it lay below, the build runs upward from it so it ends as the last
				// row.
				if((m_i1stRow > startCriteria) || ((m_i1stRow + (m_r.height / m_iRowH)) <= startCriteria))
				{
					if(m_i1stRow < startCriteria)
					{
						startStep = -1;
						step = -1;
					}
					m_paintFlags &= 0xF13FFFFF;
					m_i1stRow = startCriteria;
					m_iLastRow = startCriteria;
				}
			}
			ri = m_model.getRow(m_iLastRow = m_i1stRow);

			// y starts with the header, both locked bands and the first row, since they all share
			// the area's height.
			y = m_iColH + m_lockedTopHeight + m_lockedBottomHeight + (ri.getHeight() != -1 ? ri.getHeight() : m_iRowH);

			// add rows in the build direction until the area is full, then try the other direction
			m_iVisRows = 1;
			// Rows are added in the build direction until the next would pass m_r.height; when the
			// model runs out of rows in that direction, the build turns once from the other end. A
			// 200-pixel area, 24-pixel header and 20-pixel rows from row 0 give y 44 after row 0
			// and 184 after row 7; row 8 would make 204, so rows 0-7 show and m_iVisRows is 8.
			while(ri != null)
			{
				ri = m_model.getRow(m_model.getRow(ri) + step);
				if(ri == null)
				{
					if (step == startStep)
					{
						step = -startStep;
						ri = m_model.getRow(step < 0 ? m_i1stRow : m_iLastRow);
					}
					continue;
				}

				y += ri.getHeight() == -1 ?	m_iRowH	: ri.getHeight();
				
				if(y > m_r.height)
						break;
		
				if(step > 0)
				{
					m_iLastRow = m_model.getRow(ri);
				}
				else
				{
					m_i1stRow = m_model.getRow(ri);
				}
				m_iVisRows += 1;
			}
			
			// the requested row is not in the port: rebuild upwards ending at that row
			if(startCriteria >= 2 && m_iLastRow < startCriteria)
			{
				// startStep 0 means this second build never turns around; it only goes up from the
				// target.
				startStep = 0;
				step = -1;

				m_i1stRow = startCriteria;
				m_iLastRow = startCriteria;
				ri = m_model.getRow(startCriteria);
				m_iVisRows = 1;
				y = m_iColH + m_lockedTopHeight + m_lockedBottomHeight + (ri.getHeight() != -1 ? ri.getHeight() : m_iRowH);
				
				while(ri != null)
				{
					ri = m_model.getRow(m_model.getRow(ri) + step);
					if(ri == null)
					{
						if(step == startStep)
						{
							step = -startStep;
							ri = m_model.getRow(step < 0 ? m_i1stRow : m_iLastRow);
						}
						continue;
					}
					y += ri.getHeight() == -1 ? m_iRowH : ri.getHeight();
					if(y > m_r.height)
						break;
					
					if(step > 0)
					{
						m_iLastRow = m_model.getRow(ri);
					}
					else
					{
						m_i1stRow = m_model.getRow(ri);
					}
					m_iVisRows += 1;
				}
			}

			// The scroll range leaves out locked rows, and the model learns the new port through
			// onPortChanged, covering all columns.
			m_scrollV.setValues(m_i1stRow,
				m_iVisRows,
				getLockedTopRows(),
				m_rowCount - getLockedBottomRows());

			recalcLockedHeights();

			m_model.onPortChanged(m_i1stRow, 0, m_iVisRows, m_model.getColumnCount());

				// checkFocus true only means the port is repainted through paint0.
				if(checkFocus)
				{
					paint0(null);
				}
		}
		finally {
			m_isBuildingRows = false;
		}
	}

	///////////////////////////////////////////////////////////////
	//	KEY HANDLING
	//
	protected void processKeyEvent(KeyEvent e)
	{
		// Panel listeners run first through super; an already consumed non-action key stops here,
		// and other non-action keys are consumed.
		super.processKeyEvent(e);
		if(!e.isActionKey())
		{
			if(e.isConsumed())
			{
				return;
			}
			e.consume();
		}
		if(!this.isEnabled() || m_model == null)
		{
			return;
		}
		
		if(e.getID() == KeyEvent.KEY_PRESSED)
		{
			// Presses are first offered to the model's onKey, with a char of 0 replaced by the
			// negated key code so characters and codes share one switch; modifier keys are not
			// forwarded, and F2 starts an edit.
			int k = e.getKeyChar();
			if(k == 0)
				k = -e.getKeyCode();
			if(k != 0)
			{
				switch(k)
				{
				case -KeyEvent.VK_F2:
					if((m_stateFlags & 0x10000) != 0)
					{
						return;
					}
					startEdit(m_focusRow, m_focusCol, '\n');
					return;
				case -KeyEvent.VK_ALT:
				case -KeyEvent.VK_CONTROL:
				case -KeyEvent.VK_SHIFT:
					break;
				default:
					m_model.onKey(k);
					break;
				}
			}
		}

		int k = e.getKeyCode();
		
		if(e.getID() == KeyEvent.KEY_PRESSED)
		{
			// Enter starts an edit of the current cell and Alt+Down starts one with no key, both
			// only when no edit is open.
			if(k == KeyEvent.VK_ENTER && (m_stateFlags & 0x10000) == 0)
			{
				startEdit(m_focusRow, m_focusCol, (char)k);
				return;
			}
			if(k == KeyEvent.VK_DOWN && e.isAltDown() && (m_stateFlags & 0x10000) == 0)
			{
				startEdit(m_focusRow, m_focusCol, (char)0);
				return;
			}
		}
		else if(e.getID() == KeyEvent.KEY_TYPED)
		{
			char ch = e.getKeyChar();
			// A typed character above space starts an edit with that character as its first
			// keystroke.
			if((m_stateFlags & 0x10000) == 0 && (ch > ' ' || k == KeyEvent.VK_ENTER))
			{
				startEdit(m_focusRow, m_focusCol, ch);
			}
			return;
		}

		// Codes strictly between Enter (10) and Escape (27), such as Shift (16), Control (17) and
		// Alt (18), and undefined codes stop here; Tab (9) passes.
		if(k > KeyEvent.VK_ENTER && k < KeyEvent.VK_ESCAPE || k == KeyEvent.VK_UNDEFINED)
		{
			return;
		}
		
		// Without Shift the selection anchor is dropped, so the next Shift move starts a new
		// range.
		if(!e.isShiftDown())
			m_iSelRow = m_iSelCol = -1;
		
		if(e.getID() == KeyEvent.KEY_PRESSED)
		{
			if(k == KeyEvent.VK_DELETE)
				return;
			if(k == KeyEvent.VK_INSERT)
				return;
			// F1 with Shift and Alt
			if(k == KeyEvent.VK_F1 && e.getModifiers() == 9)
			{
				m_styleFlags |= 0x1000;
				m_i1stRow = -1;
				paint0(null);
				return;
			}
		}
		// Releases are ignored while editing. Otherwise, if the focus cell is a BUTTON shown
		// pressed (0x18), BUTTON_CLICKED fires and the cell is redrawn; the mask then clears the
		// pressed look, direction and repeat bits, and without Shift endMouse clears the mouse
		// state too.
		if(e.getID() == KeyEvent.KEY_RELEASED)
		{
			if((m_stateFlags & 0x10000) != 0)
				return;
			
			// release of a pressed button cell
			if((m_paintFlags & 0x18) == 0x18)
			{
				fireEvent(new PVTableActionEvent(this, PVTableActionEvent.BUTTON_CLICKED, m_focusRow, m_focusCol, null));
				m_paintFlags &= ~0x10;
				paintCell(m_focusRow, m_focusCol);
			}
			m_paintFlags &= 0x2F3FDFEF;
			if(!e.isShiftDown())
				endMouse();
			return;
		}

		// Key repeat handling like scroll(): the first press records 0x20000000; later presses
		// alternate 0x10000000, and every second one is dropped on ports over 40 rows and 45 steps
		// unless both 0xC000000 navigation bits are set.
		if((m_paintFlags & 0x20000000) == 0)
		{
			m_paintFlags |= 0x20000000;
			m_paintFlags &= 0xF33FFFFF;
		}
		else
		{
			m_paintFlags |= 0x4000000;
			if((m_paintFlags & 0x10000000) == 0)
			{
				m_paintFlags |= 0x10000000;
			}
			else
			{
				m_paintFlags &= 0x2FFFFFFF;
				if((m_paintFlags & 0xC000000) != 0xC000000
						&& m_rowCount > 40
						&& (m_iLastCol - m_i1stCol) * (m_iLastRow - m_i1stRow) > 45)
				{
					return;
				}
			}
		}
		// Control shortcuts: only Ctrl+A, selecting every row in MULTIPLE_ROW_SELECTION; every
		// other Control key stops here.
		if(e.isControlDown())
		{
			if(k == KeyEvent.VK_A && getRowSelection() == MULTIPLE_ROW_SELECTION)
				setSelectedRowRange(0, m_rowCount - 1);
			return;
		}

		if(m_rowCount <= 0)
			return;

		switch(k)
		{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_ESCAPE:
			endCellEdit(true);
			return;
		case KeyEvent.VK_SPACE:
			// Space acts on the focus cell type recorded by paintCell: a CHECKBOX fires
			// CHECKBOX_CLICKED and toggles unless cancelled, a BUTTON does nothing, and other
			// cells toggle the focus row's selection in multiple row mode when the selection mode
			// is not STANDARD_SELECTION.
			switch(m_paintFlags & 0xF)
			{
			case CHECKBOX:
				if(!canEditCell(m_focusRow, m_focusCol, m_paintFlags))
					return;
				PVTableActionEvent pvtae = new PVTableActionEvent(this, PVTableActionEvent.CHECKBOX_CLICKED, m_focusRow, m_focusCol, null);
				fireEvent(pvtae);

				if(pvtae.getCancel())
					return;
				toggle();
				paintCell(m_focusRow, m_focusCol);
				return;

			case BUTTON:
				return;
			default:
				if(getRowSelection() != MULTIPLE_ROW_SELECTION)
					return;
				if((getSelectionMode() == STANDARD_SELECTION) && !e.isControlDown())
				{
					return;
				}
				
				PVRowInterface ri = getRow(m_focusRow);

				ri.setSelected(!ri.isSelected());
				
				if(ri.isSelected() == false)
				{
					m_vSelRow.removeElement(ri);
				}
				else if(m_vSelRow.indexOf(ri) == -1)
				{
					m_vSelRow.addElement(ri);
				}
				else
				{
					// k = -1 marks a row that was already listed, so no SELECTION event fires.
					k = -1;
				}

				if(k != -1)
				{
					fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, m_focusRow, m_focusCol, null));
				}
				
				paint0(null);
				return;
			}
		default:
			// Arrow, page and other action keys and Tab go to moveKey.
			if(e.isActionKey() || k == KeyEvent.VK_TAB)
			{
				moveKey(e, m_focusRow, m_focusCol);
			}
			return;
		}
	}

	/**
	 * Stops Tab at the last unlocked cell, Shift+Tab at the first unlocked column of the first
	 * unlocked row, Left at the first unlocked column and Right at the last.
	 */
	boolean cannotMove(KeyEvent e, int r, int c)
	{
		switch(e.getKeyCode())
		{
		case KeyEvent.VK_TAB:
			if(e.isShiftDown())
			{
				if(c == m_lockedLeftColumns && r - 1 < getLockedTopRows())
				{
					return true;
				}
			}
			else if(c == m_colCount - 1 - m_lockedRightColumns && r == m_rowCount - 1 - getLockedBottomRows())
			{
				return true;
			}
			break;
		case KeyEvent.VK_LEFT:
			if(c == m_lockedLeftColumns)
			{
				return true;
			}
			break;
		case KeyEvent.VK_RIGHT:
			if(c == m_colCount - 1 - m_lockedRightColumns)
			{
				return true;
			}
			break;
		}
		return false;
	}
	/**
	 * Control and Alt moves are ignored, and with Shift the start cell becomes the anchor when
	 * none is set. Focus rows inside the port handle each key below; a focus row outside it only
	 * goes through vertKey before the focus is set.
	 */
	void moveKey(KeyEvent e, int r, int c)
	{
		boolean forward;
		
		if(e.isControlDown())
			return;
		if(e.isAltDown())
			return;
		if(e.isShiftDown())
		{
			if(m_iSelRow < 0)
			{
				m_iSelRow = r;
			}
			if(m_iSelCol < 0)
			{
				m_iSelCol = c;
			}
		}

		forward = true;
		if(r <= m_iLastRow && r >= m_i1stRow)
		{
			switch (e.getKeyCode())
			{
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
				break;
			case KeyEvent.VK_PAGE_UP:
				forward = false;
			case KeyEvent.VK_PAGE_DOWN:
				// With 100 rows, none locked and 10 visible, Page Down from row 5 goes to row 14
				// and Page Up from row 5 to row 0.
				if(r == (forward ? m_rowCount - 1 - getLockedBottomRows() : getLockedTopRows()))
				{
					return;
				}
				if(forward)
				{
					if((r += m_iVisRows - 1) >= m_rowCount - getLockedBottomRows())
					{
						r = m_rowCount - 1 - getLockedBottomRows();
					}
				}
				else if((r -= m_iVisRows - 1) < getLockedTopRows())
				{
					r = getLockedTopRows();
				}
				m_paintFlags &= 0xF33FFFFF;
				
				vertKey(r, c);
				setCurrentCell(r, c);
				// 0x40000 held paint0 back during vertKey and setCurrentCell; clearing it lets
				// this final paint0 draw once.
				m_paintFlags &= ~0x40000;
				paint0(null);
				return;
			case KeyEvent.VK_LEFT:
				forward = false;
				break;
			case KeyEvent.VK_UP:
				forward = false;
			case KeyEvent.VK_DOWN:
				if(r == (forward ? m_rowCount - 1 - getLockedBottomRows() : getLockedTopRows()))
				{
					return;
				}
				// With no block and at most one selected row, 0x8000000 plus the direction bit
				// lets paint0 redraw only the rows around the focus.
				if(m_blokT == 0x3FFFFFFF && m_vSelRow.size() < 2)
				{
					m_paintFlags |= 0x8000000 | (forward ? 0x400000 : 0x800000);
				}
				else if(!e.isShiftDown())
				{
					m_paintFlags &= 0xF33FFFFF;
				}
				r += forward ? 1 : -1;
				vertKey(r, c);
				setCurrentCell(r, c);
				m_paintFlags &= ~0x40000;
				paint0(null);
				return;
			default:
				setCurrentCell(r, c);
				m_paintFlags &= ~0x40000;
				paint0(null);
				return;
			}
			
			// horizontal move (tab, left, right)
			if(cannotMove(e, r, c))
				return;
			if(e.getKeyCode() == KeyEvent.VK_TAB && e.isShiftDown())
			{
				forward = false; 
			}
			if(m_vSelCol.size() > 0)
				m_paintFlags &= 0xF33FFFFF;
			m_paintFlags |= 0x40000;
			if(getColumnSelection() != SINGLE_COLUMN_SELECTION && m_blokT == 0x3FFFFFFF)
			{
				m_paintFlags |= 0x8000000;
			}
			m_paintFlags &= 0xFEFFFFFF;

			if(forward)
			{
				if(c + 1 >= m_iLastCol)
					m_paintFlags &= 0xF33FFFFF;
			}
			else if(c == m_i1stCol)
				 m_paintFlags &= 0xF33FFFFF;
			
			// Wrap: with 6 columns and 1 locked right, column 4 is the last unlocked one, so Tab
			// from (r, 4) lands on (r + 1, m_lockedLeftColumns); moving left past the first
			// unlocked column goes to the end of the previous row.
			c += forward ? 1 : -1;
			
			// wrap to the next or previous row
			if(forward && c == m_colCount - m_lockedRightColumns)
			{
				c = m_lockedLeftColumns;
				r++;
			}
			else if(c < m_lockedLeftColumns)
			{
				c = m_colCount - 1 - m_lockedRightColumns;
				r--;
			}
			
			// In standard mode a cell block is dropped; Shift in multiple column mode extends the
			// column range from the anchor, and otherwise all selected columns are unflagged and
			// removed.
			if(getSelectionMode() == STANDARD_SELECTION)
			{
				if(m_blokT < 0x3FFFFFFF)
				{
					setSelectedCellRange(-1, 0, 0, 0);
				}
				if(m_iSelCol >= 0 && getColumnSelection() == MULTIPLE_COLUMN_SELECTION)
				{
					m_paintFlags &= 0xF33FFFFF;
					setSelectedColumnRange(c, this.m_iSelCol);
				}
				else
				{
					int ni = m_vSelCol.size();
					// ni -2 marks an empty list; after the loop runs ni is -1, so only a real
					// removal fires SELECTION.
					if(ni == 0)
					{
						ni = -2;
					}
					
					while(ni-- > 0)
					{
						((PVColumnInterface)m_vSelCol.elementAt(ni)).setSelected(false);
					}

					m_vSelCol.removeAllElements();
					if(ni > -2)
					{
						fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, r, c, null));
					}
				}
			}
		}
		else
		{
			vertKey(r, c);
		}
		setCurrentCell(r, c);				

		m_paintFlags &= ~0x40000;
		paint0(null);
	}
	
	/**
	 * In standard mode the row selection follows r: Shift in multiple row mode selects from the
	 * anchor to r, otherwise r alone is selected and becomes the anchor. 0x40000 holds back
	 * intermediate paints, and the port is rebuilt when r lies outside it.
	 */
	void vertKey(int r, int c)
	{
		m_paintFlags |= 0x40000;
		m_paintFlags &= 0xFDFFFFFF;

		if(getSelectionMode() == STANDARD_SELECTION)
		{
			if(m_blokT < 0x3FFFFFFF)
			{
				setSelectedCellRange(-1, 0, 0, 0);
			}
			if(m_iSelRow >= 0 && getRowSelection() == MULTIPLE_ROW_SELECTION)
			{
				setSelectedRowRange(r, m_iSelRow);
			}
			else
			{
				m_iSelRow = r;
				setSelectedRowRange(r, r);
			}
		}

		if(r < m_i1stRow || r > m_iLastRow)
		{
			checkRows(false);
		}
	}
	

	///////////////////////////////////////////////////////////////
	//	MOUSE I/O
	//
	protected void processMouseEvent(MouseEvent e)
	{
		// Panel listeners run first; nothing happens when disabled or without a model, and triple
		// clicks are ignored.
		super.processMouseEvent(e);

		if(!this.isEnabled() || m_model == null)
			return;
		
		if(e.getClickCount() > 2)
			return; // ignore triple clicks
		
		int m = e.getModifiers();
		
		if((m & InputEvent.BUTTON3_MASK) != 0 && getEnableRightMouse() == false)	// right mouse
		{
			return;
		}
		Point pt = new Point(0, 0);
		int x = e.getX();
		int y = e.getY();
		// hitTest returns the area code and writes the row into pt.x and the column into pt.y.
		int hit = hitTest(x, y, pt);
		
		int ip = pt.x;		// row number or hit code
		int j = pt.y;		// column number or hit code
		
		x -= m_r.x;
		y -= m_r.y;

		switch(e.getID())
		{
		case MouseEvent.MOUSE_CLICKED:
			synchronized(this)
			{
				// Clicks only go to an open editor.
				if(m_edit != null)
					m_edit.mouseClicked(e);
			}
			return;
		case MouseEvent.MOUSE_PRESSED:
			m_pressedX = e.getX();
			m_pressedY = e.getY();
			// focus() takes keyboard focus and repaints once per focus period.
			focus();
			
			if(hit == HIT_NONE)
			{
				endCellEdit(true);
				return;
			}
			m_styleFlags &= ~0x1000;
			m_paintFlags &= 0xC3FFFFFF;
			// A double click on a cell fires CELL_DBLCLICKED and edits cells whose recorded type
			// is below CHECKBOX; the first click already made it the focus cell, so the recorded
			// type is its own.
			if(e.getClickCount() == 2)
			{
				// double click is only handled on cells
				if(PVTableActionEvent.CELL_CLICKED != hit)
					return;
				fireEvent(new PVTableActionEvent(this, PVTableActionEvent.CELL_DBLCLICKED, ip, j, null));
				if((m_paintFlags & 0xF) < CHECKBOX)
				{
					startCellEdit(ip, j);
					return;
				}
			}
			endCellEdit(true);
			
			// Column resize start, refused while an anchor is set. j below 0 is the row label
			// column, marked by m_iSelCol 1000000. m_iSizing keeps the press x minus the width, so
			// a drag to x gives x - m_iSizing: width 100 pressed at 157 and dragged to 180 becomes
			// 123.
			if(HIT_COLSIZE == hit)
			{
				if(m_iSelRow >= 0)
					return;
				if(j < 0)
				{
					// row label column
					m_iSelCol = 1000000;
					m_iSizingObj = m_iRowW;
				}
				else
				{
					m_iSelCol = j;
					m_iSizingObj = getColumn(m_iSelCol).getWidth();
				}
				m_iSizing = x - m_iSizingObj;
				return;
				
			}
			if (HIT_ROWSIZE == hit)
			{
				// Row resize start records the row and its height the same way.
				if(m_iSelRow >= 0)
					return;
				m_iSelRow = ip;
				m_iSizingObj = getRow(m_iSelRow).getHeight();
				if(m_iSizingObj < 0)
				{
					m_iSizingObj = m_iRowH;
				}
				m_iSizing = y - m_iSizingObj;
				return;
			}
			// locked area
			if(-16777136 == hit)
			{
				return;
			}
			if(m_i1stRow < 0)
			{
				return;
			}
			// cell hit
			if(PVTableActionEvent.CELL_CLICKED == hit)
			{
				// A press on a cell without Control; 0x40000 holds back intermediate paints until
				// the final paint0.
				if (!e.isControlDown())
				{
					m_paintFlags |= 0x40000;

					// In multiple row mode Shift selects from the anchor, or the focus row, to
					// this row; a press on a selected row keeps the selection, which a stationary
					// release later narrows, and any other row becomes the only selection.
					if(getRowSelection() == MULTIPLE_ROW_SELECTION)
					{
						if(e.isShiftDown())
						{
							if(m_iSelRow < 0)
								m_iSelRow = m_focusRow;
							setSelectedRowRange(m_iSelRow, ip);
							m_DragDropObject = "rows dragged: (" + m_model.getFirstSelectedRow() + "," + m_model.getLastSelectedRow() + ")";

							m_paintFlags &= 0xFDFFFFFF;
							setCurrentCell(ip, j);
							m_paintFlags &= ~0x42000;
							paint0(null);
							return;
						}

						if(m_model.isSelectedRow(ip))
						{
							m_paintFlags &= 0xFDFFFFFF;
							m_DragDropObject = "rows dragged: (" + m_model.getFirstSelectedRow() + "," + m_model.getLastSelectedRow() + ")";
						}
						else
						{
							m_paintFlags &= 0xFDFFFFFF;
							setSelectedRowRange(ip, ip);
							m_DragDropObject = "rows dragged: (" + m_model.getFirstSelectedRow() + "," + m_model.getLastSelectedRow() + ")";
						}
						// 0x800 records a press on a cell that canEditCell accepts for CHECKBOX or
						// BUTTON, and 0x10 shows a button pressed; NORMAL cells pass this test
						// too.
						if(canEditCell(ip, j, CHECKBOX | BUTTON))
						{
							m_paintFlags |= 0x810;
							m_paintFlags &= ~0x40000;
						}
						setCurrentCell(ip, j);
						m_paintFlags &= ~0x42000;
						paint0(null);
						return;
					}
					// Other row modes: the pressed cell is painted with the press bits, moving to
					// another cell in standard mode clears the selection, and a move or a press on
					// a non-checkbox cell arms a cell range drag (0x80) anchored here.
					boolean sameCell = ip == m_focusRow && j == m_focusCol;
					if(canEditCell(ip, j, CHECKBOX | BUTTON))
					{
						m_paintFlags |= 0x810;
					}
					m_paintFlags &= ~0x40000;
					paintCell(ip, j);
					m_paintFlags |= 0x40000;
					if(!sameCell && getSelectionMode() == STANDARD_SELECTION)
					{
						if(m_vSelRow.size() != 0 || getRowSelection() == SINGLE_ROW_SELECTION)
						{
							m_paintFlags &= 0xFDFFFFFF;
						}
						if(m_vSelCol.size() != 0 || getColumnSelection() == SINGLE_COLUMN_SELECTION)
						{
							m_paintFlags &= 0xFEFFFFFF;
						}
						clearSelection();
					}
					if(getCellRangeSelection() && (!sameCell || (m_paintFlags & 0xF) < CHECKBOX))
					{
						m_paintFlags |= 0x80;
						m_iSelRow = ip;
						m_iSelCol = j;
					}
					setCurrentCell(ip, j);
					m_paintFlags &= ~0x42000;
					paint0(null);
					return;
				}
				// control click on a cell acts as a row label click
				hit = PVTableActionEvent.ROWLABEL_CLICKED;
			}
			
			boolean repaint = false;

			// row label hit
			if(PVTableActionEvent.ROWLABEL_CLICKED == hit)
			{
				// Row label press: the focus column is kept. In multiple mode Shift extends from
				// the anchor; otherwise the row's selection toggles, other rows are cleared unless
				// the mode is persistent or Control is held, and a row drag (0x20) is armed.
				j = m_focusCol;
				PVRowInterface ri = getRow(ip);

				if(ri == null)
					return;
				m_paintFlags &= 0xFDFFFFFF;
				m_paintFlags |= 0x40000;
				
				if(getRowSelection() == MULTIPLE_ROW_SELECTION)
				{
					if(e.isShiftDown())
					{
						if(m_iSelRow < 0)
							m_iSelRow = m_focusRow;
						setSelectedRowRange(m_iSelRow, ip);
						m_DragDropObject = "rows dragged: (" + m_model.getFirstSelectedRow() + "," + m_model.getLastSelectedRow() + ")";
					}
					else
					{
						if(getSelectionMode() != PERSISTENT_SELECTION && !e.isControlDown())
						{
							int ni = m_vSelRow.size();
							while(ni-- > 0)
							{
								((PVRowInterface)m_vSelRow.elementAt(ni)).setSelected(false);
								repaint = true;
							}
							m_vSelRow.removeAllElements();
						}

						ri.setSelected(!ri.isSelected());
						
						if(ri.isSelected() == false)
						{
							m_vSelRow.removeElement(ri);
							repaint = true;
						}
						else if(m_vSelRow.indexOf(ri) == -1)
						{
							m_vSelRow.addElement(ri);
							repaint = true;
						}

						if(repaint)
						{
							fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, ip, j, null));
						}
						if(getSelectionMode() != PERSISTENT_SELECTION && !e.isControlDown())
						{
							m_iSelRow = m_model.getRow(ri);
							m_paintFlags |= 0x20;
						}
					}
				}
			}
			// column header hit
			else if(PVTableActionEvent.COLUMNHEADER_CLICKED == hit)
			{
				ip = m_focusRow;
				PVColumnInterface ci = getColumn(j);

				if(ci == null)
					return;

				m_paintFlags &= 0xFEFFFFFF;
							
				// An unmodified header click sorts by the column; on the current primary column
				// the direction reverses, since an ascending bit (0x4000 set) gives dir false, so
				// a second click sorts descending.
				if(getSortOnColumnClick() && !e.isControlDown() && !e.isShiftDown() && !e.isAltDown())
				{
					if(j >= m_colCount)
						return;
					boolean dir = getSortDirection();
					// reverse direction when already sorted by this column
					if((m_sortState & 0x1FFF) == j)
					{
						dir = (m_sortState & 0x4000) == 0;
					}
					sort(j, dir, false);
					return;
				}
				// Without column selection the focus column stays; multiple column mode toggles
				// like the row labels and arms a column drag (0x40).
				if(getColumnSelection() == NO_COLUMN_SELECTION)
				{
					j = m_focusCol;
				}
				else
				{
					m_paintFlags |= 0x40000;
					if(getColumnSelection() == MULTIPLE_COLUMN_SELECTION)
					{
						if(getSelectionMode() != PERSISTENT_SELECTION && !e.isControlDown())
						{
							int ni = m_vSelCol.size();
							while(ni-- > 0)
							{
								((PVColumnInterface)m_vSelCol.elementAt(ni)).setSelected(false);
								repaint = true;
							}
							m_vSelCol.removeAllElements();
						}
						
						ci.setSelected(!ci.isSelected());
						
						if(ci.isSelected() == false)
						{
							m_vSelCol.removeElement(ci);
							repaint = true;
						}
						else if(m_vSelCol.indexOf(ci) == -1)
						{
							m_vSelCol.addElement(ci);
							repaint = true;
						}

						if(repaint)
						{
							fireEvent(new PVTableActionEvent(this, PVTableActionEvent.SELECTION, ip, j, null));
						}
						if(getSelectionMode() != PERSISTENT_SELECTION && !e.isControlDown())
						{
							m_iSelCol = m_model.getColumn(ci);
							m_paintFlags |= 0x40;
						}
					}
				}
			}
			// Row label and header presses end by moving the focus; ip or j is the focus row or
			// column kept from before.
			setCurrentCell(ip, j);

			
			m_paintFlags &= ~0x42000;
			paint0(null);
			return;
		case MouseEvent.MOUSE_RELEASED:
			// The drag description and resize cursor are reset; nothing more happens while editing
			// or with Shift held, which keeps the anchor for the next Shift press.
			m_DragDropObject = null;
			if(m_iCursor != Cursor.DEFAULT_CURSOR)
			{
				m_iCursor = Cursor.DEFAULT_CURSOR;
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			if(m_edit != null)
				return;
			if(e.isShiftDown())
			{
				return;
			}
			// 0x1000 marks a drag that changed a size; fix(1) lays the table out with it.
			if((m_paintFlags & 0x1000) != 0)
			{
				// end of a resize drag
				fix(1);
			}
			else if(m_iCursor == Cursor.DEFAULT_CURSOR)
			{
				// checkbox or button cell
				if(PVTableActionEvent.CELL_CLICKED == hit && (m_paintFlags & 0xF) >= CHECKBOX)
				{
					// A checkbox or button click counts only on the focus cell: 0x18 equal to 8 is
					// a BUTTON whose pressed look was lost by dragging away, and 0x8800 must equal
					// 0x800, a recorded press without 0x8000.
					if((m_paintFlags & 0x18) != 8 && ip == m_focusRow && j == m_focusCol)
					{
						if((m_paintFlags & 0x8800) == 0x800)
						{
							PVTableActionEvent pvta = new PVTableActionEvent(this,
								(m_paintFlags & CHECKBOX) != 0 ? PVTableActionEvent.CHECKBOX_CLICKED : PVTableActionEvent.BUTTON_CLICKED, ip, j, null);
							fireEvent(pvta);
							if(pvta.getCancel() == false && (m_paintFlags & CHECKBOX) != 0)
							{
								toggle();
							}
						}
						m_paintFlags &= ~0x8810;
						paintCell(ip, j);
						endMouse();
						// A stationary click in multiple row mode narrows a multi-row selection,
						// which the press left in place, to the clicked row.
						if(m_pressedX == e.getX() && m_pressedY == e.getY() && !e.isShiftDown()
							&& getRowSelection() == MULTIPLE_ROW_SELECTION
							&& m_model.getFirstSelectedRow() != m_model.getLastSelectedRow())
						{
							setSelectedRowRange(ip, ip);
						}
						return;
					}
					endMouse();
					return;
				}
				if(-16777136 == hit)
				{
					return;
				}
				// Same narrowing for ordinary cells.
				if(hit == PVTableActionEvent.CELL_CLICKED && m_pressedX == e.getX() && m_pressedY == e.getY()
					&& !e.isShiftDown() && getRowSelection() == MULTIPLE_ROW_SELECTION
					&& m_model.getFirstSelectedRow() != m_model.getLastSelectedRow())
				{
					setSelectedRowRange(ip, ip);
				}
				else if(PVTableActionEvent.CELL_CLICKED == hit &&
					ip == m_focusRow && j == m_focusCol &&
					(m_paintFlags & 0xF) < CHECKBOX && canEditCell(ip, j))
				{
					// A release on the current cell, when it is editable and of a type below
					// CHECKBOX, starts an edit, so clicking the current cell again edits it.
					startCellEdit(ip, j);
				}
				else if((hit & ~0xFFEFFF) == -16777216 && (m_stateFlags & 0x10000) == 0)
				{
					// Remaining hit codes matching this bit pattern are fired as events with the
					// hit code as their id, unless an edit is open.
					fireEvent(new PVTableActionEvent(this, hit, ip, j, null));
				}
			}
			endMouse();
			return;
		default:
			return;
		}
	}

	void focus()
	{
		// Runs only when the focus bit is clear, so repeated presses do not request focus or
		// repaint again.
		if((m_paintFlags & 0x100000) == 0)
		{
			m_paintFlags |= 0x100000;
			requestFocus();
			paint0(null);
		}
	}
	void endMouse()
	{
		// Clears the press, drag and resize bits from 0x10 to 0x1000 except 0x400, and drops both
		// anchors.
		m_paintFlags &= ~0x1BF0;
		m_iSelCol = -1;
		m_iSelRow = -1;
	}
	/**
	 * Sets resize cursors on moves and handles drags: sizing, row, column and cell range
	 * selection, drag-drop reports to the model and tracking of a pressed button.
	 */
	protected void processMouseMotionEvent(MouseEvent e)
	{
		super.processMouseMotionEvent(e);

		if(!this.isEnabled() || m_model == null)
			return;
		
		int m = e.getModifiers();
		
		if((m & InputEvent.BUTTON3_MASK) != 0 && getEnableRightMouse() == false)	// right mouse
		{
			return;
		}
		
		int hit,
			x = e.getX(),
			y = e.getY(),
			id = e.getID();
			
		Point pt = new Point(0, 0);
		hit = hitTest(x, y, pt);
		int j = pt.y;
		
		//<<< SET APPROPRIATE CURSOR >>>		
		x -= m_r.x;
		y -= m_r.y;
		if(id == MouseEvent.MOUSE_MOVED)
		{
			int cursor = Cursor.DEFAULT_CURSOR;
			// The resize cursor appears only over a border that hitTest reported as a resize hit.
			if(HIT_COLSIZE == hit)
			{
				cursor = Cursor.W_RESIZE_CURSOR;
			}
			else if(HIT_ROWSIZE == hit)
			{
				cursor = Cursor.N_RESIZE_CURSOR;
			}
			if(cursor != m_iCursor)
			{
				m_iCursor = cursor;
				setCursor(Cursor.getPredefinedCursor(cursor));
			}
		}

		int ip = pt.x;
		if(id != MouseEvent.MOUSE_DRAGGED)
		{
			return;
		}
		if(m_iCursor == Cursor.W_RESIZE_CURSOR)
		{
			// The row label column can widen until 20 pixels from the right edge; other columns
			// need x between the label width plus 8 and the right edge. Widths below 10 become 10,
			// and columns of width 0 are never resized.
			if(m_iSelCol == 1000000)
			{
				// prevent drag off page
				if(x + 20 >= m_r.width)
				{
					return;
				}
			}
			else if (x < m_iRowW + 8 || x >= m_r.width)
			{
				return;
			}
			
			int width = x - m_iSizing;
			if(width < 10)
				width = 10;
			
			if(m_iSizingObj == width)
				return;
			
			if (m_iSelCol == 1000000)
			{
				if (m_iRowW == 0)
					return;
			}
			else 
				if (getColumn(m_iSelCol).getWidth() == 0)
					return;
			
			// 0x1000 makes the release run fix(1); meanwhile only the headers are redrawn, after
			// clearing 0x1000000 so paintColHeads draws.
			m_paintFlags |= 0x1000;
			
			m_iSizingObj = width;
			if(m_iSelCol == 1000000)
			{
				m_iRowW = width;
			}
			else
			{
				getColumn(m_iSelCol).setWidth(width);
			}
			
			m_paintFlags &= 0xFEFFFBFF;
			
			Graphics gr0 = startGr();
			recalcLockedWidths();
			recalcColumnHeaderHeight(true);
			paintColHeads(gr0, false);
			endGr(gr0, null);
			return;
		}
	
		// A row drag tracks the height in m_iSizingObj and redraws the row labels; the release's
		// fix(1) follows.
		if(m_iCursor == Cursor.N_RESIZE_CURSOR)
		{
			if(y < 0 || y > m_r.height)
				return;
			if(m_iSelRow < 0)
				return;

			int height = y - m_iSizing;
			if(height < 10)
				height = 10;
			
			if(m_iSizingObj == height)
				return;
			
			if(getRow(m_iSelRow).getHeight() == 0)
			{
				return;
			}
			
			m_paintFlags |= 0x1000;
			
			m_iSizingObj = height;
			
			m_paintFlags &= 0xFDFFFBFF;
			
			Graphics gr0 = startGr();
			paintRowLabels(gr0, false, true);
			endGr(gr0, null);
			return;
		}
		
		// report drag and drop state to the model
		if(m_DragDropObject != null)
		{
			m_model.setDragDropObject(this, m_DragDropObject + " dragged coords: (" + e.getX() + ", " + e.getY() + ")");
		}
		else
		{
			m_model.setDragDropObject(null, null);
		}
		switch(m_paintFlags & 0xE0)
		{
		// row label drag selection
		case 0x20:
			if(m_i1stRow < 0 || m_iLastRow < 0)
			{
				return;
			}
			// Above the cells the port scrolls up a row and the first row becomes the target;
			// below them it scrolls down. The range runs from the focus row to the target.
			if(y < 0)
			{
				scrollUp();
				ip = m_i1stRow;
			}
			else if(y > m_r.height + m_iColH)
			{
				scrollDown();
				ip = m_iLastRow;
			}
			else if(PVTableActionEvent.ROWLABEL_CLICKED != hit)
			{
				return;
			}
			if(m_iSelRow == ip)
				return;
			m_paintFlags &= 0xFDFFFFFF;
			if(m_iSelRow >= 0)
			{
				int focusRow = m_focusRow;
				m_iSelRow = ip;
				setSelectedRowRange(focusRow, ip);
				m_DragDropObject = "rows dragged: (" + m_model.getFirstSelectedRow() + "," + m_model.getLastSelectedRow() + ")";
			}
			return;
		
		// column header drag selection
		case 0x40:
			// Left of the cells scrolls one pixel left and past the right edge one pixel right,
			// since scroll() is not involved; the range runs from the target to the focus column.
			if(x < m_iRowW)
			{
				scrollLeft();
				j = m_i1stCol;
			}
			else if(x > m_r.width)
			{
				scrollRight();
				j = m_iLastCol;
			}
			else if(PVTableActionEvent.COLUMNHEADER_CLICKED != hit)
			{
				return;
			}
			if(m_iSelCol >= 0)
			{
				if(m_iSelCol == j)
					return;
				m_iSelCol = j;
				m_paintFlags &= 0xFEFFFFFF;
				
				setSelectedColumnRange(m_iSelCol, m_focusCol);
			}
			return;
		
		// cell range drag selection
		case 0x80:
			// Past an edge the port scrolls and the target keeps the anchor's row or column on the
			// other axis; the block runs from the focus cell to the target, which becomes the new
			// anchor.
			if(x < m_iRowW)
			{
				scrollLeft();
				j = m_i1stCol;
				ip = m_iSelRow;
			}
			else if(x > m_r.width)
			{
				scrollRight();
				j = m_iLastCol;
				ip = m_iSelRow;
			}
			else if(y < 0)
			{
				if(m_i1stRow < 0)
				{
					return;
				}
				scrollUp();
				ip = m_i1stRow;
				j = m_iSelCol;
			}
			else if(y > m_r.height + m_iColH)
			{
				scrollDown();
				ip = m_iLastRow;
				j = m_iSelCol;
			}
			else if(PVTableActionEvent.CELL_CLICKED != hit)
			{
				return;
			}
			if(m_iSelRow == ip && m_iSelCol == j)
				return;
			setSelectedCellRange(m_focusRow, m_focusCol, ip, j);
			m_iSelRow = ip;
			m_iSelCol = j;
			return;
		default:
			// Checkbox presses do not track the pointer; a pressed button (0x808) shows pressed
			// only while the pointer stays on the focus cell and is redrawn each time it crosses.
			if((m_paintFlags & 0xF) == CHECKBOX)
				return;
			// pressed button cell: show it pressed only while the mouse is over it
			if((m_paintFlags & 0x808) == 0x808)
			{
				if((m_paintFlags & 0x10) == 0)
				{
					if(ip != m_focusRow || j != m_focusCol)
					{
						return;
					}
					m_paintFlags |= 0x10;
				}
				else
				{
					if(ip == m_focusRow && j == m_focusCol)
					{
						return;
					}
					m_paintFlags &= ~0x10;
				}
				paintCell(m_focusRow, m_focusCol);
			}
			return;
		}
	}
	
	//<<< UTILITIES >>>

	public int hitTest(int pX, int pY, Point pt)
	{
		// Works in m_r coordinates shifted by one pixel. Column borders count as resize points
		// only within the header height and row borders only within the label column, so
		// HIT_ROWSIZE needs a row-border hit with the column code ROWLABEL_CLICKED.
		pX -= m_r.x;
		pY -= m_r.y;

		if(pX <= 0 || pY <= 0)
		{
			return HIT_NONE;
		}
		pX += 1;
		pY += 1;

 		pt.y = colFromX(pX, pY > m_iColH);
 		
		pt.x = rowFromY(pY, pX > m_iRowW);
		
		// Order matters: resize hits come first, then locked areas, cells, the corner, labels and
		// headers.
		if((m_paintFlags & 0x100) != 0 && pt.y == PVTableActionEvent.ROWLABEL_CLICKED)
			return HIT_ROWSIZE;
		if((m_paintFlags & 0x200) != 0 && pt.x == PVTableActionEvent.COLUMNHEADER_CLICKED)
			return HIT_COLSIZE;
		// locked area
		if(pt.x == -16777136 || pt.y == -16777136)
			return -16777136;
		// cell
		if(pt.y >= 0 && pt.x >= 0)
			return PVTableActionEvent.CELL_CLICKED;
		// corner
		if(pt.x == PVTableActionEvent.COLUMNHEADER_CLICKED && pt.y == PVTableActionEvent.ROWLABEL_CLICKED)
			return PVTableActionEvent.CORNER_CLICKED;
		// row label
		if(pt.x >= 0 && pt.y == PVTableActionEvent.ROWLABEL_CLICKED)
			return PVTableActionEvent.ROWLABEL_CLICKED;
		// column header
		if(pt.x == PVTableActionEvent.COLUMNHEADER_CLICKED && pt.y >= 0)
			return PVTableActionEvent.COLUMNHEADER_CLICKED;
		return HIT_NONE;
	}

	///////////////////////////////////////////////////////////////
	//	WINDOW EVENTS
	//
     protected void processFocusEvent(FocusEvent e) 
	{ 
		super.processFocusEvent(e);

		// Focus gain sets the focus bit. Focus loss is ignored while editing, since the editor
		// holds focus then; otherwise it clears the focus bit and the direction bits, and the
		// repaint shows the unfocused selection colors.
		if(e.getID() == FocusEvent.FOCUS_GAINED)
		{
			m_paintFlags |= 0x100000;
		}
		else
		{
			if((m_stateFlags & 0x10000) != 0)
				return;
			m_paintFlags &= (0xC32FFFFF);
		}
		if((m_paintFlags & 0x2000) == 0)
		{
			paint0(null);
		}
		m_paintFlags &= ~0x2000;
	}

//<<< TABLE INTERNALS >>>
	public void setDropTargetRowFromCoordinate(int pX, int pY)
	{
		// paintCell colors this row with m_cDropBg and m_cDropFg; no repaint happens here.
		m_dropTargetRow = getRowFromCoordinate(pX, pY);
	}
	
	// given a coordinate, return a row number or -1
	public int getRowFromCoordinate(int pX, int pY)
	{
		// x of -1 means no point; anything but a cell hit gives -1.
		if(pX == -1)
			return -1;

		int hit;
		Point pt = new Point(0, 0);
		hit = hitTest(pX, pY, pt);
		if(hit == PVTableActionEvent.CELL_CLICKED)
			return pt.x;
		else
			return -1;
	}

	public void setDropRowFgColor(Color c)
	{
		m_cDropFg = c;
	}

	public void setDropRowBgColor(Color c)
	{
		m_cDropBg = c;
	}
	
	private void display(String s)
	{
		m_model.showInfo(s);
	}
	
	/**
	 * Sets the color of the border drawn around the current focus cell when it is editable.
	 *
	 * @param color color to use for the focus border
	 */
	public void setFocusColor(Color color)
	{
		m_focusColor = color;
	}
	/**
	 * Sets the color of the border drawn around the current focus cell when it is not editable.
	 *
	 * @param color color to use for the read only focus border
	 */
	public void setFocusReadOnlyColor(Color color)
	{
		m_focusReadOnlyColor = color;
	}
	public Color getFocusColor()
	{
		// With only a read-only color set, editable cells use it too; with only a focus color set,
		// read-only cells use its darker(); with neither, cyan and cyan.darker() are used.
		if(m_focusColor != null)
		{
			return m_focusColor;
		}
		else if ( m_focusReadOnlyColor != null)
		{
			return m_focusReadOnlyColor;
		}
			return Color.cyan;
	}
	public Color getFocusReadOnlyColor()
	{		
		if(m_focusReadOnlyColor != null)
		{
			return m_focusReadOnlyColor;
		}
		else if ( m_focusColor != null)
		{
			return m_focusColor.darker();
		}
			return Color.cyan.darker();
	}
	
	/**
	 * @return The millisecond delay to use when doing a repaint()
	 */
	protected long getRepaintDelay ()
	{
		// 0 asks for an immediate repaint; subclasses can return a delay.
		return 0;
	}
	
	protected Font getDefaultFont()
	{
		return new Font("SansSerif", Font.PLAIN, 12);
	}
	
	protected Font getDefaultHeaderFont()
	{
		return new Font("SansSerif", Font.BOLD, 12);
	}

	public void passKeyToChoiceComponent(Choice choice, char e) 
	{
	}
}
