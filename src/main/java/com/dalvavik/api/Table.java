package com.dalvavik.api;

import com.dalvavik.api.event.ClickListener;
import com.dalvavik.api.event.DropEvent;
import com.dalvavik.api.event.DropListener;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.KeyPressEvent;
import com.dalvavik.api.event.KeyPressListener;
import com.dalvavik.api.event.SelectionEvent;
import com.dalvavik.api.event.SelectionListener;
import com.dalvavik.api.event.TableCellValueChangeEvent;
import com.dalvavik.api.event.TableCellValueChangeListener;
import com.dalvavik.api.event.TableDropEvent;
import com.dalvavik.api.event.TableModelEvent;
import com.dalvavik.api.event.TableModelListener;
import com.dalvavik.api.table.CellCoords;
import com.dalvavik.api.table.CellRectangle;
import com.dalvavik.api.table.TableCellValue;
import com.dalvavik.api.table.TableColumn;
import com.dalvavik.api.table.TableDimension;
import com.dalvavik.api.table.TableModel;
import com.dalvavik.util.Utilities;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
  * Table component that shows the data of a TableModel.
  * Cell values are sent to the client when it requests them
  * (through the TableModel).
  * Features sortable columns, DragAndDrop support, selection listening,
  * key press listening, cell edit notification and click support
  * (through ClickableSupport).  See documentation for the TableModel,
  * TableCellValue, TableColumn, TableDimension, and CellRectangle classes
  * for more information.
  */
public class Table extends Component implements TableModelListener
{
  /**
   * Show no gridlines
   */
  public static final int GRIDLINES_NONE = 0;

  /**
   * Show horizontal gridlines only
   */
  public static final int GRIDLINES_HORIZONTAL = 1;

  /**
   * Show vertical gridlines only
   */
  public static final int GRIDLINES_VERTICAL = 2;

  /**
   * Show vertical and horizontal gridlines
   */
  public static final int GRIDLINES_BOTH = 3;


  /**
   * Mode for selection to select multiple rows.
   */
  public static final int MUTLIPLE_INTERVAL_SELECTION = 2;

  /**
   * Mode for selection to select one contiguous row.
   */
  public static final int SINGLE_INTERVAL_SELECTION = 1;

  /**
   * Mode for selection to select one row.
   */
  public static final int SINGLE_SELECTION = 0;


  /**
   * Mode (code: 0) to always select a single row.
   * <b>Rectangular selection rules:</b>
   * <ul>
   *   <li>always sets column to 0</li>
   *   <li>always sets rowCount to 1</li>
   *   <li>always sets columnCount to NUM_COLS</li>
   * </ul>
   */
   public static final int SELECT_SINGLE_ROW = SINGLE_SELECTION;

  /**
   * Mode (code: 1) to always select one contiguous range of rows.
   * <b>Rectangular selection rules:</b>
   * <ul>
   *   <li>always sets column to 0</li>
   *   <li>always sets columnCount to NUM_COLS</li>
   * </ul>
   */
  public static final int SELECT_CONTIGUOUS_ROWS = SINGLE_INTERVAL_SELECTION;


  /**
   * Mode (code: 3) to always select a single cell.
   * <b>Rectangular selection rules:</b>
   * <ul>
   *  <li>always sets rowCount to 1</li>
   *  <li>always sets columnCount to 1</li>
   * </ul>
   */
  public static final int SELECT_SINGLE_CELL = 3;


  /*
   * Click handling
   */
  private ClickableSupport m_clickableSupport;

  /*
   * Listeners
   */
  private EventListenerList m_selectionListeners;
  private EventListenerList m_keyPressListeners;
  private EventListenerList m_tableCellValueChangeListeners;
  private DragAndDropSupport m_dragDropSupport;

  /**
   * Port: rectangle that the client wants to see. This is an estimate
   * from the client, because different cells can have different widths....
   */
  private CellRectangle m_port;

  /**
   * Selection: rectangle that the client has selected.
   */
  private CellRectangle m_selection;

  /**
   * The TableModel to be used for this component.
   */
  private TableModel m_model;

  /**
   * Cache passed to TableCellValue.encode() when sending cell values
   */
  private Map m_cache;

  /**
   * Set to false in start() when the client protocol is too old
   * for tables; then no table protocol is sent.
   */
  private boolean m_allowSendProtocol = true;

  // Protocol attribute ID's
  private static final String ATTR_MODEL_SIZE = "t_ms";
  private static final String ATTR_COLUMN_LABEL_PREFIX = "t_cl_";
  private static final String ATTR_COLUMN_WEIGHT_PREFIX = "t_cw_";
  private static final String ATTR_COLUMN_ALIGNMENT_PREFIX = "t_ca_";
  private static final String ATTR_PORT = "t_port";
  private static final String ATTR_ENSURE_SHOWN = "t_es";
  private static final String ATTR_SELECTION = "t_sel";
  private static final String ATTR_CELL_VALUE_PREFIX = "t_vx_";
  private static final String ATTR_DATA_CHANGED = "t_dch";
  private static final String ATTR_NEXT_CELL_VALUE = "t_";
  private static final String ATTR_UPDATABLE = "t_update";
  private static final String ATTR_ROWS_DELETED = "t_rdel";
  private static final String ATTR_ROWS_INSERTED = "t_rins";
  private static final String ATTR_SELECTION_MODE = "tsm";

  private static final String ATTR_SELECTION_BG_COLOR = "sbg";
  private static final String ATTR_SELECTION_FG_COLOR = "sfg";
  private static final String ATTR_COLUMN_HEADER_BG_COLOR = "chbg";
  private static final String ATTR_COLUMN_HEADER_FG_COLOR = "chfg";
  private static final String ATTR_COLUMN_HEADERS_VISIBLE = "chvis";
  private static final String ATTR_GRIDLINES = "tgl";
  private static final String ATTR_GRIDLINE_COLOR = "tglc";
  private static final String ATTR_LOCAL_STORE = "localstore";
  private static final String ATTR_SCROLLBAR_VISIBLE = "tsbv";
  private static final String ATTR_KEYS_ENABLED = "t_wantkeys";
  private static final String ATTR_SORT_ENABLED = "sort";
  private static final String ATTR_SHOW_SORT = "showsrt";
  private static final String ATTR_SHOW_SECONDARY_SORT = "sssrt";
  private static final String ATTR_LOCK_SECONDARY_SORT = "lssrt";
  private static final String ATTR_FOCUS_COLOR = "tfc";
  private static final String ATTR_FOCUS_READ_ONLY_COLOR = "tfrc";

