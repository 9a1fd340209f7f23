/*
 * Designs a DateChooser, which a GuiGenericComponent stands for. getConstructorArgs writes
 * constructor text made of the bounds, a fresh Calendar and the parent.
 * restoreConstructorArgumentsFromState parses such an argument list back into layout placement and
 * parent window. The two methods must stay in step, since the generated text has exactly three
 * arguments and the restore rejects any other count.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiGenericComponent;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;

import java.text.MessageFormat;

public class DateChooserDesigner extends ComponentDesigner {

	/**
	 * The DATE_CHOOSER event is added through appendToDropletsComponentEvents, and
	 * getDropletsEvents returns this shared static array itself.
	 */
	public static final EventProperty[] DROPLETS_EVENTS =
		appendToDropletsComponentEvents(new EventProperty[] {
			EventProperty.DATE_CHOOSER
		});

    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsEvents()
     */
    public EventProperty[] getDropletsEvents() {
        return DROPLETS_EVENTS;
    }
    
	/*
	 * Static Methods
	 */
	public static ComponentType getComponentType() {
		return ComponentType.DATECHOOSER;
	}
	
	/*
	 * Members
	 */
	protected GuiGenericComponent m_genericComp;
	
	/**
	 * Constructor
	 */
	public DateChooserDesigner(String formName,
								DesignComponentI designComponent) {
		super (designComponent, getComponentType(), "DateChooser", true, true);
		// Created only after super(...) returns, so getDropletsName() can be called here; formName
		// becomes the component name.
		m_genericComp = new GuiGenericComponent(getDropletsName(), formName);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvavik.guidesigner.designers.ComponentLocator#getGuiComponent()
	 */
	public GuiComponent getGuiComponent() {
		return m_genericComp;
	}

	protected String getConstructorArgs() {
		// For bounds text B this yields "B, java.util.Calendar.getInstance(), this", which is
		// three arguments.
		return MessageFormat.format("{0}, java.util.Calendar.getInstance(), this",
				new String[] { generateBounds() });
	}

	protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs)
		throws ArgumentParsingException
	{
		// Index 0 is the bounds, index 1 the calendar and index 2 the parent window.
		if ((constructorArgs == null) || (constructorArgs.length != 3)) {
			throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
		}

		// The calendar argument is regenerated, so only the bounds and the parent window are restored
		restoreLayoutPlacement(constructorArgs[0]);					
		restoreParentWindow(constructorArgs[2]);
	}
}
