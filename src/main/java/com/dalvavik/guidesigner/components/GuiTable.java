package com.dalvavik.guidesigner.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

import pv.awt.PVCellInterface;
import pv.awt.PVColumnInterface;
import pv.awt.PVDataModelInterface;
import pv.awt.PVRowInterface;
import pv.awt.PVTable;
import pv.awt.PVTableInterface;

public class GuiTable extends GuiGenericComponent {
	private static final int DEFAULT_COLUMN_WIDTH = 70;
	private static final Color DEFAULT_BG_COLOR = Color.white;
	private static final Color DEFAULT_FG_COLOR = Color.black;
	
	private PVTable m_table;
	private String m_value = "";
	private Font m_font;
	private Font m_headerFont;
	private Color m_bgColor;
	private Color m_fgColor;
	
	private boolean m_headerVis = true;
	private Color m_headersFg;
	private Color m_headersBg;
	private boolean m_scrollVis = true;
	private boolean m_gridlinesHoriz = false;
	private boolean m_gridlinesVert = false;
	private Color m_gridlineColor = new Color(50,50,50);
	private Color m_selFg = Color.white;
	private Color m_selBg = Color.black;
	
	/**
	 * Rows are 1 pixel high until setFont derives a height from the font metrics.
	 */
	private int m_rowHeight = 1;
	/**
	 * This stays 0 until setFont runs, so column headers take no height even when m_headerVis is
	 * true.
	 */
	private int m_headerHeight = 0;
	
	
	/**
	 * Constructor.
	 */
	public GuiTable(String name) {
		super ("Table", name);
	}
	
	/**
	 * Create the PVTable component for this GUI component along with associated data model.
	 */
	protected PVTable createTable() {
		
		// MyPVTable keeps a reference back to this GuiTable; the table gets its data model next.
		PVTable table = new MyPVTable(this);
		
		// The preview model is fixed at 80 rows by 40 columns of generated text. It ignores any
		// value set through setValue.
		table.setDataModel(new GuiTableModel(table));
		table.setColumnHeaderHeight(0);
		table.setBorderStyle(0);
		table.setShadow(0);
		table.setShadowWidth(0);
		table.setBorderColor(Color.red);
		table.setTableColor(Color.pink);
		table.setBackColor(Color.lightGray);
		table.setLabelForeground(Color.black);
		table.setBackground(Color.white);
		table.setForeground(Color.black);
		table.setCurrentCellColor(null);
		table.setText3D(0);
		table.setLabel("");
		table.setSortOnColumnClick(false); 
		table.setRowLabelWidth(0);
		table.setRowSelection(1);
		table.setColumnSelection(0);
		table.setCellRangeSelection(false);
		table.setSelectionMode(256);
		table.setHorzGridLines(false);
		table.setVertGridLines(false);
		table.setHideVertScrollbars(true); table.setHideHorScrollbars(true);
		table.setEditable(false);
		table.setCurrentCellBorder(0);
		table.setCellEditInitialSelect(true);
		table.setEditable(false);
		// Row selection is on (setRowSelection(1)), column and cell-range selection are off, and
		// cells are not editable.
		table.setSelectedRowRange(1,1);
		
		return table;
	}
	
	/**
	 * This is the getter for the instance variable of the displayed value for this component, designed for
	 * use by a DataProvider.
	 * 
	 * @return The String value this component is displaying.
	 */
	public String getValue() {
		return m_value;
	}
	
	/**
	 * This is the setter for the instance variable of the displayed value for this component, designed for
	 * use by a DataProvider.
	 * 
	 * @param newValue
	 *            The String value that this component should display.
	 */
	public void setValue(String newValue) {
		m_value = newValue;
	}
	
	/**
	 * Creates a PVTable component for the preview.
	 * 
	 * @return This component's preview control.
	 * @see com.dalvavik.guidesigner.components.PreviewableComponentI#createPreviewComponent()
	 */
	public Component createPreviewComponent() {
		// createTable applies fixed defaults first. updateTable runs after the base properties are
		// copied, so this component's fonts, heights and colors override those defaults.
		PVTable table = createTable();
		
		// Copy basic properties (Position, color, fonts...) 
		GuiGenericComponent.copyBaseProperties(this, table);
		
		updateTable(table);
		m_table = table;
		
		return table;
	}
	
	/**
	 * Setter for m_headerVis: whether the header should be displayed.
	 */
	public void setColumnHeadersVisible(boolean v) {
		// Each setter stores the value and pushes it at once. While m_table is null, only the
		// stored value changes and it is applied later through updateTable.
		m_headerVis = v;
		updateTable(m_table);
	}
	
