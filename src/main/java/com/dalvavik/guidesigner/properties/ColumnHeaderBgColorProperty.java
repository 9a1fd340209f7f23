/*
 * Column-header background color property, checked against its default values. Setting it runs the
 * inherited color handling first and then, only when the GUI component is a GuiTable, pushes the
 * color to the table's header as well.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.designers.ComponentDesigner;

import java.awt.Color;

public class ColumnHeaderBgColorProperty extends NonGuiColorProperty {
	protected ColumnHeaderBgColorProperty() {
		super(Property.COLUMN_HEADER_BGCOLOR, "setColumnHeaderBgColor");
		setCheckForDefaultValues(true);
	}

	//-- Overridden accessor methods --
	protected void setComponentColor (ComponentDesigner component, Color newValue) {
		// Superclass handling runs for every component; components other than GuiTable receive
		// nothing beyond it.
		super.setComponentColor(component, newValue);
		GuiComponent guicomp = component.getGuiComponent();
		if(guicomp instanceof GuiTable) {
			((GuiTable)guicomp).setColumnHeaderBgColor(newValue);
		}
	}
	
	protected boolean getComponentInheritsColor(ComponentDesigner component) {
		return false; //always returns this is false by default
	}
}
