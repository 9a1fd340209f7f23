package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

public class DragOverFgColorProperty extends NonGuiColorProperty {
	protected DragOverFgColorProperty() {
		super(Property.DRAG_OVER_FGCOLOR, 
			"setDragOverFgColor");
		setCheckForDefaultValues(true);
	}

	//-- Overridden accessor methods --
	protected boolean getComponentInheritsColor(ComponentDesigner component) {
		// This colour never counts as inherited, so it is always compared against its own default.
		return false; //always returns this is false by default
	}
}