	/**
	 * Setter for m_headersFg: color of the column header text.
	 */
	public void setColumnHeaderFgColor(Color c) {
		m_headersFg = c;
		updateTable(m_table);
	}

	/**
	 * Setter for m_headersBg: background color of the column headers.
	 */
	public void setColumnHeaderBgColor(Color c) {
		m_headersBg = c;
		updateTable(m_table);
	}

	/**
	 * Setter for m_scrollVis: whether the scrollbars should be displayed.
	 */
	public void setScrollbarVisible(boolean v) {
		m_scrollVis = v;
		updateTable(m_table);
	}

	/**
	 * Setter for m_gridlinesHoriz: whether there should be horizontal gridlines.
	 */
	public void setGridlinesHoriz(boolean v) {
		m_gridlinesHoriz = v;
		updateTable(m_table);
	}

	/**
	 * Setter for m_gridlinesVert: whether there should be vertical gridlines.
	 */
	public void setGridlinesVert(boolean v) {
		m_gridlinesVert = v;
		updateTable(m_table);
	}

	/**
	 * Setter for m_gridLineColor: color of gridlines
	 */
	public void setGridlineColor(Color v) {
		m_gridlineColor = v;
		updateTable(m_table);
	}

	/**
	 * Setter for m_selFg: color of foreground for selected rows
	 */
	public void setSelectionFgColor(Color v) {
		m_selFg = v;
		updateTable(m_table);
	}

	/**
	 * Setter for m_selBg: color of background for selected rows
	 */
	public void setSelectionBgColor(Color v) {
		m_selBg = v;
		updateTable(m_table);
	}

	
	/**
	 * Updates the PVTable to the property states assigned to it.
	 */
	protected void updateTable(PVTable table) {
		
		// This lets every setter call updateTable(m_table) even when no table is attached.
		if (table == null) return;
		
		table.setFont(m_font);
		table.setColumnHeaderFont(m_headerFont);
		table.setRowsHeight(m_rowHeight);
		// Headers are hidden by giving them zero height rather than removing them.
		table.setColumnHeaderHeight(m_headerVis ? m_headerHeight : 0);
		
		table.setBackColor(m_headersBg);
		table.setLabelForeground(m_headersFg);
		table.setHorzGridLines(m_gridlinesHoriz);
		table.setVertGridLines(m_gridlinesVert);
		table.setGridLineColor(m_gridlineColor);
		
		table.setSelectionBackground(m_selBg);
		// The same selection background is used with and without focus, so selected rows look the
		// same either way.
		table.setSelectionBackgroundNoFocus(m_selBg);
		table.setSelectionForeground(m_selFg);
		
		table.setHideVertScrollbars(!m_scrollVis); table.setHideHorScrollbars(!m_scrollVis);
		
	}
	
	/**
	 * We override the default font-setting behaviour to keep track
	 * of the font for later-defined item properties.
	 * @param f A valid Font object... if null, no change occurs.
	 */
	public void setFont(Font f) {
		// A null font is ignored, so m_font, m_headerFont and both heights keep their previous
		// values.
		if (f == null) {
			return;
		}
		m_font = f;
		super.setFont(m_font);
		// Derive header font from font:
		m_headerFont = new Font(m_font.getFamily(),Font.BOLD,m_font.getSize());
		
		FontMetrics metrics = getFontMetrics(m_font);
		if (metrics != null) {
			// Row height follows the font's line height. For example, a font whose metrics report
			// a height of 16 gives 16-pixel rows, and 80 rows span 1280 pixels.
			m_rowHeight = metrics.getHeight();
		}
		// The bold header font can be taller than the plain font, so its height is measured on its
		// own.
		metrics = getFontMetrics(m_headerFont);
		if (metrics != null) {
			m_headerHeight = metrics.getHeight();
		}
		
		updateTable(m_table);
	}

	/**
	 * We override the default behaviour to keep track
	 * of the color for later-defined item properties.
	 * @param newColor A valid Color...
	 */
	public void setBackground(Color newColor) {
		
		// A null color falls back to white. m_bgColor is never set to null here, and
		// FakeCell.getBack reads it.
		if (newColor == null) {
			newColor = DEFAULT_BG_COLOR;
		}
		m_bgColor = newColor;
		
		super.setBackground(newColor);
		if (m_table != null) {
			m_table.setBackground(newColor);
		}
	}
	
