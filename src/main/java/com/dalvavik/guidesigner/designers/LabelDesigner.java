/*
 * Designs a Droplets Label, backed by a GuiLabel built from the window name rather than a generic
 * component. Its constructor text carries the bounds, the VALUE property and the parent.
 * restoreConstructorArgumentsFromState reads those three back and stores argument 1 in VALUE, so
 * the two methods must keep one argument order. It also declares label display properties and a
 * DROP event.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiLabel;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

import java.text.MessageFormat;

/**
 * Designer for the Droplets Label component.
 */
public class LabelDesigner extends ComponentDesigner {

	/*
	 * Static Members
	 */
	public static final Property[] DROPLETS_PROPERTIES =
		appendToDropletsComponentProperties(new Property[] {
				Property.LABEL_WIDTH,
				Property.LABEL_ALIGNMENT,
				Property.IS_MOVE_HANDLE,
				Property.LABEL_SHADOW,
				Property.LABEL_MARGIN,
				Property.DRAG_OVER_FGCOLOR,
				Property.DRAG_OVER_BGCOLOR
			},
			new Property[] {
				Property.FOCUSTRAVERSABLE
			});
	
    /**
     * DROP is added through appendToDropletsComponentEvents, and getDropletsEvents hands out this
     * shared array.
     */
    public static final EventProperty[] DROPLETS_EVENTS =
        appendToDropletsComponentEvents(new EventProperty[] {
            EventProperty.DROP
    	});

	/*
	 * Static Methods
	 */
	public static ComponentType getComponentType() {
		return ComponentType.LABEL;
	}
	
	/*
	 * Members
	 */
	protected GuiLabel m_label;
	
	/**
	 * Constructor
	 */
	public LabelDesigner (String windowName, DesignComponentI designComponent) {
		super (designComponent, getComponentType(), "Label",
						true, true);
		// GuiLabel takes only windowName; the Droplets name is not passed to it.
		m_label = new GuiLabel(windowName);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentLocator#getGuiComponent()
	 */
	public GuiComponent getGuiComponent() {
		return m_label;
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getConstructorArgs()
	 */
	protected String getConstructorArgs () {
		String format = "{0}, {1}, this";

		// With bounds text B and generated value text V this gives "B, V, this", three arguments
		// that match the restore check.
		return MessageFormat.format(format, new String[] {
				generateBounds(),
				PropertyValue.VALUE.generate(this)
		});
	}
	 
	/* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsProperties()
     */
    public Property[] getDropletsProperties() {
    	// Returns the shared static array itself, not a copy.
    	return DROPLETS_PROPERTIES;
    }
    
    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsEvents()
     */
    public EventProperty[] getDropletsEvents() {
    	return DROPLETS_EVENTS;
    }

	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentDesigner#restoreConstructorArgumentsFromState(com.dalvavik.guidesigner.ComponentState.ConstructorArgs[])
	 */
	protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs)
		throws ArgumentParsingException
	{
		// The expected order is bounds, value, parent window.
		if ((constructorArgs == null) || (constructorArgs.length != 3)) {
			throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
		}
	
		// Import height/width
		restoreLayoutPlacement(constructorArgs[0]);
		
		// Use the form name as the value
		if ((constructorArgs[1] != null) && !constructorArgs[1].isNewObject()) {
			// Only a plain value, not a new-object argument, can become the VALUE field.
			restoreField(Property.VALUE.getValue(), constructorArgs[1].getValue());
		} else {
			// A null argument also lands here, which aborts the restore before the parent window
			// is set.
			throw new ArgumentParsingException(getThisComponentType(), "Constructor expects a string value but received a new object.");
		}

		// Reached only when the value was accepted.
		restoreParentWindow(constructorArgs[2]);
	}
}
