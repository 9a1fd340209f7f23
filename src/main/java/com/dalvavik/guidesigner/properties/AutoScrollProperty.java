/*
 * Boolean auto-scroll property, set through setAutoScroll, defaulting to false.
 */
package com.dalvavik.guidesigner.properties;

public class AutoScrollProperty extends NonGuiBooleanProperty {

	protected AutoScrollProperty() {
		super(Property.AUTO_SCROLL, "setAutoScroll", Boolean.FALSE);
	}
}
