/*
 * Designs a Droplets ImageComponent, with a GuiGenericComponent for display and image, redirector
 * and resize-handle properties. The constructor text is the bounds followed by this. Restoring
 * saved state expects those same two arguments and applies them to layout placement and parent
 * window. getConstructorArgs and restoreConstructorArgumentsFromState must therefore stay in step.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiGenericComponent;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;

import java.text.MessageFormat;

/**
 * Designer for the ImageComponent.
 * 
 */
public class ImageComponentDesigner extends ComponentDesigner {

    /*
     * Static Members
     */
    public static final Property[] DROPLETS_PROPERTIES =
        appendToDropletsComponentProperties(new Property[] {
                Property.IMAGE_URL,
                Property.IMAGECOMPONENT_IMAGE_MODE,
                Property.IMAGECOMPONENT_SAVE_ON_DOUBLECLICK,
                Property.IMAGE_SET_NAME,
                Property.REDIRECTOR_URL,
                Property.IS_RESIZE_HANDLE,
        });

    /*
     * Members
     */
    private GuiComponent m_guiComponent = null;

    /**
     * Constructor
     */
    public ImageComponentDesigner (String result_name, DesignComponentI guiComponent) {
        super (guiComponent, getComponentType(), "ImageComponent", false, false);
        // Called after super(...), so getDropletsName() is available; result_name names the
        // generic component.
        m_guiComponent = new GuiGenericComponent (getDropletsName(), result_name);
    }

    /**
     * Gets the componenttype for this designer.
     */
    public static ComponentType getComponentType() {
        return ComponentType.IMAGECOMPONENT;
    }
    
    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getDropletsProperties()
     */
    public Property[] getDropletsProperties() {
    	// Returns the shared static array, not a copy, so changing it affects every
    	// ImageComponentDesigner.
    	return DROPLETS_PROPERTIES;
    }
    
    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentLocator#getGuiComponent()
     */
    public GuiComponent getGuiComponent() {
        // Returns the same instance made in the constructor on every call.
        return m_guiComponent;
    }

    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#getConstructorArgs()
     */
    protected String getConstructorArgs() {
        // For bounds text B this yields "B, this", the two arguments the restore checks for.
        return MessageFormat.format("{0}, this", new String[] {generateBounds()});
    }
    
    /* (non-Javadoc)
     * @see com.dalvavik.guidesigner.designers.ComponentDesigner#restoreConstructorArgumentsFromState(com.dalvavik.guidesigner.ComponentState.ConstructorArgs[])
     */
    protected void restoreConstructorArgumentsFromState (ComponentState.ConstructorArgs[] constructorArgs)
    	throws ArgumentParsingException
    {
		// Null or a length other than 2 is rejected before any argument is read, so nothing is
		// partly restored.
		if ((constructorArgs == null) || (constructorArgs.length != 2)) {
			throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
		}

		// Import height/width
		restoreLayoutPlacement(constructorArgs[0]);
		
		// Restore the parent window
		restoreParentWindow(constructorArgs[1]);
    }
}
