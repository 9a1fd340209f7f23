package com.dalvavik.guidesigner.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Generic GUI component; is used for components with no concrete Java implementation.
 */

public class GuiGenericComponent extends GuiLabel {

	// predefined colors
	private static final Color m_bgColor = Color.white;
	private static final Color m_fgColor = Color.black;

	private String m_componentName;
	private String m_value = "";
	private Dimension m_componentSize;

	/**
	 * The label text is fixed to componentName through super.setValue. This class's own setValue
	 * only stores m_value, which is never drawn.
	 */
	public GuiGenericComponent(String componentName, String guiName) {
		super(componentName, guiName);
		m_componentName = componentName;
		super.setValue(m_componentName);
		// That size was measured before any font is known; measure again when first asked.
		m_componentSize = null;
	}

	public String getComponentName() {
		return m_componentName;
	}

	public void setValue(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	/**
	 * The size is cached and returned as the same Dimension object. It is not kept while there is
	 * no font, and only setFont clears it otherwise, so value changes never resize the component.
	 */
	public Dimension getPreferredSize() {
		return cachedSize();
	}

	public Dimension getMinimumSize() {
		return cachedSize();
	}

	private Dimension cachedSize() {
		if (m_componentSize == null) {
			calculateSize();
		}
		Dimension size = m_componentSize;
		if (getFont() == null) {
			m_componentSize = null;
		}
		return size;
	}

	/**
	 * The width is the name's width plus 1 from calculateSize plus 6, so 40 px of text gives 47.
	 * Without a font the size is 6 by 0.
	 */
	protected void calculateSize() {
		m_componentSize = new Dimension(0, 0);
		Font f = getFont();
		if (f != null) {
			calculateSize(f, getFontMetrics(f), m_componentName, m_componentSize);
		}
		m_componentSize.width += 6;  // 6 pixels
	}

	public void setFont(Font f) {
		super.setFont(f);
		m_componentSize = null;
	}

	public void paint(Graphics g) {

		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();

		int componentWidth = this.getWidth();
		int componentHeight = this.getHeight();
		// This centres the name. A width of 60 with 40 px of text starts at 10; a height of 20
		// with ascent 12 gives baseline 14.
		int startx = (componentWidth - fm.stringWidth(m_componentName)) / 2;
		int starty = (componentHeight + fm.getAscent()) / 2 - 2;

		// draw background and rectangle
		g.setColor(m_bgColor);
		// Fixed white and black are always used here, not the component's own colours.
		g.fillRect(0, 0, componentWidth, componentHeight);
		g.setColor(m_fgColor);		
		g.drawString(m_componentName, startx, starty);
		g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
	}


	public java.awt.Component createPreviewComponent() {
		GuiGenericComponent previewComponent;
		// get name for label; note that the name of the label is the same
		// as the name of the component!
		previewComponent = new GuiGenericComponent(m_componentName, getName());
		copyBaseProperties(this, previewComponent);
		return previewComponent;
	}
	


	/**
	 * Copy the "basic properties" of one AWT component into another AWT component. The "basic properties"
	 * are those properties that are available for all GUI components, such as color, font etc.
	 */
	public static void copyBaseProperties(java.awt.Component source, java.awt.Component destComp) {
		// Name, size and value are not copied. A destination that maps null colours to defaults
		// applies that mapping here.
		destComp.setVisible(source.isVisible());
		destComp.setFont(source.getFont());
		destComp.setForeground(source.getForeground());
		destComp.setBackground(source.getBackground());
		destComp.setEnabled(source.isEnabled());
	}

}
