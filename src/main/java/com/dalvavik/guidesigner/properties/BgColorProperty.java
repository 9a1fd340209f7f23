/*
 * Binds a color property to the AWT background of the designer's GUI component, reading and
 * writing it directly, while whether the color is inherited is answered by the designer.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.ColorValue;

import java.awt.Color;

public class BgColorProperty extends ColorValue {

	protected BgColorProperty() {
		super(Property.BGCOLOR, "setBgColor");
	}

	//-- Overridden accessor methods --
	protected Color getComponentColor(ComponentDesigner component) {
		return component.getGuiComponent().getBackground();
	}
	
	protected void setComponentColor(ComponentDesigner component, Color color) {
		component.getGuiComponent().setBackground(color);
	}
	
	protected boolean getComponentInheritsColor(ComponentDesigner component) {
		return component.getComponentInheritsBgColor();
	}
}
