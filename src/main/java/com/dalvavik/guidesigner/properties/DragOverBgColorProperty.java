package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

public class DragOverBgColorProperty extends NonGuiColorProperty {
	protected DragOverBgColorProperty() {
		super(Property.DRAG_OVER_BGCOLOR, 
			"setDragOverBgColor");
		setCheckForDefaultValues(true);
	}

	//-- Overridden accessor methods --
	protected boolean getComponentInheritsColor(ComponentDesigner component) {
		// This colour never counts as inherited, so it is always compared against its own default.
		return false; //always returns this is false by default
	}
}
