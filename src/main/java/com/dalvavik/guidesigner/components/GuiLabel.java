package com.dalvavik.guidesigner.components;

import com.dalvavik.guidesigner.properties.PropertyValueConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;

/**
 * A label that contains simple text. Hint: label uses FontMetrics to calculate the size of the component.
 */
public class GuiLabel extends Label implements GuiComponent {

	private static final String INITIAL_TEXT = "label";

	/**
	 * Recalculated on setFont, keeping a forced width.
	 */
	private Dimension m_size = new Dimension(0, 0);		// size of the component
	private boolean m_forceWidth = false;	// if true, the width set by setMinimumWidth is kept

	/**
	 * Creates a label with the initial text and the provided name.
	 *
	 * @param name
	 */
	public GuiLabel(String name) {
		this(INITIAL_TEXT, name);
	}


	public GuiLabel(String text, String name) {
		super(text);
		this.setName(name);
	}

	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.GuiComponent#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		// The text is replaced first, because the size is measured from getText().
		setText(value);
		// set the size of the box to minimum
		calculateSize();
	}


	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.GuiComponent#getValue()
	 */
	public String getValue() {
		return getText();
	}

	/**
	 * Set a fixed width for the component. Values <= 0 are ignored; otherwise the width
	 * is kept on later size calculations.
	 *
	 * @param minibleWidth
	 */
	public void setMinimumWidth(int minibleWidth) {
		// Recalculating first updates the height from the current font; a positive width then
		// overrides the width and stays forced. A value of zero or less leaves any earlier forced
		// width in place.
		calculateSize();
		if ( minibleWidth > 0) {
			m_size.width = minibleWidth;
			m_forceWidth = true;
		}
	}


	/**
	 * Without a font, the size keeps its previous values.
	 */
	protected void calculateSize() {
		if ( m_size == null ) {
			m_size = new Dimension(0, 0);
		}
		int forcedWidth = m_size.width;	// used to store current forced width until new calculation is done
		Font f = getFont();
		if ( f != null ) {
			calculateSize(f, getFontMetrics(f), getText(), m_size);
		}

		if ( m_forceWidth ) {
			// in this case, a fixed width is set; this is only set once (by the caller)
			// and must not be changed afterwards.
			m_size.width = forcedWidth;
		}
	}
	
	/**
	 * The height is max ascent plus max descent plus leading, and the width is the text width plus
	 * 1, so 30 px of text gives 31. Without font or metrics the size is left unchanged.
	 */
	protected static void calculateSize(Font f, FontMetrics fm, String text, Dimension size) {
		if ( (f != null) && (fm != null) ) {
			size.height = (fm.getMaxAscent() + fm.getMaxDescent() + fm.getLeading());
			size.width = fm.stringWidth(text) + 1;  // extra 1 pixel to the right to be able to see the border...
		}
	}


	public Dimension getPreferredSize() {
		// currently, we do not have preferred sizes; the minimum size is used
		// instead...
		return getMinimumSize();
	}


	/**
	 * This returns the cached Dimension itself, so a caller that changes it changes this label's
	 * size.
	 */
	public Dimension getMinimumSize() {
		if ( m_size == null ) {
			calculateSize();
		}
		return m_size;
	}


	public void setFont(Font f) {
		// font changes possibly result in size changes
		super.setFont(f);
		// Recalculated with the new font; a forced width is kept.
		calculateSize();
	}


	public void paint(Graphics g) {
		// fill the label area with background color
		g.setColor(this.getBackground());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		//... and then draw the text; LEFT, CENTER and RIGHT (0, 1, 2) put none, half or all of the
		// spare width before it
		g.setColor(getForeground());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		g.drawString(getText(), (getWidth() - fm.stringWidth(getText())) * getAlignment() / 2,
			(getHeight() + fm.getAscent() - fm.getDescent()) / 2);
	}


	public void setForeground(Color c) {
		if ( c == null ) {	// default textcolor is used
			c = PropertyValueConstants.LABEL_FGCOLOR_DEFAULT;
		}
		super.setForeground(c);
	}


	/**
	 * The preview starts with the initial text, which setValue then replaces and resizes.
	 */
	public java.awt.Component createPreviewComponent() {
		GuiLabel previewComponent;
		// create label with correct name and text
		previewComponent = new GuiLabel(getName());
		previewComponent.setValue(getValue());
		GuiGenericComponent.copyBaseProperties(this, previewComponent);
		return previewComponent;
	}

}