  // Action ID's
  private static final String ACTION_DATA_REQUEST = "t_req";
  private static final String ACTION_SORT = "t_sort";
  private static final String ACTION_KEY = "key";
  private static final String ACTION_DATA_CHANGED = "dx";


  /**
   * Creates the component and adds it to a placement and window
   */
  public Table(LayoutPlacement place, TableModel model, Window w)
  {
    // Only the argument order differs from the other constructor.
    this(place, w, model);
  }

  /**
   * Creates the Table component and adds it to a Placement and Window.
   */
  public Table(LayoutPlacement place, Window w, TableModel model)
  {
    super("G2", place, "", w);

    // table stuff
    m_cache = new HashMap();

    // listener stuff
    m_clickableSupport = new ClickableSupport(this);
    m_selectionListeners = new EventListenerList();
    m_keyPressListeners = new EventListenerList();
    m_tableCellValueChangeListeners = new EventListenerList();
    m_dragDropSupport = new DragAndDropSupport(this);

    // protocol stuff
    m_port = new CellRectangle(-1,-1, 0,0);
    m_selection = new CellRectangle(-1,-1, 0,0);

    // model needs to be set before it's valid
    if (model == null || model.getModelSize().getColumnCount() <= 0)
    {
      // exception here to keep user from doing anything else
      constructionFailed();
      // A model with no columns is rejected with the same NullPointerException as a null model,
      // and constructionFailed() is called first in both cases.
      throw new NullPointerException("Table model is null or invalid.");
    }

    // The model is assigned only after the check, so a constructed table always starts with a
    // model of at least one column.
    m_model = model;
  }

  /**
   * Called when the component is first instantiated.
   * We are free to send protocol at this point.
   */
  public void start()
  {
    // no table protocol is sent to clients older than this version
    if (getWindow().getProtocolVersion() < 0x00010004)
      m_allowSendProtocol = false;

    // clear our cache of strings
    m_cache.clear();

    // we need to uninstall ourself from the model
    // to force model size and column protocol commands to come again!
    if (m_model != null)
      m_model.removeListener(this);

    // get model dimension
    TableDimension dim = m_model.getModelSize();
    int rows = dim.getRowCount();
    int cols = dim.getColumnCount();

    // create array of columns
    TableColumn[] columns = new TableColumn[cols];

    // set column structure from model
    for (int c=0; c<cols; c++)
    {
      columns[c] = m_model.getColumn(c);
    }

    // Normalize weight values to a valid range (0-10,000)
    // using integer arithmetic only

    int totalWeight = 0;                // total weight of all cols
    // This total is the divisor below, so the weights of the model's columns must sum to a
    // positive value.
    for (int c=0; c<cols; c++)
      totalWeight += columns[c].getWeight();

    int weightArray[] = new int[cols];
    int newTotalWeight = 10000;
    int newWeight = newTotalWeight;
    for (int c=0; c<cols; c++)
    {
      // this rounds down, so the first column gets the remainder
      weightArray[c] = (columns[c].getWeight() * 10000) / totalWeight;
      newWeight -= weightArray[c];
    }
    // Integer division rounds each share down, so the shares sum to at most 10,000 and column 0
    // takes the shortfall. For weights 1, 1, 1 each share is 3333, the sum is 9999, and column 0
    // ends at 3334; the weights sent always total exactly 10,000.
    weightArray[0] += newWeight;

    // each time the model changes, re-send all the protocol
    sendModelSize(dim);
    // The size goes out first, then each column's label and weight, plus its alignment unless that
    // is "L". All of this is resent every time start() runs, including from setModel.
    for (int c=0; c<cols; c++)
    {
      sendColumnLabel(c, columns[c].getHeaderLabel());
      sendColumnWeight(c, weightArray[c]);

      // only send the alignment if not left
      String align = columns[c].getHeaderAlignment();
      // Left alignment is never sent. equals is called on the header alignment, so it must be
      // non-null.
      if (!align.equals("L"))
      {
        sendColumnAlignment(c, align);
      }
    }

    // now, we should listen to the model.
    // if anything changes, we will send new protocol
    m_model.addListener(this);
  }


  /**
   * Sets the tablemodel for the state object.  This will overwrite the
   * table model that was set in the constructor.
   */
  public void setModel(TableModel model)
  {
    if (m_model != null)
      m_model.removeListener(this);

    // The old model stops reporting to this table before the swap. start() then removes this table
    // from the new model and adds it again at the end. A null model passes here but fails in
    // start(), which calls getModelSize() on it.
    m_model = model;

    // send protocol for the new model
    start();
  }


  /**
   * Sets an attribute on the table.  If the protocol level of the server
   * does not support tables, this method does nothing.
   */
  protected void setAttribute(String id, String value, String qualifier)
  {
    // Within this class m_allowSendProtocol only changes to false, in start(). Once an old client
    // protocol is seen, this override and the two below drop all table output.
    if (m_allowSendProtocol)
      super.setAttribute(id, value, qualifier);
  }


  /**
   * Gets specification for the table control.  If the protocol level
   * of the server does not support tables, the table spec will not be sent.
   */
  protected String getSpecification()
  {
    // An empty specification keeps the table out of what is sent when the protocol is too old.
    if (m_allowSendProtocol)
      return super.getSpecification();
    else
      return "";
  }

  /**
   * Send optimized protocol for a command attribute
   */
  protected void sendCommandAttribute(String id, String command)
  {
    if (m_allowSendProtocol)
      super.sendCommandAttribute(id, command);
  }


  /********************************************************************/
  /* listener support                                                 */
  /********************************************************************/

  public void addDropListener(DropListener l)
  {
    m_dragDropSupport.addDropListener(l);
  }

  public void removeDropListener(DropListener l)
  {
    m_dragDropSupport.removeDropListener(l);
  }

