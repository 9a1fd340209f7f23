/*
 * Stands in on the designer canvas as the generic box labelled "List" while holding a selected
 * value and a copied item array. Only createPreviewComponent turns these into a real
 * java.awt.List: it adds the items in order, then selects the index whose item equals the value,
 * and copies the base properties.
 */
package com.dalvavik.guidesigner.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.List;

public class GuiList
	extends GuiGenericComponent
	implements ComponentWithItemsI {

	// default component colors
	private static final Color DEFAULT_BG_COLOR = Color.white;
	private static final Color DEFAULT_FG_COLOR = Color.black;

	// the current value of the list
	private String m_value = "";

	private String[] m_items = null;

	public GuiList(String guiName) {
		super("List", guiName);
	}



	public String getValue() {
		return m_value;
	}


	public void setValue(String value) {
		m_value = value;
	}


	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.ComponentWithItemsI#setItems(java.lang.String[])
	 */
	public void setItems(String[] items) {
		if ( items == null ) {
			m_items = null;
		}
		else {
			// A copy is stored so later changes to the caller's array do not alter the items.
			m_items = new String[items.length];
			System.arraycopy(items, 0, m_items, 0, items.length);
		}
	}

	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.ComponentWithItemsI#getItems()
	 */
	public String[] getItems() {
		return m_items;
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

	
	/**
	 * Returns the first index whose item equals m_value, or -1 with no items or no match; e.g.
	 * items {"a","b","a"} and value "a" give 0.
	 */
	protected int findSelectedIndex() {
		if ( m_items == null ) {
			return -1;
		}
		else {
			for (int i = 0; i < m_items.length; i++) {
				if ( m_items[i].equals(m_value) ) {
					return i;
				}
			}
		}
		return -1;
	}

	
	protected void addItems(java.awt.List list) {
		if ( m_items != null) {
			for (int i = 0; i < m_items.length; i++) {
				list.add(m_items[i]);
			}
		}
	}
	
	
	public Component createPreviewComponent() {
		List previewComponent;
		previewComponent = new List();
		addItems(previewComponent);
		previewComponent.select(findSelectedIndex());
		GuiGenericComponent.copyBaseProperties(this, previewComponent);
		return previewComponent;
	}
}
