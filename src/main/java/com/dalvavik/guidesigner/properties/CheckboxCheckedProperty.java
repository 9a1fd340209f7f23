/*
 * Maps the checked flag onto a GuiCheckbox's state; both accessors cast the GUI component, so they
 * require it to be a GuiCheckbox.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiCheckbox;
import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.BooleanValue;

public class CheckboxCheckedProperty extends BooleanValue {

	protected CheckboxCheckedProperty() {
		super(Property.CHECKBOX_CHECKED, "setChecked", 
			PropertyValueConstants.CHECKBOX_CHECKED_DEFAULT);
	}
	
	public void setBoolean(ComponentDesigner component, Boolean newValue) {

		((GuiCheckbox)component.getGuiComponent()).
			setState(newValue);
	}

	public Boolean getBoolean(ComponentDesigner component) {

		// Converts the primitive state to the shared Boolean constants instead of allocating a new
		// Boolean.
		return ((GuiCheckbox)component.getGuiComponent()).
			getState() ? Boolean.TRUE : Boolean.FALSE;
	}
}