  public void addKeyPressListener(KeyPressListener l)
  {
    // The Class object is loaded on first use and cached in the static field, so add and remove
    // pass the same object.
    m_keyPressListeners.add(
      keyPressListenerClass == null ?
      keyPressListenerClass =
      loadClass("com.dalvavik.api.event.KeyPressListener") :
      keyPressListenerClass,l);
  }

  public void removeKeyPressListener(KeyPressListener l)
  {
    m_keyPressListeners.remove(
      keyPressListenerClass == null ?
      keyPressListenerClass =
      loadClass("com.dalvavik.api.event.KeyPressListener") :
      keyPressListenerClass,l);
  }

  public void addSelectionListener(SelectionListener l)
  {
    m_selectionListeners.add(
      selectionListenerClass == null ?
      selectionListenerClass =
      loadClass("com.dalvavik.api.event.SelectionListener") :
      selectionListenerClass,l);
  }

  public void removeSelectionListener(SelectionListener l)
  {
    m_selectionListeners.remove(
      selectionListenerClass == null ?
      selectionListenerClass =
      loadClass("com.dalvavik.api.event.SelectionListener") :
      selectionListenerClass,l);
  }

  public void addClickListener(ClickListener l)
  {
    m_clickableSupport.addClickListener(l);
  }

  public void removeClickListener(ClickListener l)
  {
    m_clickableSupport.removeClickListener(l);
  }

  public void addTableCellValueChangeListener(TableCellValueChangeListener l)
  {
    m_tableCellValueChangeListeners.add(
      tableCellValueChangeListenerClass == null ?
      tableCellValueChangeListenerClass =
      loadClass("com.dalvavik.api.event.TableCellValueChangeListener") :
      tableCellValueChangeListenerClass,l);
  }

  public void removeTableCellValueChangeListener(TableCellValueChangeListener l)
  {
    m_tableCellValueChangeListeners.remove(
      tableCellValueChangeListenerClass == null ?
      tableCellValueChangeListenerClass =
      loadClass("com.dalvavik.api.event.TableCellValueChangeListener") :
      tableCellValueChangeListenerClass,l);
  }

  /********************************************************************/
  /* public getters                                                   */
  /********************************************************************/

  /*
   * getters for protocol
   */
  public Color getDragOverBgColor()
  {
    return m_dragDropSupport.getDragOverBgColor();
  }

  public Color getDragOverFgColor()
  {
    return m_dragDropSupport.getDragOverFgColor();
  }

  public Color getColumnHeaderBgColor()
  {
    return getColorAttribute(ATTR_COLUMN_HEADER_BG_COLOR);
  }

  public Color getColumnHeaderFgColor()
  {
    return getColorAttribute(ATTR_COLUMN_HEADER_FG_COLOR);
  }

  public boolean getColumnHeadersVisible()
  {
    return getBoolAttribute( ATTR_COLUMN_HEADERS_VISIBLE, true);
  }

  public Color getGridlineColor()
  {
    return getColorAttribute(ATTR_GRIDLINE_COLOR);
  }

  public int getGridlines()
  {
    return getIntAttribute(ATTR_GRIDLINES, 0);
  }

  public boolean getLocalStore()
  {
    return getBoolAttribute(ATTR_LOCAL_STORE, false);
  }

  public CellCoords getPortOrigin()
  {
    return m_port.getOrigin();
  }

  public CellRectangle getVisibleCellRectangle()
  {
    return (CellRectangle) m_port.clone();
  }

  public boolean getScrollbarVisible()
  {
    return getBoolAttribute(ATTR_SCROLLBAR_VISIBLE, false);
  }

  public Color getSelectionBgColor()
  {
    return getColorAttribute(ATTR_SELECTION_BG_COLOR);
  }

  public Color getSelectionFgColor()
  {
    return getColorAttribute(ATTR_SELECTION_FG_COLOR);
  }

  public int getSelectionMode()
  {
    return getIntAttribute(ATTR_SELECTION_MODE, 0);
  }

  public boolean getKeysEnabled()
  {
    return getBoolAttribute(ATTR_KEYS_ENABLED, false);
  }

  public boolean getSortOnClick()
  {
    return getBoolAttribute(ATTR_SORT_ENABLED, false);
  }

  public Color getFocusColor() {
    return getColorAttribute(ATTR_FOCUS_COLOR);
  }

  public void setFocusColor(Color focusColor) {
    setFocusColor(focusColor, "");
  }

  public void setFocusColor(Color focusColor, String qualifier) {
    setColorAttribute(ATTR_FOCUS_COLOR, focusColor, qualifier);
  }

  public Color getReadOnlyFocusColor() {
    return getColorAttribute(ATTR_FOCUS_READ_ONLY_COLOR);
  }

  public void setReadOnlyFocusColor(Color readOnlyFocusColor) {
    setReadOnlyFocusColor(readOnlyFocusColor, "");
  }

  public void setReadOnlyFocusColor(Color readOnlyFocusColor, String qualifier) {
    setColorAttribute(ATTR_FOCUS_READ_ONLY_COLOR, readOnlyFocusColor, qualifier);
  }

  /********************************************************************/
  /* public setters                                                   */
  /********************************************************************/

  public void setKeysEnabled(boolean wantKeys)
  {
    setBoolAttribute(ATTR_KEYS_ENABLED, wantKeys, "");
  }

  /**
   * Sets the background color of the cell under the cursor when a drag is in progress
   */
  public void setDragOverBgColor(Color color, String qualifier)
  {
    m_dragDropSupport.setDragOverBgColor( color, qualifier);
  }

  /**
   * Sets the background color of the cell under the cursor when a drag is in progress
   */
  public void setDragOverBgColor(Color color)
  {
    m_dragDropSupport.setDragOverBgColor(color, "");
  }

  /**
   * Sets the foreground color of the cell under the cursor when a drag is in progress
   */
  public void setDragOverFgColor(Color color, String qualifier)
  {
    m_dragDropSupport.setDragOverFgColor( color, qualifier);
  }

  /**
   * Sets the foreground color of the cell under the cursor when a drag is in progress
   */
  public void setDragOverFgColor(Color color)
  {
    m_dragDropSupport.setDragOverFgColor( color, "");
  }


