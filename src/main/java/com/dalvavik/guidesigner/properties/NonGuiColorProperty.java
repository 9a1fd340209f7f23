/*
 * Abstract ColorValue base that keeps the color in the designer's non-gui property storage, keyed
 * by this property, instead of on a GUI component.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.ColorValue;

import java.awt.Color;

/**
 * <p>
 * The <code>NonGuiColorProperty</code> is added to streamline construction
 * of non-gui component Color type properties
 * </p>
 *
 */
public abstract class NonGuiColorProperty extends ColorValue
{
    protected NonGuiColorProperty(Property property, String generatorId)
    {
        super(property, generatorId);
    }

    protected Color getComponentColor(ComponentDesigner designer)
    {
        // Unlike the other non-gui types, no default is substituted, so an unset color comes back
        // as null.
        return (Color) designer.internalGetNonGuiProperty(getProperty());
    }

    protected void setComponentColor(ComponentDesigner designer, Color color)
    {
        designer.internalSetNonGuiProperty(getProperty(), color);
    }
}
