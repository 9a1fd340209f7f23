/*
 * A designer radio button whose value is its visible text; its preview is a new button built from
 * that text, given the base properties and the current selection.
 */
package com.dalvavik.guidesigner.components;

import javax.swing.JRadioButton;

public class GuiRadioButton extends JRadioButton implements GuiComponent {

	public GuiRadioButton(String name) {
		super(name);
		// The name is set only here, so a later setValue changes the text but not the name.
		setName(name);
	}

	/**
	 * Get the visible text on the button.
	 */
	public String getValue() {
		return getText();
	}

	public void setValue(String value) {
		setText(value);
	}

	public java.awt.Component createPreviewComponent() {
		GuiRadioButton previewComponent = new GuiRadioButton(getValue());
		GuiGenericComponent.copyBaseProperties(this, previewComponent);
		previewComponent.setSelected(isSelected());
		return previewComponent;
	}
}
