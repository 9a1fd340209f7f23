/*
 * Boolean column-header visibility property defaulting to true; after the inherited handling, the
 * value is also applied to the GUI component when it is a GuiTable.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.designers.ComponentDesigner;

public class ColumnHeadersVisibleProperty extends NonGuiBooleanProperty {
	protected ColumnHeadersVisibleProperty() {
		super(Property.COLUMN_HEADERS_VISIBLE, "setColumnHeadersVisible", Boolean.TRUE);
	}
	
	protected void setBoolean (ComponentDesigner component, Boolean newValue) {
		// The inherited handling runs first; the unboxing that follows needs newValue non-null for
		// GuiTable components.
		super.setBoolean(component, newValue);
		
		GuiComponent comp = component.getGuiComponent();
		if(comp instanceof GuiTable) {
			((GuiTable)comp).setColumnHeadersVisible(newValue.booleanValue());
		}
	}
}
