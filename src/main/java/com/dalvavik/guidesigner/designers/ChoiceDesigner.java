/*
 * Designer for a choice component: it holds a GuiChoice for display and adds the items property to
 * the shared list. Its constructor call carries no value, only a layout placement and the parent
 * window, and saved constructor arguments are parsed back in that same two-argument form.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiChoice;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;

import java.text.MessageFormat;

/**
 * Handles the graphic representation and code generation for a choice.
 */
public class ChoiceDesigner extends ComponentDesigner {

    public static ComponentType getComponentType() {
        return ComponentType.CHOICE;
    }

    /**
     * Built once at class load, with ITEMS placed after the shared base properties, so the base
     * constructor can register it through getDropletsProperties.
     */
    public static final Property[] DROPLETS_PROPERTIES = appendToDropletsComponentProperties(new Property[] {
        Property.ITEMS,
    });

    private GuiChoice m_guiComponent = null;

    /**
     * Construct a new ChoiceDesigner.
     */
    public ChoiceDesigner(String name, DesignComponentI designComponent) {
        // Both colour flags are false, so the choice is treated as storing its own colours.
        super(designComponent, getComponentType(), "Choice", false, false);
        m_guiComponent = new GuiChoice(name);
    }

    /**
     * Returns the droplets properties for a choice.
     */
    public Property[] getDropletsProperties() {
        return DROPLETS_PROPERTIES;
    }

    /**
     * Get the arguments for a choice's constructor: only the grid bounds and the parent window.
     */
    protected String getConstructorArgs() {
        // Produces the LayoutPlacement construction followed by ", this", with no value argument
        // between them.
        return MessageFormat.format("{0}, this", new String[] {generateBounds()});
    }

    /**
     * @see ComponentDesigner#getGuiComponent
     */
    public GuiComponent getGuiComponent() {
        return m_guiComponent;
    }

    /**
     * @see ComponentDesigner#restoreConstructorArgumentsFromState
     */
    protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs) throws ArgumentParsingException {
        // Exactly two arguments are accepted to match getConstructorArgs, so saved state that
        // carries a value argument is rejected.
        if ((constructorArgs == null) || (constructorArgs.length != 2)) {
            throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
        }

        restoreLayoutPlacement(constructorArgs[0]);
        restoreParentWindow(constructorArgs[1]);
    }
}
