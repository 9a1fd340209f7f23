/*
 * Boolean auto-format property, set through setAutoFormat, defaulting to true.
 */
package com.dalvavik.guidesigner.properties;

public class AutoFormatProperty extends NonGuiBooleanProperty {

	protected AutoFormatProperty() {
		super(Property.AUTO_FORMAT, "setAutoFormat", Boolean.TRUE);
	}
}
