package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiButton;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

import java.text.MessageFormat;

/**
 * Handles the graphic representation and code generation for a button.
 */
public class ButtonDesigner extends ComponentDesigner {

	/**
	 * The type is exposed statically so the constructor can pass it to the superclass before any
	 * instance field exists.
	 */
	public static ComponentType getComponentType() {
		return ComponentType.BUTTON;
	}

	// The button shown in the designer
	protected GuiButton m_button = null;

	/**
	 * Create a button with a text value.
	 */
	public ButtonDesigner(String value, DesignComponentI designComponent) {
		// The button stores its own colors, so neither color is marked as inherited, and it has no
		// start code.
		super(designComponent, getComponentType(), "Button", false, false);
		m_button = new GuiButton(value);
	}

	/**
	 * Get the button (GuiComponent)
	 */
	public GuiComponent getGuiComponent() {
		return m_button;
	}

	/**
	 * Get the arguments for a button's constructor: the layout placement, the value and the parent window.
	 */
	protected String getConstructorArgs() {
		// Produces "<bounds>, <value>, this". restoreConstructorArgumentsFromState expects exactly
		// these three arguments in this order.
		return MessageFormat.format("{0}, {1}, this", new String[] {generateBounds(), PropertyValue.VALUE.generate(this)});
	}

    /**
     * @see ComponentDesigner#restoreConstructorArgumentsFromState
     */
    protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs) throws ArgumentParsingException {
        // The count must match the three pieces written by getConstructorArgs. Any other length
        // means the saved code is not a button constructor.
        if ((constructorArgs == null) || (constructorArgs.length != 3)) {
            throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
        }

        restoreLayoutPlacement(constructorArgs[0]);

        // The value must be a plain expression, not a "new ..." object. A null entry is rejected
        // the same way.
        if ((constructorArgs[1] == null) || constructorArgs[1].isNewObject()) {
            throw new ArgumentParsingException(getThisComponentType(), "Constructor expects a string value but received a new object.");
        }

        restoreField(Property.VALUE.getValue(), constructorArgs[1].getValue());
        // The third argument must be the literal "this"; restoreParentWindow rejects anything
        // else.
        restoreParentWindow(constructorArgs[2]);
    }
}
