/*
 * Typed text field designer for DateField; it passes the window name, the design component, the
 * DATEFIELD type and its Droplets name to TypedTextFieldDesigner.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

public class DateFieldDesigner extends TypedTextFieldDesigner {

	public static ComponentType getComponentType() {
		return ComponentType.DATEFIELD;
	}
	
	public DateFieldDesigner(String windowName,
									DesignComponentI designerComponent) {
		super (windowName, designerComponent, getComponentType(), "DateField");
	}
}