  public void setColumnHeaderBgColor(Color color, String qualifier)
  {
    setColorAttribute(ATTR_COLUMN_HEADER_BG_COLOR, color, qualifier);
  }

  public void setColumnHeaderBgColor(Color color)
  {
    setColumnHeaderBgColor(color, "");
  }

  public void setColumnHeaderFgColor(Color color, String qualifier)
  {
    setColorAttribute(ATTR_COLUMN_HEADER_FG_COLOR, color, qualifier);
  }

  public void setColumnHeaderFgColor(Color color)
  {
    setColumnHeaderFgColor(color, "");
  }

  public void setColumnHeadersVisible(boolean visible, String qualifier)
  {
    setBoolAttribute(ATTR_COLUMN_HEADERS_VISIBLE, visible, qualifier);
  }

  public void setColumnHeadersVisible(boolean visible)
  {
    setColumnHeadersVisible( visible, "");
  }

  public void setGridlines(int lines, String qualifier)
  {
    setIntAttribute(ATTR_GRIDLINES, lines, qualifier);
  }

  public void setGridlines(int lines)
  {
    setGridlines( lines, "");
  }

  public void setGridlineColor(Color color, String qualifier)
  {
    setColorAttribute(ATTR_GRIDLINE_COLOR, color, qualifier);
  }

  public void setGridlineColor(Color color)
  {
    setGridlineColor(color, "");
  }

  public void setLocalStore(boolean enable)
  {
    setBoolAttribute(ATTR_LOCAL_STORE, enable, "");
  }

  public void setPortOrigin(CellCoords origin, String qualifier)
  {
    // cannot qualify
    setPortOrigin(origin);
  }

  public void setPortOrigin(CellCoords origin)
  {
    // The qualifier overload ignores its qualifier. The port command always names a 1 by 1
    // rectangle at the origin, for example "12,0,1,1".
    sendCommandAttribute(
      ATTR_PORT,
      Integer.toString(origin.getRow()) + "," +
      Integer.toString(origin.getColumn()) + "," +
      1 + "," + 1);
  }

  public void ensureCellIsShown( CellCoords cell, String qualifier)
  {
    // cannot qualify
    ensureCellIsShown( cell);
  }

  public void ensureCellIsShown( CellCoords cell)
  {
    // Uses the same four-field format as the port command; "40,2,1,1" asks for row 40, column 2.
    sendCommandAttribute(
      ATTR_ENSURE_SHOWN,
      Integer.toString(cell.getRow()) + "," +
      Integer.toString(cell.getColumn()) + "," +
      1 + "," + 1);
  }


  /**
   * Turns on user sorting by clicking on column headings.
   * @param sortOnClick if true, allow sort by clicking column headings
   * @param qualifier attribute qualifier
   */
  public void setSortOnClick(boolean sortOnClick, String qualifier)
  {
    setBoolAttribute(ATTR_SORT_ENABLED, sortOnClick, qualifier);
  }

  /**
   * Turns on user sorting by clicking on column headings.
   * @param sortOnClick if true, allow sort by clicking column headings
   */
  public void setSortOnClick(boolean sortOnClick)
  {
    setSortOnClick(sortOnClick, "");
  }

  /**
   * Show the sort arrow (and corresponding header background color) on a column.
   * @param column column to show sort arrows on.  Pass in -1 to show no arrows
   * @param ascending if true, show an ascending sort on this column
   * @param secondaryColumn the secondary sort column
   * @param secondaryAscending show an ascending (up) sort arrow as the secondary
   *        rather than using a down arrow.
   * Note: the secondary arrow is controlled by <code>setShowSecondarySort()</code>
   */
  public void showSort( int column, boolean ascending, int secondaryColumn, boolean secondaryAscending) {
    // Sent as four comma-separated numbers, with booleans as 1 or 0; showSort(2, true, -1, false)
    // sends "2,1,-1,0".
    sendCommandAttribute(
      ATTR_SHOW_SORT,
      Integer.toString(column) + "," + 
      Integer.toString(ascending ? 1 : 0) + "," + 
      Integer.toString(secondaryColumn) + "," +
      Integer.toString(secondaryAscending ? 1 : 0));    // secondary is ascending
  }


  /**
   * Remember the secondary sort in addition to the primary sort.
   * Sorting will be: primary sort column 1st, then secondary col (lock) 2nd,
   * and any other columns chosen 3rd.
   * @param column the secondary column.  Use -1 for none.
   * @param ascending the initial sort on the secondary column 
   */
  public void setLockSecondarySort(int column, boolean ascending) {
    // The text is "column,flag"; setLockSecondarySort(4, true) gives "4,1".
    String data = Integer.toString(column) + "," + 
      (ascending ? "1" : "0");
    setAttribute( ATTR_LOCK_SECONDARY_SORT, "", data);
  }

  /**
   * @return the colum that is set to be the locked secondary sort column.
   * -1 means none.
   */
  public int getLockSecondarySortCol() {
    // Parses the first field of a value such as "3,1". A non-numeric first field yields 0, and a
    // value with no fields yields -1. The default "-1,0" means no locked column, descending.
    String valueStr = getStringAttribute(ATTR_LOCK_SECONDARY_SORT, "-1,0");
    int value = Integer.MIN_VALUE;
    StringTokenizer st = new StringTokenizer(valueStr, ",");
    if (st.hasMoreTokens()) {
      try {
        value = Integer.parseInt(st.nextToken());
      }
      catch (NumberFormatException ex) {
        value = 0;
      }
    }
    else {
      value = -1;
    }
    return value;
  }


  /**
   * @return true if the locked secondary sort will be ascending 
   * (otherwise descending).
   */
  public boolean getLockSecondarySortAscending() {
    String valueStr = getStringAttribute(ATTR_LOCK_SECONDARY_SORT, "-1,0");
    boolean lockSecondaryAsc = false;
    StringTokenizer st = new StringTokenizer(valueStr, ",");
    if (st.hasMoreTokens()) {
      // The first field is skipped. Only an exact "1" in the second field means ascending;
      // anything else, or a missing field, means descending.
      st.nextToken();       // must read the first one
      if (st.hasMoreTokens()) {
        String val = st.nextToken();
        lockSecondaryAsc = val.equals("1");
      }
    }
    return lockSecondaryAsc;
  }