	/**
	 * We override the default behaviour to keep track
	 * of the color for later-defined item properties.
	 * @param newColor A valid Color...
	 */
	public void setForeground(Color newColor) {
	
		// A null color falls back to black, which is what FakeCell.getFore returns afterwards.
		if (newColor == null) {
			newColor = DEFAULT_FG_COLOR;
		}
		m_fgColor = newColor;
		
		super.setForeground(newColor);
		if (m_table != null) {
			m_table.setForeground(newColor);
		}
	}

	
	/**
	 * Data model provided for preview of tables. 
	 */
	protected class GuiTableModel implements PVDataModelInterface {
		private PVTableInterface m_table = null;

		/**
		 * Both ends start at -1, so no row in the range 0 to 79 counts as selected until
		 * setSelectedRange is called.
		 */
		private int m_firstSelectedRow = -1;
		private int m_lastSelectedRow = -1;
		private boolean m_isFiring = true;
		private Font m_normalFont = null;
		private Font m_boldFont = null;
		private int m_rowCount = 0;
		private int m_colCount = 0;
		private FakeRow m_rows[];
		private FakeColumn m_cols[];
		private int m_requestNumber = 1;
		// Alphabet used for defining column headers:
		private static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		
		public GuiTableModel(PVTableInterface table) {
			m_table = table;
			// Set up some of our state variables:
			m_rowCount = 80;
			m_rows = new FakeRow[m_rowCount];
			for (int i=0; i < m_rowCount; i++) {
				m_rows[i] = new FakeRow(i);
			}
			m_colCount = 40;
			m_cols = new FakeColumn[m_colCount];
			for (int i=0; i < m_colCount; i++) {
				m_cols[i] = new FakeColumn(i);
			}
		}
		
		public void onPortChanged(int first, int second, int third, int fourth) {}

		public void onKey(int key) {}

		public Object conv(Object obj, int type) { return null; }
		
		public PVTableInterface getTable() {
			return m_table;
		}
		
		public void setTable(PVTableInterface table) {
			m_table = table;
		}

		public PVCellInterface getCell(int row, int col) {
			// An index outside 80 rows by 40 columns returns null instead of throwing. Each call
			// returns a new FakeCell.
			if (row >= 0 && row < m_rowCount) {
				if (col >= 0 && col < m_colCount) {
					return getRow(row).getCell(col);
				}
			}
			return null;		
		}
		public int getColumnCount() {
			return m_colCount;
		}
		
		public PVColumnInterface getColumn(int column) {
			if (column >= 0 && column < m_colCount) {
				return m_cols[column];
			}
			return null;
		}
		
		/**
		 * Columns are matched by identity, not equals. A column from another model gives -1.
		 */
		public int getColumn(PVColumnInterface pVColumn) {
			for (int i=0; i < m_colCount; i++) {
				if (m_cols[i] == pVColumn) {
					return i;
				}
			}
			return -1;
		}
		
		public int getRowCount() {
			return m_rowCount;
		}
		public PVRowInterface getRow(int row) {
			if (row >= 0 && row < m_rowCount) {
				return m_rows[row];
			}
			return null;
		}
		public int getRow(PVRowInterface PVRowInterface) {
			for (int i=0; i < m_rowCount; i++) {
				if (m_rows[i] == PVRowInterface) {
					return i;
				}
			}
			return -1;
		}
		/**
		 * A row not in this model has index -1, so the next row is row 0. The next row after row
		 * 79 is null.
		 */
		public PVRowInterface getNextRow(PVRowInterface PVRowInterface) {
			return getRow(getRow(PVRowInterface)+1);
		}
		public PVRowInterface getPrevRow(PVRowInterface PVRowInterface) {
			// The row before row 0, or before a row not in this model, is null.
			return getRow(getRow(PVRowInterface)-1);
		}
		public String getTextAt(int row, int col) {
			// Text is the column letter followed by the 1-based row number. For example, row 4,
			// column 27 gives "B5", because column labels wrap after 26.
			String colLabel = getColumnLabel(col);
			// Rows are number starting from 1:
			return (colLabel + (row+1));
		}
		public Object getValueAt(int row, int col) {
			return getTextAt(row, col);
		}
		public void setValueAt(Object obj, int row, int col) {
			// Don't support changing data as of now:
		}
		
		public boolean isTrue(Object obj) { return true; }
		
