/*
 * Designs an ImageButton: a GuiGenericComponent stands for it, and its properties are the image
 * and label entries below. Its constructor text carries the bounds, the VALUE property and the
 * parent. restoreConstructorArgumentsFromState reverses that text and puts argument 1 back into
 * VALUE. A save and reload therefore keeps the value only as long as both methods use the same
 * three-argument order.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiGenericComponent;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

import java.text.MessageFormat;

/**
 * Handles ImageButtons
 */
public class ImageButtonDesigner extends ComponentDesigner {

	/*
	 * Static Members
	 */
	public static final Property[] DROPLETS_PROPERTIES =
		appendToDropletsComponentProperties(new Property[] {
				Property.IMAGE_SET_NAME,
				Property.USE_IMAGE_SIZE,
				Property.IMAGE_WIDTH,
				Property.IMAGE_HEIGHT,
				Property.BUTTON_LABEL,
				Property.ACTION_COMMAND
		});

	/*
	 * Static Methods
	 */
	public static ComponentType getComponentType() {
		return ComponentType.IMAGEBUTTON;
	}
	
	/* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsProperties()
     */
    public Property[] getDropletsProperties() {
    	// Returns the same shared static array on every call, not a copy.
    	return DROPLETS_PROPERTIES;
    }

	/*
	 * Members
	 */
	protected GuiGenericComponent m_imageButton;
	
	/**
	 * Constructor
	 */
	public ImageButtonDesigner (String windowName, DesignComponentI designComponent) {
		super (designComponent, getComponentType(), "ImageButton", false, false);
		// Uses getDropletsName() after super(...) has run, and windowName as the component name.
		m_imageButton = new GuiGenericComponent(getDropletsName(), windowName);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentLocator#getGuiComponent()
	 */
	public GuiComponent getGuiComponent() {
		return m_imageButton;
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getConstructorArgs()
	 */
	protected String getConstructorArgs () {
		String format = "{0}, {1}, this";

		// With bounds text B and generated value text V this gives "B, V, this", which is three
		// arguments.
		return MessageFormat.format(format,
								new String[] {
									generateBounds(),
									PropertyValue.VALUE.generate(this)
								});
	}

	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentDesigner#restoreConstructorArgumentsFromState(com.dalvavik.guidesigner.ComponentState.ConstructorArgs[])
	 */
	protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs)
		throws ArgumentParsingException
	{
		// Exactly three arguments are expected: bounds, value, parent window.
		if ((constructorArgs == null) || (constructorArgs.length != 3)) {
			throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
		}

		// Import height/width
		restoreLayoutPlacement(constructorArgs[0]);
		
		// Use the form name as the value
		if ((constructorArgs[1] != null) && !constructorArgs[1].isNewObject()) {
			// Only a plain value, not a new object, can be stored into the VALUE field.
			restoreField(Property.VALUE.getValue(), constructorArgs[1].getValue());
		} else {
			// Both a null argument and a new-object argument end here; either one aborts the
			// restore before the parent window is set.
			throw new ArgumentParsingException(getThisComponentType(), "Constructor expects a string value but received a new object.");
		}

		// Runs only after the value was accepted.
		restoreParentWindow(constructorArgs[2]);
	}
}