  public void setShowSecondarySort(boolean showSecondarySort) {
    setBoolAttribute( ATTR_SHOW_SECONDARY_SORT, showSecondarySort, "");
  }

  public boolean getShowSecondarySort() {
    return getBoolAttribute(ATTR_SHOW_SECONDARY_SORT, false);
  }

  public void setScrollbarVisible(boolean scrollbarVisible, String qualifier)
  {
    setBoolAttribute(ATTR_SCROLLBAR_VISIBLE, scrollbarVisible, qualifier);
  }

  public void setScrollbarVisible(boolean scrollbarVisible)
  {
    setScrollbarVisible(scrollbarVisible, "");
  }

  public void setSelectionBgColor(Color color, String qualifier)
  {
    setColorAttribute(ATTR_SELECTION_BG_COLOR, color, qualifier);
  }

  public void setSelectionBgColor(Color color)
  {
    setSelectionBgColor(color, "");
  }

  public void setSelectionFgColor(Color color, String qualifier)
  {
    setColorAttribute(ATTR_SELECTION_FG_COLOR, color, qualifier);
  }

  public void setSelectionFgColor(Color color)
  {
    setSelectionFgColor(color, "");
  }

  public void setSelectionMode(int selectionMode, String qualifier)
  {
    // Only modes 0, 1 and 3 are accepted; MUTLIPLE_INTERVAL_SELECTION (2) is rejected here.
    if (selectionMode != SELECT_SINGLE_ROW &&
        selectionMode != SELECT_CONTIGUOUS_ROWS &&
        selectionMode != SELECT_SINGLE_CELL)
      throw new IllegalArgumentException("This selection mode is not supported: " +
                                         String.valueOf(selectionMode));

    // SELECT_SINGLE_CELL also needs an application protocol of at least 0x00021700, as packed by
    // checkProtocol(2, 23).
    if (selectionMode == SELECT_SINGLE_CELL &&
        !checkProtocol( 2, 23) )
    {
      throw new IllegalArgumentException( "SELECT_SINGLE_CELL requires a protocol of "
                                         + "2.23 or higher");
    }
    setIntAttribute(ATTR_SELECTION_MODE, selectionMode, qualifier);
  }

  public void setSelectionMode(int selectionMode)
  {
    setSelectionMode(selectionMode, "");
  }


  /**
   * Get the current cell selection
   */
  public CellRectangle getRectangularSelection()
  {
    // be careful not to return an internal reference
    return (CellRectangle) m_selection.clone();
  }

  /**
   * Set the current cell selection.
   * Note: the various selection modes may have
   * different rules on how rectangles are treated.
   * @see #SELECT_SINGLE_ROW
   * @see #SELECT_CONTIGUOUS_ROWS
   * @see #SELECT_SINGLE_CELL
   * @param rect is the rectangle to select.  If the row < 0 then nothing is selected.
   *    Otherwise the row is constrained to the model and at least 1 row is selected.
   */
  public void setRectangularSelection(CellRectangle rect)
  {
    assertModelValid();

    // need to validate the input because the model may have changed
    int row = rect.getRow();
    int col = rect.getColumn();
    int rowcount = rect.getRowCount();
    int colcount = rect.getColumnCount();

    // state variables for validation
    int validRows = row;              // valid value for rows
    // An empty request keeps the row it was given (for example -5), so the stored empty selection
    // is (row, -1, 0, 0).
    int validCols = -1;               // valid value for cols
    int validRowCount  = 0;           // valid value for rowCount
    int validColumnCount =  0;        // valid value for columnCount

    int selectionMode = getSelectionMode();

    // model variables for validation
    int modelRows = m_model.getModelSize().getRowCount();
    int modelCols = m_model.getModelSize().getColumnCount();

    // see if we allow this selection
    if (row <= -1)
    {
      // empty selection is always allowed
    }
    else if (selectionMode == SELECT_SINGLE_CELL) {
      // single cell:
      //   row and col may be anything but must be valid
      //   rowCount and colCount are always 1
      validRows = ConstrainInt(row, 0, modelRows-1);
      validCols = ConstrainInt(col, 0, modelCols-1);
      validRowCount = 1;
      validColumnCount = 1;
    }
    else if (selectionMode == SELECT_SINGLE_ROW)
    {
      // when one-row, then the col is always 0
      //   row must be valid
      validRows = ConstrainInt(row, 0, modelRows-1);
      validCols = 0;
      validRowCount = 1;
      validColumnCount = modelCols;
    }
    else if (selectionMode == SELECT_CONTIGUOUS_ROWS)
    {
      // contiguous rows are valid
      //   row must be valid
      //   range must be valid
      validRows = ConstrainInt(row, 0, modelRows-1);
      validCols = 0;
      // The count is at least 1 and is cut so the range ends at the last model row.
      validRowCount = ConstrainInt(rowcount, 1, modelRows-validRows);
      validColumnCount = modelCols;
    }
    else
    {
      throw new IllegalStateException("Invalid selection mode");
    }

    // For example, in SELECT_CONTIGUOUS_ROWS with 10 rows and 4 columns, (8, 3, 5, 2) becomes (8,
    // 0, 2, 4): the row is kept, the column becomes 0, the count is cut to the 2 rows left, and
    // every column is covered.
    m_selection = new CellRectangle( validRows, validCols, validRowCount, validColumnCount);

    // The selection is sent and listeners are notified even when it equals the previous one.
    sendSelection();
    notifySelectionListeners();
  }

  /**
   * Determine if the selection is empty.
   * @see #setRectangularSelection
   * @return true if nothing is selected
   */
  public boolean isSelectionEmpty()
  {
    // Empty means a zero row count or a negative row; both forms occur, (-1, 0, 0, 0) and the
    // (row, -1, 0, 0) kept by setRectangularSelection.
    return !(getRectangularSelection().getRowCount() != 0 && getRectangularSelection().getRow() >= 0);
  }


  /**
   * Add a component to the list of ones that accept drops for this table.
   */
  public void addAcceptDrop(Component c)
  {
    m_dragDropSupport.addAcceptDrop(c);
  }

