package com.dalvavik.guidesigner.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;

/**
 * Text area component on the GUI.
 */
public class GuiTextArea extends GuiGenericComponent {
	
	private static final String INITIAL_TEXT = "";
	private static final int INITIAL_COLS = 10;
	private static final int INITIAL_ROWS = 2;
	private static final Color DEFAULT_BGCOLOR = Color.white;
	private static final Color DEFAULT_BGCOLOR_DISABLED = Color.gray;
	private static final Color DEFAULT_FGCOLOR = Color.black;
	private static final Color DEFAULT_FGCOLOR_DISABLED = Color.black;
	
	private String m_savedText = INITIAL_TEXT;
	private int m_rows = INITIAL_ROWS;
	private int m_cols = INITIAL_COLS;
	private int m_scrollbars = TextArea.SCROLLBARS_VERTICAL_ONLY;
	
	/**
	 * Field initializers run in textual order, so m_rows (2) and m_cols (10) are already set when
	 * this TextArea is built.
	 */
	private TextArea m_textArea = new TextArea(INITIAL_TEXT, m_rows, m_cols, m_scrollbars);
	
	/**
	 * Constructor
	 *
	 */
	public GuiTextArea(String newName) {
		super("TextArea", newName);

		// Set standard color:
		setBackground(DEFAULT_BGCOLOR);
		// The colors are set explicitly so a new component starts white on black.
		setForeground(DEFAULT_FGCOLOR);
	}
	
	/**
	 * Set the text of the text area to the given value.
	 * 
	 *  @param string The text to set the text area's text to.
	 */
	public void setValue(String string) {
		// getValue returns this saved copy, not the hidden TextArea's current text.
		m_textArea.setText(string);
		m_savedText = string;
	}
	
	/**
	 * Retrieve the text of the text area.
	 * 
	 * @return The text area's text.
	 */
	public String getValue() {
		return m_savedText;
	}

	/**
	 * Get the preferred size of the component from the text area.
	 * @return The preferred size
	 */
	public Dimension getPreferredSize() {
		// Sizing comes from the hidden TextArea, so it follows the rows, columns and font set
		// through this class.
		return m_textArea.getPreferredSize();
	}

	/**
	 * Get the minimum size of the component from the text area.
	 * @return The minimum size needed
	 */
	public Dimension getMinimumSize() {
		return m_textArea.getMinimumSize();
	}
	
	/**
	 * Actual background color that we'll allow to be set.
	 */
	public void setBackground(Color newColor) {
		if (newColor == null) {
			// A null color is replaced by the default for the enabled state at the time of this
			// call.
			newColor = isEnabled() ? DEFAULT_BGCOLOR : DEFAULT_BGCOLOR_DISABLED;
		}
		super.setBackground(newColor);
	}
	
	/**
	 * Actual foreground color that we'll allow to be set.
	 */
	public void setForeground(Color newColor) {
		if (newColor == null) {
			newColor = isEnabled() ? DEFAULT_FGCOLOR : DEFAULT_FGCOLOR_DISABLED;
		}
		super.setForeground(newColor);
	}
	/**
	 * Notify the textarea of font changes.
	 * @param f The new font for the textarea.
	 */
	public void setFont(Font f) {
		super.setFont(f);
		// Field initializers run only after the superclass constructor. If setFont is called
		// during that constructor, m_textArea is still null.
		if (m_textArea != null) {
			m_textArea.setFont(f);
		}
	}

	/**
	 * Remember and proxy off the rows to the text area:
	 * @param rows The number of rows to display
	 */
	public void setRows(int rows) {
		m_rows = rows;
		m_textArea.setRows(rows);	
	}
	
	/**
	 * Return the number of rows.
	 * @return The number of rows displayed
	 */
	public int getRows() {
		return m_rows;
	}
	
	/**
	 * Remember and proxy off the columns to the text area.
	 * @param columns The number of columns to render the textarea
	 */
	public void setColumns(int columns) {
		m_cols = columns;
		m_textArea.setColumns(columns);
	}
	
	/**
	 * Return the number of columns the text area displays.
	 * @return The number of columns.
	 */
	public int getColumns() {
		return m_cols;
	}
	
	/**
	 * Creates a copy of the text area complete with all properties applied to it. 
	 * @return This component's preview control.
	 * @see com.dalvavik.guidesigner.components.PreviewableComponentI#createPreviewComponent()
	 */
	public Component createPreviewComponent() {

		// Each preview is a new TextArea built from the stored rows, columns, scrollbar mode and
		// saved text.
		TextArea textarea = new TextArea(getValue(), m_rows, m_cols, m_scrollbars);
		
		// Copy basic properties (Position, color, fonts...) 
		GuiGenericComponent.copyBaseProperties(this, textarea);
		
		// The text is set again after the base properties are copied, so the preview ends up
		// showing the saved value.
		textarea.setText(getValue());

		return textarea;
	}

}