		public boolean isFiring() { return m_isFiring; }
		public void enableFiring(boolean enable) { m_isFiring = enable; }
		public void sort2(int first, boolean second, int third, int fourth,
				boolean fifth, int sixth, int seventh, int eighth) {}
		public int getFirstSelectedRow() { return m_firstSelectedRow; }
		public int getLastSelectedRow() { return m_lastSelectedRow; }
		public boolean isSelectedRow(int row) {
			// This is an inclusive range. If firstRow is greater than lastRow, no row is selected.
			return (row >= m_firstSelectedRow && row <= m_lastSelectedRow);
		}
		public void setSelectedRange(int firstRow, int lastRow) { 
			m_firstSelectedRow = firstRow;
			m_lastSelectedRow = lastRow;
		}
		public void setDragDropObject(Component component, Object obj) {}
		public void showInfo(String info) {}
		
		
		/**
		 * Little utility for defining column headers with letters of the alphabet
		 * @param n The column index
		 * @return The letter for the column
		 */
		protected String getColumnLabel(int n) {
			// Columns 26 to 39 reuse the letters A to N. A negative n stays negative after %, and
			// substring then throws StringIndexOutOfBoundsException.
			n %= alphabet.length();
			return alphabet.substring(n, n+1);
		}

		/**
		 * Fake row used for preview tables.
		 */
		protected class FakeRow implements PVRowInterface {

			private int m_rowNum;
			
			public FakeRow(int rownum) {
				m_rowNum = rownum;
			}

			/**
			 * Alignment for the row in the table.
			 * @return -1 always.
			 */
			public int getAlignment() {
				return -1;
			}

			/**
			 * @return null, no background color for this row.
			 */
			public Color getBack() {
				return null;
			}

			/**
			 * Gets the cell in this row for the specified column index.
			 * @param col The column number of the cell to return.
			 * @return The PVCellInterface for the specified column.
			 */
			public PVCellInterface getCell(int col) {
				return new FakeCell(m_rowNum, col);
			}

			/**
			 * Unused.
			 */
			public Component getComp() {
				return null;
			}

			/**
			 * Get the font to use when rendering this row.
			 * @return null for default font.
			 */
			public Font getFont() {
				return null;
			}

			/**
			 * Get the foreground color for this row; null for default.
			 * @return null for default.
			 */
			public Color getFore() {
				return null;
			}

			/**
			 * Get the alignment for the header of this row (if row headers are made visible).
			 * @return -1 always.
			 */
			public int getHeadAlign() {
				return -1;
			}

			/**
			 * Get the fore color for the header for this row (if row headers are made visible)
			 * @return null always.
			 */
			public Color getHeadFore() {
				return null;
			}

			/**
			 * Get the height of the row in Y pixels.
			 * @return The row height derived from the current font.
			 */
			public int getHeight() {
				// This reads the outer m_rowHeight on every call, so all rows follow the latest
				// font without being rebuilt.
				return m_rowHeight;
			}

			/**
			 * Get the image associated with the row.
			 * @return null always since no images supported as of now. 
			 */
			public Image getImage() {
				return null;
			}

			/**
			 * Get the label associated with the row. Default is "" - blank.
			 * @return The String label for the row.
			 */
			public String getLabel() {
				return "";
			}

			/**
			 * Whether to scale the image for the row. (Not supported).
			 * @return false always.
			 */
			public boolean getScale() {
				return false;
			}

			/**
			 * @return -1 always.
			 */
			public int getType() {
				return -1;
			}

			/**
			 * Whether the row is currently selected.
			 * @return The selectedness of the row.
			 */
			public boolean isSelected() {
				// Selection is taken only from the model's range; setSelected below does not
				// change it.
				return isSelectedRow(m_rowNum);
			}

			/**
			 * Does nothing; the selection comes from the model's selected range.
			 * @param selected Whether the row should be selected.
			 */
			public void setSelected(boolean selected) {

			}

		}
		
		/**
		 * Fake column class designed to be used with the FakeTableModel for previewing.
		 * 
		 */
		protected class FakeColumn implements PVColumnInterface {
			
			private int m_colNum;

			/**
			 * Constructor
			 * @param colnum The number of this column
			 */
			public FakeColumn(int colnum) {
				m_colNum = colnum;
			}
			
			/**
			 * @return In this case, we want Undefined alignment. (Each cell handles alignment instead).
			 */
			public int getAlignment() {
				return -1;
			}
			
			/**
			 * @return Column has no back color, so cell has free choice.
			 */
			public Color getBack() {
				return null;
			}
			
