/*
 * Designs a Droplets List, backed by a GuiList built from result_name, with properties for
 * immediate updates and items. The constructor text is the bounds followed by this. Restoring
 * expects exactly those two arguments and sends them to layout placement and parent window. The
 * generating and restoring methods therefore share one argument order.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiList;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;

import java.text.MessageFormat;

/**
 * Designer for Droplets Lists.
 * 
 */
public class ListDesigner extends ComponentDesigner {

    /*
     * Static Members
     */
    public static final Property[] DROPLETS_PROPERTIES =
        appendToDropletsComponentProperties(new Property[] {
                Property.SEND_IMMEDIATE_UPDATES,
                Property.ITEMS
        });

    /*
     * Members
     */
    private GuiList m_guiComponent = null;

    /**
     * Constructor
     */
    public ListDesigner (String result_name, DesignComponentI guiComponent) {
        super (guiComponent, getComponentType(), "List", false, false);
        // Unlike the generic designers, GuiList is given only result_name, not getDropletsName().
        m_guiComponent = new GuiList(result_name);
    }

    /**
     * Gets the componenttype for this designer.
     */
    public static ComponentType getComponentType() {
        return ComponentType.LIST;
    }
    
    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsProperties()
     */
    public Property[] getDropletsProperties() {
    	// Returns the shared static array, so edits to it reach every ListDesigner.
    	return DROPLETS_PROPERTIES;
    }
    
    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentLocator#getGuiComponent()
     */
    public GuiComponent getGuiComponent() {
        // Returns the GuiList made in the constructor, typed as GuiComponent.
        return m_guiComponent;
    }

    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getConstructorArgs()
     */
    protected String getConstructorArgs() {
        // For bounds text B this yields "B, this": two arguments.
        return MessageFormat.format("{0}, this", new String[]{generateBounds()});
    }
    
    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#restoreConstructorArgumentsFromState(com.dalvavik.guidesigner.ComponentState.ConstructorArgs[])
     */
    protected void restoreConstructorArgumentsFromState (ComponentState.ConstructorArgs[] constructorArgs)
    	throws ArgumentParsingException
    {
		// Null or a length other than 2 fails before index 0 (bounds) or index 1 (parent) is read.
		if ((constructorArgs == null) || (constructorArgs.length != 2)) {
			throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
		}

		// Import height/width
		restoreLayoutPlacement(constructorArgs[0]);
		
		// Restore the parent window
		restoreParentWindow(constructorArgs[1]);
    }
}
