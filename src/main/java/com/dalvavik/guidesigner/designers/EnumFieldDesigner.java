/*
 * Typed text field designer for EnumField with a three-argument constructor format whose middle
 * argument is a new ParseTable.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

public class EnumFieldDesigner extends TypedTextFieldDesigner {

	public static ComponentType getComponentType() {
		return ComponentType.ENUMFIELD;
	}
	
	public EnumFieldDesigner(String windowName,
									DesignComponentI designerComponent) {
		super (windowName, designerComponent, getComponentType(), "EnumField");
	}
	
	protected int getConstructorArgCount() {
		return 3;
	}
	
	protected String getConstructorArgFormat() {
		// Three comma-separated entries, matching getConstructorArgCount(); only {0} is a
		// placeholder.
		return "{0}, new ParseTable(), this";
	}
}
