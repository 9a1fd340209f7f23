/*
 * Designs a Droplets LabelButton, with a GuiGenericComponent for display, label and image
 * properties, and a CLICK event. It overrides neither getConstructorArgs nor
 * restoreConstructorArgumentsFromState, so argument generation and parsing are inherited from
 * ComponentDesigner.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiGenericComponent;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.properties.Property;

/**
 * Designer for the Droplets Button component.
 * 
 * Note: label buttons have their own designers since they can be attached to images.
 */
public class LabelButtonDesigner extends ComponentDesigner {

	/*
	 * Static Members
	 */
	public static final Property[] DROPLETS_PROPERTIES =
		appendToDropletsComponentProperties(new Property[] {
				Property.HORIZONTAL_TEXT_DISPLACEMENT,
				Property.VERTICAL_TEXT_DISPLACEMENT,
				Property.IMAGE_SET_NAME,
				Property.ACTION_COMMAND,
				Property.BUTTON_LABEL
		});
	 
	/**
	 * CLICK is added through appendToDropletsComponentEvents, and getDropletsEvents returns this
	 * shared array itself.
	 */
	public static final EventProperty[] DROPLETS_EVENTS =
		appendToDropletsComponentEvents(new EventProperty[] {
			EventProperty.CLICK
		});
	
	/*
	 * Static Methods
	 */
	public static ComponentType getComponentType() {
		return ComponentType.LABELBUTTON;
	}
	
	/* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsProperties()
     */
    public Property[] getDropletsProperties() {
    	// Returns the same shared static array on every call, not a copy.
    	return DROPLETS_PROPERTIES;
    }

    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsEvents()
     */
    public EventProperty[] getDropletsEvents() {
    	return DROPLETS_EVENTS;
    }

	/*
	 * Members
	 */
	protected GuiGenericComponent m_labelButton;
	
	/**
	 * Constructor
	 */
	public LabelButtonDesigner (String windowName, DesignComponentI designComponent) {
		// Passes true, true as LabelDesigner and DateChooserDesigner do; the image, list and graph
		// designers pass false, false.
		super (designComponent, getComponentType(), "LabelButton",
				true, true);
		// Built after super(...), so getDropletsName() can be used; windowName is the component
		// name.
		m_labelButton = new GuiGenericComponent (getDropletsName(), windowName);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentLocator#getGuiComponent()
	 */
	public GuiComponent getGuiComponent() {
		return m_labelButton;
	}
}
