/*
 * Typed text field designer for IntField; it passes the window name, the design component, the
 * INTFIELD type and its Droplets name to TypedTextFieldDesigner.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

public class IntFieldDesigner extends TypedTextFieldDesigner {

	public static ComponentType getComponentType() {
		return ComponentType.INTFIELD;
	}
	
	public IntFieldDesigner(String windowName,
									DesignComponentI designerComponent) {
		super (windowName, designerComponent, getComponentType(), "IntField");
	}
}