  /**
   * Remove a component that was previoulsy added with addAcceptDrop()
   */
  public void removeAcceptDrop(Component c)
  {
    m_dragDropSupport.removeAcceptDrop(c);
  }


  /********************************************************************/
  /* table model events                                               */
  /********************************************************************/

  public void handleDataChanged(TableModelEvent e)
  {
    // Every data change notifies selection listeners, even when the selection itself is unchanged.
    sendDataChanged(e.getRectangle());
    notifySelectionListeners();
  }

  public void handleRowsDeleted(TableModelEvent e)
  {
    // notify listeners about the change in selection
    // state for the selection listener

    boolean notify = false;
    // When the model has become empty, the selection is cleared to row -1 with count 0, and its
    // column and column count are kept.
    if (m_model.getModelSize().getRowCount() == 0)
    {
      m_selection.setRow(-1);
      m_selection.setRowCount(0);
      notify = true;
    }

    // Only a selection starting at or after the first deleted row moves; one above the deleted
    // range keeps its row. By this point the model already reports its reduced row count.
    if ( m_selection.getRow() >= e.getRow() ) {
      // When the selection lay inside the deleted rows: with 10 rows, deleting row 2 alone leaves
      // 9 and keeps the selection at row 2. Deleting the last rows moves it to the row above them,
      // or to -1 when they started at row 0. When the selection lay below the range, it shifts up
      // by the range size: row 7 becomes row 5 after two rows are deleted at row 3.
      if ( m_selection.getRow() < e.getRow() + e.getRowCount() ) {
        // Deleted selection
        if ( e.getRow() < m_model.getModelSize().getRowCount() ) {
          // There are rows below the one deleted
          m_selection.setRow( e.getRow() );
        } else {
          // we deleted the last row, select 1 up if possible or set selection back to -1.
          m_selection.setRow( e.getRow() - 1 );
        }
      } else {
        // did not delete selection, but checking if we have to move the selection
        m_selection.setRow( m_selection.getRow() - e.getRowCount() );
      }

      // The row count becomes 0 or 1 whatever it was before, so a multi-row selection shrinks to
      // one row. Column and column count are left unchanged.
      if ( m_selection.getRow() < 0 )
        m_selection.setRowCount( 0 );
      else
        m_selection.setRowCount( 1 );

      // change selection, have to store the selection locally
      storeAttribute( ATTR_SELECTION, "", m_selection.getRow() + "," + m_selection.getColumn() + "," + m_selection.getRowCount() + "," + m_selection.getColumnCount() );

      // Unlike handleRowsInserted, this path never calls sendSelection; the client only gets the
      // rows-deleted command below.
      notify = true;
    }

    sendRowsDeleted(e.getRow(), e.getRowCount());

    if (notify)
      notifySelectionListeners();
  }

  public void handleRowsInserted(TableModelEvent e)
  {
    // need to modify the selection if we inserted before it
    int newRow = 0;
    // There are three cases. A selection starting above the insertion point and reaching into it
    // grows by the inserted count. One starting at or below the insertion point moves down by that
    // count. One wholly above it stays as is, and so does an empty one (row -1, count 0) when rows
    // are inserted at row 0 or later.
    int newRowCount = 0;
    boolean selectionChanged = false;

    // need to change selection?
    if (m_selection.getRow() < e.getRow())
    {
      // if the selection overlaps the new rows, then modify rowCount
      if (m_selection.getRow() + m_selection.getRowCount() > e.getRow())
      {
        // For example, a selection at row 3 spanning 2 rows, with 5 rows inserted at row 4,
        // becomes row 3 spanning 7 rows.
        newRow = m_selection.getRow();
        newRowCount = m_selection.getRowCount() + e.getRowCount();
        selectionChanged = true;
      }
    }
    else if (m_selection.getRow() >= 0)
    {
      // inserts ahead of the existing selection
      // move the row down
      newRow = m_selection.getRow() + e.getRowCount();
      // For example, a selection at row 4, with 2 rows inserted at row 1, moves to row 6 and keeps
      // its row count.
      newRowCount = m_selection.getRowCount();
      selectionChanged = true;
    }

    // The insertion is sent before the adjusted selection, whose row numbers already count the
    // inserted rows.
    sendRowsInserted(e.getRow(), e.getRowCount());

    if (selectionChanged)
    {
      // change selection, have to store the selection locally
      // for the app and notify widget to refresh
      int validRowCount = SelectionValidationHelper(newRow, newRowCount);
      m_selection.setRow(newRow);
      m_selection.setRowCount(validRowCount);
      sendSelection();
      notifySelectionListeners();
    }
  }



  /**
   * Handles actions from the client: clicks, drops, key presses,
   * data requests, sorting and cell edits.
   */
  protected boolean actionHook(String id, String arg)
  {
    // Click and drag-and-drop handling get the first look; an id either of them accepts never
    // reaches the table's own actions.
    if (m_clickableSupport.handleAction(id, arg)) return true;
    if (m_dragDropSupport.handleAction(id, arg)) return true;

    if (id.equals(ACTION_KEY))
    {
      // Integer.valueOf throws NumberFormatException on a non-numeric argument; nothing here
      // catches it.
      notifyKeyPressListeners(Integer.valueOf(arg).intValue());
      return true;
    }
    if (id.equals(ACTION_DATA_REQUEST))
    {
      // format: editId,row,col,rowCount,colCount
      String[] items = Utilities.tokenize(arg, ',');
      // Any field count other than five throws before any number is parsed.
      if (items.length != 5)
        throw new RuntimeException("Error parsing " + ACTION_DATA_REQUEST + ": " + arg); // problem with widget

      int row = Integer.valueOf(items[1]).intValue();
      int col = Integer.valueOf(items[2]).intValue();
      int rcount = Integer.valueOf(items[3]).intValue();
      int ccount = Integer.valueOf(items[4]).intValue();

      processDataRequest(items[0], new CellRectangle(row, col, rcount, ccount));
      return true;
    }

    if (id.equals(ACTION_SORT))
    {
      String[] items = Utilities.tokenize(arg, ',');
      if (items.length != 4)
        throw new RuntimeException("Error parsing " + ACTION_SORT + ": " + arg); // problem with widget
      processSortData(Integer.valueOf(items[0]).intValue(), Integer.valueOf(items[1]).intValue() != 0,
                      Integer.valueOf(items[2]).intValue(), Integer.valueOf(items[3]).intValue() != 0);
      return true;
    }

    if (id.equals(ACTION_DATA_CHANGED))
    {
      // Only the first comma splits the argument, so the edited value itself may contain commas.
      int i = arg.indexOf(',');
      if (i == -1)
        throw new RuntimeException("Error parsing " + ACTION_DATA_CHANGED + ": " + arg);
      String rowColS = arg.substring(0, i);
      String valS = arg.substring(i+1, arg.length());
      processDataChanged(TableCellValue.decodeEditId(rowColS), valS);
      return true;
    }

    return false;
  }

