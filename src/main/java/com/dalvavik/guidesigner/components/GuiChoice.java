package com.dalvavik.guidesigner.components;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComboBox;

public class GuiChoice
	extends JComboBox
	implements GuiComponent, ComponentWithItemsI {

	private String m_value = "";
	private String[] m_items = null;

	// predefined colors
	private static final Color DEFAULT_BG_COLOR = Color.white;
	private static final Color DEFAULT_FG_COLOR = Color.black;


	public GuiChoice(String name) {
		super();
		this.setName(name);
	}


	/**
	 * Return the currently selected value
	 */
	public String getValue() {
		return m_value;
	}


	/**
	 * setSelectedItem does nothing for a string that is not among the items, but m_value is still
	 * stored. getValue returns m_value, not what the user picked.
	 */
	public void setValue(String value) {
		setSelectedItem(value);
		m_value = value;
	}


	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.ComponentWithItemsI#setItems(java.lang.String[])
	 */
	public void setItems(String[] items) {
		// A copy is stored so later changes to the caller's array do not alter the items. After
		// refilling, m_value is kept, but the shown selection is the first item.
		if ( items == null ) {
			m_items = null;
		}
		else {
			m_items = new String[items.length];
			System.arraycopy(items, 0, m_items, 0, items.length);
		}
		removeAllItems();
		if (items != null) {
			for (int i = 0; i < m_items.length; i++) {
				this.addItem(m_items[i]);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.ComponentWithItemsI#getItems()
	 */
	public String[] getItems() {
		return m_items;
	}



	/**
	 * On the designer canvas the combo box has no parent that lays out its arrow button.
	 */
	public void paint(Graphics g) {
		doLayout();
		super.paint(g);
	}


	public void setBackground(Color c) {
		if ( c == null ) {	// default background color is used
			c = DEFAULT_BG_COLOR;
		}
		super.setBackground(c);
	}


	public void setForeground(Color c) {
		if ( c == null ) {	// default textcolor is used
			c = DEFAULT_FG_COLOR;
		}
		super.setForeground(c);
	}


	public Component createPreviewComponent() {
		Choice previewComponent;
		previewComponent = new Choice();
		if (m_items != null) {
			for (int i = 0; i < m_items.length; i++) {
				previewComponent.addItem(m_items[i]);
			}
		}
		// This selects after the items are added; selecting earlier would find nothing.
		previewComponent.select(m_value);
		GuiGenericComponent.copyBaseProperties(this, previewComponent);
		return previewComponent;
	}
}
