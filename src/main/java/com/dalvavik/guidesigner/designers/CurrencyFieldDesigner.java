/*
 * Typed text field designer for CurrencyField that gives TypedTextFieldDesigner its component
 * type, its Droplets name and a three-argument constructor format.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;

public class CurrencyFieldDesigner extends TypedTextFieldDesigner {

	public static ComponentType getComponentType() {
		return ComponentType.CURRENCYFIELD;
	}
	
	public CurrencyFieldDesigner(String windowName,
									DesignComponentI designerComponent) {
		super (windowName, designerComponent, getComponentType(), "CurrencyField");
	}
	
	protected int getConstructorArgCount() {
		return 3;
	}
	
	protected String getConstructorArgFormat() {
		// Three comma-separated entries, matching getConstructorArgCount().
		return "{0}, java.util.Locale.US, this";
	}
}
