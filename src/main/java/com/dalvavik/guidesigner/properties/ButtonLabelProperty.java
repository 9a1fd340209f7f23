/*
 * Button label string property, set through setLabel, empty by default.
 */
package com.dalvavik.guidesigner.properties;

public class ButtonLabelProperty extends NonGuiStringProperty {
	protected ButtonLabelProperty() {
		super(Property.BUTTON_LABEL, "setLabel", "");
		setCheckForDefaultValues(true);
	}
}
