/*
 * Typed text field designer for DoubleField; it passes the window name, the design component, the
 * DOUBLEFIELD type and its Droplets name to TypedTextFieldDesigner.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

public class DoubleFieldDesigner extends TypedTextFieldDesigner {

	public static ComponentType getComponentType() {
		return ComponentType.DOUBLEFIELD;
	}
	
	public DoubleFieldDesigner(String windowName,
									DesignComponentI designerComponent) {
		super (windowName, designerComponent, getComponentType(), "DoubleField");
	}
}
