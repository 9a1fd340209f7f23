/*
 * Designer for a checkbox: it holds a GuiCheckbox for display, extends the shared property list
 * with the checked flag, and turns the layout placement, value and parent window into constructor
 * argument text. In the other direction, it checks three saved constructor arguments and restores
 * the grid properties and value from them, in the same order they are generated.
 */
package com.dalvavik.guidesigner.designers;

import com.dalvavik.guidesigner.ComponentState;
import com.dalvavik.guidesigner.ComponentType;
import com.dalvavik.guidesigner.DesignComponentI;
import com.dalvavik.guidesigner.components.GuiCheckbox;
import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.exceptions.ArgumentParsingException;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.guidesigner.properties.PropertyValue;

import java.text.MessageFormat;

/**
 * Handles the graphic representation and code generation for a checkbox.
 */
public class CheckboxDesigner extends ComponentDesigner {

    public static ComponentType getComponentType() {
        return ComponentType.CHECKBOX;
    }

    /**
     * Built once at class load as the shared base properties followed by CHECKBOX_CHECKED, so it
     * is ready when the base constructor calls the overriding getDropletsProperties.
     */
    public static final Property[] DROPLETS_PROPERTIES = appendToDropletsComponentProperties(new Property[] {
        Property.CHECKBOX_CHECKED,
    });

    protected GuiCheckbox m_checkbox = null;

    /**
     * Create a checkbox with a text value.
     */
    public CheckboxDesigner(String value, DesignComponentI designComponent) {
        // Both true flags mark that the checkbox does not store its own background and foreground
        // colours; the property lists are filled inside this super call, before m_checkbox is
        // assigned.
        super(designComponent, getComponentType(), "Checkbox", true, true);
        m_checkbox = new GuiCheckbox(value);
    }

    /**
     * Get the checkbox (GuiComponent)
     */
    public GuiComponent getGuiComponent() {
        return m_checkbox;
    }

    /**
     * Get the arguments for a checkbox's constructor: the layout placement, the value and the parent window.
     */
    protected String getConstructorArgs() {
        // Yields the placement construction from generateBounds, then the generated value, then
        // this, matching the three arguments that restoreConstructorArgumentsFromState expects
        // back.
        return MessageFormat.format("{0}, {1}, this", new String[] {generateBounds(), PropertyValue.VALUE.generate(this)});
    }

    /**
     * Override - return the properties for a checkbox.
     */
    public Property[] getDropletsProperties() {
        return DROPLETS_PROPERTIES;
    }

    /**
     * @see ComponentDesigner#restoreConstructorArgumentsFromState
     */
    protected void restoreConstructorArgumentsFromState(ComponentState.ConstructorArgs[] constructorArgs) throws ArgumentParsingException {
        if ((constructorArgs == null) || (constructorArgs.length != 3)) {
            throw new ArgumentParsingException(getThisComponentType(), "The arguments passed into the constructor are invalid.");
        }

        restoreLayoutPlacement(constructorArgs[0]);

        // The value must be plain text rather than a constructed object; because the placement is
        // checked first, a bad placement is reported before a bad value.
        if ((constructorArgs[1] == null) || constructorArgs[1].isNewObject()) {
            throw new ArgumentParsingException(getThisComponentType(), "Constructor expects a string value but received a new object.");
        }

        restoreField(Property.VALUE.getValue(), constructorArgs[1].getValue());
        restoreParentWindow(constructorArgs[2]);
    }
}