  protected boolean attributeChangedHook(String id, String arg)
  {
    if (id.equals(ATTR_PORT))
    {
      String[] items = Utilities.tokenize(arg, ',');

      if (items.length != 4)
        throw new RuntimeException("Error parsing " + ATTR_PORT + ": " + arg); // problem with widget

      int row = Integer.valueOf(items[0]).intValue();
      int col = Integer.valueOf(items[1]).intValue();
      int rcount = Integer.valueOf(items[2]).intValue();
      int ccount = Integer.valueOf(items[3]).intValue();

      // The port is replaced as sent, without checking it against the model.
      m_port = new CellRectangle(row, col, rcount, ccount);

      return true;
    }

    if (id.equals(ATTR_SELECTION))
    {
      String[] items = Utilities.tokenize(arg, ',');

      if (items.length != 4)
        throw new RuntimeException("Error parsing " + ATTR_SELECTION + ": " + arg); // problem with widget

      int row = Integer.valueOf(items[0]).intValue();
      int col = Integer.valueOf(items[1]).intValue();
      int rcount = Integer.valueOf(items[2]).intValue();
      int ccount = Integer.valueOf(items[3]).intValue();

      // validate the row count of the selection
      int validRowCount = SelectionValidationHelper(row, rcount);

      // Only the row count is normalized; row, column and column count are used as the client sent
      // them. processSelection applies the same row count rule again, which leaves the value
      // unchanged.
      processSelection( new CellRectangle(
        row, col,
        validRowCount, ccount));
      return true;
    }

    return false;
  }


  /********************************************************************/
  /* action handlers                                                  */
  /********************************************************************/

  /*
   * We have received an action - the client is requesting more data
   * from the table
   */
  private void processDataRequest(String editIdStr, CellRectangle range)
  {
    assertModelValid();

    // needs to check arguments against model
    int row = range.getRow();
    int col = range.getColumn();
    int rcount  = range.getRowCount();
    int ccount = range.getColumnCount();

    // A request reaching outside the model is dropped without any reply; with 10 rows, a request
    // for row 8 with count 3 is ignored.
    if (row < 0 || row + rcount > m_model.getModelSize().getRowCount()) return;
    if (col < 0 || col + ccount > m_model.getModelSize().getColumnCount()) return;

    // lock out updates while user is getting data
    sendUpdatable( false);

    // tell model we're going to fetch a range of data
    m_model.dataRangePrefetch(range);

    // the first value carries the edit id, the rest follow in order
    boolean firstFetch = true;
    // Values go out in row-major order: every requested column of the first row, then the next
    // row. Only the first value carries the edit id and a position.
    for (int r=row; r<row+rcount; r++)
    {
      for (int c=col; c<col+ccount; c++)
      {
        TableCellValue value = m_model.getCellValue(new CellCoords(r, c));
        // With an empty edit id no value carries a position, and every value goes out as a
        // next-cell value.
        if (firstFetch == true && editIdStr.length() > 0)
        {
          // The row is sent relative to the requested range and is always 0 here, because the
          // first value is at r == row; the column is absolute.
          sendCellValue(editIdStr, r-row, c, value);
          firstFetch = false;
        }
        else
        {
          sendNextCellValue(value);
        }
      }
    }

    // now go back to normal
    sendUpdatable( true);
  }


  protected void processSortData(int col, boolean key, 
                                 int col2, boolean key2) {
    // clear the selection before sorting and pass the
    // pre-sort selection to the model
    CellRectangle selPresort = getRectangularSelection();
    // Clearing the selection sends it and notifies listeners before the model sorts; the model
    // receives the copy taken just before the clear.
    setRectangularSelection( new CellRectangle( -1, 0, 0, 0));
    
    // ask the model to sort
    m_model.sortData(col, key, col2, key2, selPresort);
  }

  /*
   * We have received an action - the client changed some data on the table
   */
  private void processDataChanged(String editIdStr, String value)
  {
    TableCellValueChangeEvent e = new TableCellValueChangeEvent(this, editIdStr, value);
    // Same pairwise backward walk as the other notify methods.
    Object[] listeners = m_tableCellValueChangeListeners.getListenerList();

    // rewind the pointer
    for (int i = listeners.length-2; i >= 0; i -= 2)
    {
      ((TableCellValueChangeListener)listeners[i+1]).tableCellValueChanged(e);
    }
  }

  /*
   * The client has changed the selection
   */
  private void processSelection(CellRectangle range)
  {
    assertModelValid();

    m_selection.setRow(range.getRow());
    m_selection.setColumn(range.getColumn());

    // this is in case you attach to an empty table but it has data...
    m_selection.setRowCount(SelectionValidationHelper(range.getRow(), range.getRowCount()));

    // Column and column count are taken from the client without checks.
    m_selection.setColumnCount(range.getColumnCount());

    notifySelectionListeners();
  }


  /********************************************************************/
  /* private methods                                                  */
  /********************************************************************/


  /**
   * Send a cell value to the table widget together with the edit id.
   * Used to send the very first value after a data request.
   */
  private void sendCellValue(String editIdStr, int count, int col, TableCellValue value)
  {
    assertModelValid();

    // The attribute id carries the edit id, the row offset and the column, for example "t_vx_" +
    // id + ",0,3". The value is encoded with the shared m_cache.
    sendCommandAttribute(ATTR_CELL_VALUE_PREFIX + editIdStr + "," + Integer.toString(count) + "," +  Integer.toString(col),
		 	  		  value.encode(m_cache));
  }
  private void sendNextCellValue(TableCellValue value)
  {
    assertModelValid();

    sendCommandAttribute(ATTR_NEXT_CELL_VALUE, value.encode(m_cache));
  }

