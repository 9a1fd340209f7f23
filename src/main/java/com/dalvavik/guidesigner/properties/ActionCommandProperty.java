/*
 * Defines the action-command string property, set through setActionCommand, empty by default.
 */
package com.dalvavik.guidesigner.properties;

public class ActionCommandProperty extends NonGuiStringProperty {
	protected ActionCommandProperty() {
		super(Property.ACTION_COMMAND, "setActionCommand", "");
		setCheckForDefaultValues(true);
	}
}
