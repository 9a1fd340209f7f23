package com.dalvavik.guidesigner.components;

import com.dalvavik.guidesigner.properties.PropertyValueConstants;

import java.awt.Button;
import java.awt.Color;

import javax.swing.JButton;

public class GuiButton extends JButton implements GuiComponent {

	private static final String INITIAL_TEXT = "button";

	/**
	 * Creates a button with the initial text and the provided name.
	 *
	 * @param name
	 */
	public GuiButton(String name) {
		// The button always starts with the text "button"; the name passed in is only its
		// component name.
		super(INITIAL_TEXT);
		this.setName(name);
		// This goes through the override below, so null is replaced by BUTTON_BGCOLOR_DEFAULT.
		this.setBackground(null);	// assign default background color
	}


	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.GuiComponent#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		setText(value);
	}


	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.components.GuiComponent#getValue()
	 */
	public String getValue() {
		return getText();
	}


	/**
	 * Null never reaches AWT here, so the button never takes its background from its parent.
	 */
	public void setBackground(Color c) {
		if ( c == null ) {	// default background color is used
			c = PropertyValueConstants.BUTTON_BGCOLOR_DEFAULT;
		}
		super.setBackground(c);
	}


	public void setForeground(Color c) {
		if ( c == null ) {	// default textcolor is used
			c = PropertyValueConstants.BUTTON_FGCOLOR_DEFAULT;
		}
		super.setForeground(c);
	}


	/**
	 * The preview is a plain AWT Button. The colours copied into it are already resolved, so it
	 * needs no null handling.
	 */
	public java.awt.Component createPreviewComponent() {
		Button previewComponent;
		previewComponent = new Button(getValue());
		GuiGenericComponent.copyBaseProperties(this, previewComponent);
		return previewComponent;
	}
}
