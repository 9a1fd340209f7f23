package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.ColorValue;

import java.awt.Color;

/**
 * Represents the <b>fgColor</b> property.  Sets or gets the
 * 'foreground' color of the design component.
 */


public class FgColorProperty extends ColorValue
    {
    // Constructor
    protected FgColorProperty()
        { super( Property.FGCOLOR, "setFgColor" ); }


    /**
     * Gets this property's value from its associated gui component.
     */
    protected Color getComponentColor( ComponentDesigner designer )
        { return designer.getGuiComponent().getForeground(); }


    /**
     * Sets this property's associated gui component to the given value.
     */
    protected void setComponentColor( ComponentDesigner designer, Color value )
        { designer.getGuiComponent().setForeground( value ); }


    /**
     * Returns true if the given component inherits its color from its parent.
     */
    protected boolean getComponentInheritsColor( ComponentDesigner designer )
        { return( designer.getComponentInheritsFgColor() ); }
    }
