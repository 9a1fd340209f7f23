package com.dalvavik.guidesigner.components;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTextField;

/**
 * Text field component on the GUI.
 */
public class GuiTextField extends JTextField implements GuiComponent {
	
	private static final String INITIAL_TEXT = "";
	private static final Color DEFAULT_BGCOLOR = Color.white;
	private static final Color DEFAULT_BGCOLOR_DISABLED = Color.gray;
	private static final Color DEFAULT_FGCOLOR = Color.black;
	private static final Color DEFAULT_FGCOLOR_DISABLED = Color.black;
	
	private static final int INITIAL_COLS = 10;
	
	/**
	 * A non-null value means the last setText failed and this text is still waiting to be applied.
	 */
	private String m_savedText = null;
	
	private Icon m_typeIcon = null;
	
	/**
	 * These null initializers run after the JTextField constructor, so they discard any color
	 * stored by an overridden setter during construction.
	 */
	private Color m_bgColor = null;
	private Color m_fgColor = null;
	
	/**
	 * Constructor
	 * 
	 * @param newName
	 *            The name to assign to the component.
	 */
	public GuiTextField(String newName) {
		this(newName, null);
		
		// This applies the default colors. The two-argument constructor does not do this.
		setBackground(null);
		setForeground(null);
	}
	
	public GuiTextField(String newName, Icon typeIcon) {
		
		// Set start sizes:
		super(INITIAL_TEXT, INITIAL_COLS);

		m_typeIcon = typeIcon;
		setName(newName);
	}
	
	/**
	 * Set the text of the textfield to the given value.
	 * 
	 *  @param string The text to set the textfield's text to.
	 */
	public void setValue(String string) {
		setText(string);
	}
	
	/**
	 * Override JTextField's text
	 * @param newtext The text to set for the field
	 */
	public void setText(String newtext) {
		// Null is stored as "", so a pending m_savedText is never null.
		if (newtext == null) {
			newtext = "";
		}
		try {
			super.setText(newtext);
			m_savedText = null;
		} catch(NullPointerException e) {
			// Failed: keep the text so it can be retried later.
			m_savedText = newtext;
			GuiBaseException.warnUserOfError(this, e, false, 
			"JTextField.setText failed, store text instead.");
		}
	}
	
	/**
	 * Return the text of the textfield; if we had a problem last setting the text,
	 * retry.
	 * @return The text from the field
	 */
	public String getText() {
		if (m_savedText != null) {
			GuiBaseException.printDebugMessage(this,
					"Trying to recover from last JTextField.setText failure.");
			setText(m_savedText);
			// setText sets m_savedText back to null only when the retry succeeds. After a failed
			// retry the saved text is returned, and the user is warned again.
			if (m_savedText != null) {
				// Failed, keep trying.
				return m_savedText;
			}
			GuiBaseException.printDebugMessage(this,
					"Successfully recovered from last JTextField.setText failure.");
		}
		return super.getText();
	}
	
	/**
	 * Retrieve the text of the textfield.
	 * 
	 * @return The textfield text.
	 */
	public String getValue() {
		return getText();
	}

	public void setBackground(Color color) {
		// The requested color, possibly null, is kept so that setEnabled can choose the matching
		// default again.
		m_bgColor = color;
		if (color == null) {
			color = isEnabled() ? DEFAULT_BGCOLOR : DEFAULT_BGCOLOR_DISABLED;
		} 
		super.setBackground(color);
	}
	
	/**
	 * Remembers the given color; null selects the default color for the enabled state.
	 */
	public void setForeground(Color color) {
		m_fgColor = color;
		if (color == null) {
			color = isEnabled() ? DEFAULT_FGCOLOR : DEFAULT_FGCOLOR_DISABLED;
		}
		super.setForeground(color);
	}
	
	/**
	 * Wrapper for the setEnabled method that allows colors to be reset appropriately.
	 * 
	 */
	public void setEnabled(boolean enabled) {
		// The superclass call comes first so that isEnabled already reports the new state when the
		// default colors are chosen.
		super.setEnabled(enabled);
		setBackground(m_bgColor);
		setForeground(m_fgColor);
	}

	/**
	 * Paint (redraw) the textfield and its type icon.
	 * @param g Graphics context to paint into.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		if (m_typeIcon != null) {
			// The icon is drawn over the text at the right edge, 3 pixels in and 1 pixel down. For
			// example, width 100 and a 16-pixel icon give x = 81.
			m_typeIcon.paintIcon(this, g, getWidth() - m_typeIcon.getIconWidth() - 3, 1);
		}
	}

	/**
	 * Creates a copy of the textfield complete with all properties applied to it. 
	 * @return This component's preview control.
	 * @see com.dalvavik.guidesigner.components.PreviewableComponentI#createPreviewComponent()
	 */
	public Component createPreviewComponent() {

		// The one-argument constructor is used, so the preview has no type icon.
		GuiTextField textfield = new GuiTextField(getName());
		
		// Copy basic properties (Position, color, fonts...) 
		GuiGenericComponent.copyBaseProperties(this, textfield);
		
		// getValue may retry a pending failed setText before its text is copied.
		textfield.setValue(getValue());

		return textfield;
	}

}
