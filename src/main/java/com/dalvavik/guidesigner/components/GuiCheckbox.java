/*
 * Swing check box whose label text is its value and whose checked state goes through getState and
 * setState.
 */
package com.dalvavik.guidesigner.components;

import javax.swing.JCheckBox;

public class GuiCheckbox extends JCheckBox implements GuiComponent {

	/**
	 * The name also becomes the initial text.
	 */
	public GuiCheckbox(String name) {
		super(name);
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

	public void setState(boolean on) {
		setSelected(on);
	}

	public boolean getState() {
		return isSelected();
	}


	public java.awt.Component createPreviewComponent() {
		GuiCheckbox previewComponent;
		// The preview is named after the current text, not after getName.
		previewComponent = new GuiCheckbox(getValue());
		GuiGenericComponent.copyBaseProperties(this, previewComponent);
		previewComponent.setState(isSelected());
		return previewComponent;
	}
}