  /**
   * Width is normalized to a value between 0 and 10,000
   */
  private void sendColumnWeight(int col, int width)
  {
    assertModelValid();

    // width is the normalized weight from start(), between 0 and 10,000.
    sendCommandAttribute( ATTR_COLUMN_WEIGHT_PREFIX + Integer.toString(col), Integer.toString(width ));
  }

  private void sendColumnLabel(int col, String label)
  {
    // It's OK to send this when no model is attached
    sendCommandAttribute(ATTR_COLUMN_LABEL_PREFIX+Integer.toString(col), label);
  }

  private void sendColumnAlignment(int col, String align)
  {
    assertModelValid();

    sendCommandAttribute( ATTR_COLUMN_ALIGNMENT_PREFIX + Integer.toString(col), align);
  }

  private void sendDataChanged(CellRectangle region)
  {
    assertModelValid();

    sendCommandAttribute( ATTR_DATA_CHANGED, Integer.toString(region.getRow())+","+Integer.toString(region.getColumn())+","+Integer.toString(region.getRowCount())+","+Integer.toString(region.getColumnCount()));
  }

  private void sendModelSize(TableDimension dim)
  {
    assertModelValid();

    sendCommandAttribute( ATTR_MODEL_SIZE, Integer.toString(dim.getRowCount())+","+Integer.toString(dim.getColumnCount()));
  }

  private void sendRowsDeleted(int startRow, int numRows)
  {
    assertModelValid();

    sendCommandAttribute( ATTR_ROWS_DELETED, String.valueOf(startRow) + "," + String.valueOf(numRows));
  }

  private void sendRowsInserted(int startRow, int numRows)
  {
    assertModelValid();

    sendCommandAttribute( ATTR_ROWS_INSERTED, String.valueOf(startRow) + "," + String.valueOf(numRows));
  }

  private void sendSelection()
  {
    assertModelValid();

    // Unlike the other senders, the selection goes through setAttribute rather than
    // sendCommandAttribute, as "row,col,rowCount,colCount".
    setAttribute(ATTR_SELECTION, "", String.valueOf(m_selection.getRow())
                 + "," + String.valueOf(m_selection.getColumn())
                 + "," + String.valueOf(m_selection.getRowCount())
                 + "," + String.valueOf(m_selection.getColumnCount()));
  }

  private void sendUpdatable( boolean updatable)
  {
    assertModelValid();

    if ( updatable)
    {
      sendCommandAttribute( ATTR_UPDATABLE, "1");
    }
    else
    {
      sendCommandAttribute( ATTR_UPDATABLE, "0");
    }
  }

  private void assertModelValid()
  {
    // This is the same test as in the constructor. Every sender here runs it except
    // sendColumnLabel.
    if (m_model == null || m_model.getModelSize().getColumnCount() <= 0)
      throw new RuntimeException("TableModel invalid!");
  }


  private void notifyKeyPressListeners(int key)
  {
    KeyPressEvent ke = new KeyPressEvent(this, key);
    // The list holds pairs of listener class and listener, so the loop steps by 2 from the last
    // pair and reads the listener at i+1.
    Object[] listeners = m_keyPressListeners.getListenerList();

    // rewind the pointer
    for (int i = listeners.length-2; i >= 0; i -= 2)
    {
      ((KeyPressListener)listeners[i+1]).keyPressed(ke);
    }
  }                            

  private void notifySelectionListeners()
  {
    // The event carries m_selection itself, not the copy that getRectangularSelection returns.
    SelectionEvent se = new SelectionEvent(this, m_selection);
    Object[] listeners = m_selectionListeners.getListenerList();

    // rewind the pointer
    for (int i = listeners.length-2; i >= 0; i -= 2)
    {
      ((SelectionListener)listeners[i+1]).selectionChanged(se);
    }
  }



  /********************************************************************/
  /* private extensions and helpers                                   */
  /********************************************************************/
  DropEvent createDropEventObj(Component c, String s)
  {
    int row = -1;
    int flag = -1;

    // assume included row
    try
    {
      // The drop argument is read as a row number; anything non-numeric gives row -1.
      row = Integer.parseInt(s);
    }
    catch (NumberFormatException ex)
    {
      row = -1;
    }

    return new TableDropEvent(c, this, row);
  }



  /**
   * Only exactly -1 counts as empty. Any other row with count 0 gets 1 row, and a positive count
   * is returned unchanged, even past the model's end.
   */
  int SelectionValidationHelper(int origRow, int currentRowCount)
  {
    // you only have a selection if you have a row --
    // empty selections are (-1, 0, 0, 0).
    if (origRow == -1)
      return 0;

    // an existing selection has at least one row
    if (currentRowCount  == 0)
      return 1;

    return currentRowCount;
  }

  /**
   * Clamps val into [min, max]. min is tested first, so when max < min (a model with 0 rows gives
   * max -1), values below min return min and all others return max.
   */
  private static int ConstrainInt(int val, int min, int max)
  {
    if (val < min) return min;
    if (val < max) return val;
    return max;
  }


  private boolean checkProtocol(int major, int minor)
  {
    // Packs major into bits 16 and up and the low 8 bits of minor into bits 8 to 15, leaving the
    // lowest byte 0. For example, (2, 23) gives 0x00021700, so any application protocol version
    // from that value up passes.
    return checkProtocol( major << 16 | ((minor & 0xFF) << 8) );
  }

  private boolean checkProtocol(int majorMinorMicro)
  {
    return getWindow().getApplication().getProtocolVersion() >= majorMinorMicro;
  }

  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // A missing listener class becomes an unchecked NoClassDefFoundError, so the add and remove
      // methods declare no checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Filled on first use by the listener add and remove methods; null until then.
   */
  static Class keyPressListenerClass;
  static Class selectionListenerClass;
  static Class tableCellValueChangeListenerClass;

} // class