			/**
			 * Component associated with the column... unsupported.
			 */
			public Component getComp() {
				return null;
			}
			
			/**
			 * @return No font override: a null will cause default to be used.
			 */
			public Font getFont() {
				return null;
			}
			
			/**
			 * @return No fore color for column -- let the row or cell define this.
			 */
			public Color getFore() {
				return null;
			}
			
			/**
			 * @return The header alignment, 1 always.
			 */
			public int getHeadAlign() {
				return 1;
			}
			
			/**
			 * @return The color to use when displaying header text for this column.
			 */
			public Color getHeadFore() {
				// This reads the outer field each time, so a header color change shows without
				// rebuilding the columns.
				return m_headersFg;
			}
			
			/**
			 * @return The image to display instead of header text -- unsupported.
			 */
			public Image getImage() {
				return null;
			}
			
			/**
			 * The label to display in the header. In our case, it uses the alphabet.
			 * @return The letter for this column.
			 */
			public String getLabel() {
				return getColumnLabel(m_colNum);
			}
			
			/**
			 * Should the image be scaled to fit... Image not supported so false always.
			 * @return False
			 */
			public boolean getScale() {
				return false;
			}
			
			public int getType() {
				return -1;
			}
			
			/**
			 * Return the fixed widths of the columns.
			 */
			public int getWidth() {
				// Every column is 70 pixels wide and setWidth is ignored, so the 40 columns span
				// 2800 pixels.
				return DEFAULT_COLUMN_WIDTH;
			}
			
			/**
			 * @return false... a fake column can't be selected.
			 */
			public boolean isSelected() {
				return false;
			}
			
			/**
			 * Does nothing... labels are derived from the column number.
			 */
			public void setLabel(String label) {
			}
			
			/**
			 * Does nothing... column can't be selected.
			 */
			public void setSelected(boolean selected) {
			}
			
			/**
			 * Does nothing... column widths are fixed in the preview.
			 */
			public void setWidth(int width) {
			}

		}
		
		/**
		 * Fake cell that the FakeRow will provide.
		 * 
		 */
		protected class FakeCell implements PVCellInterface {
			private int m_rowNum;
			private int m_colNum;
			
			/**
			 * Constructor
			 * 
			 */
			public FakeCell(int rowNum, int colNum) {
				m_rowNum = rowNum;
				m_colNum = colNum;
			}

			/**
			 * @return 0 always.
			 */
			public int getAlignment() {
				return 0;
			}
			
			/**
			 * @return The background color of the table component.
			 */
			public Color getBack() {
				// These getters read the outer fields live. The font is null until setFont
				// receives a non-null font, and the background is null until setBackground runs.
				return GuiTable.this.m_bgColor;
			}
			
			/**
			 * @return null since an image or widget will never be associated with a fake cell.
			 */
			public Component getComp() {
				return null;
			}
			
			/**
			 * @return The font of the table component.
			 */
			public Font getFont() {
				return GuiTable.this.m_font;
			}
			
			/**
			 * @return The foreground color of the table component.
			 */
			public Color getFore() {
				return GuiTable.this.m_fgColor;
			}
			
			/**
			 * @return null since an image or widget will never be associated with a fake cell.
			 */
			public Image getImage() {
				return null;
			}
			
			/**
			 * @return null since list cells are not supported.
			 */
			public Vector getList() {
				return null;
			}
			
			/**
			 * @return false since images can't be scaled.
			 */
			public boolean getScale() {
				return false;
			}
			
			/**
			 * Return fixed type of cell, 0.
			 */
			public int getType() {
				return 0;
			}
			
			/**
			 * @return false... editable cells are not supported.
			 */
			public boolean isEditable() {
				return false;
			}

		}
	}
	
	/**
	 * PVTable modified for the previewing of the GUI component.
	 *
	 */
	protected static class MyPVTable extends PVTable {
		private final GuiTable guiTable;

		/**
		 * Constructor
		 * 
		 */
		public MyPVTable(GuiTable guiTable) {
			this.guiTable = guiTable;
		}
		
		/**
		 * paintBefore implemented to bypass the header and column drawing, drawing the rest.
		 * @see pv.awt.PVTable#paintBefore(java.awt.Graphics)
		 */
		protected void paintBefore(Graphics g) {
			// These overrides replace PVTable's before and after painting with just these two
			// calls.
			paintPanel(g);
		}
		
		protected void paintAfter(Graphics g) {
			paintComponents(g);
		}
	}
}
