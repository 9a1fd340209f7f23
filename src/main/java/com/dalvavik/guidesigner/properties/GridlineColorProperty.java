package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.components.GuiComponent;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.designers.ComponentDesigner;

import java.awt.Color;

/**
 * Represents the <b>gridlineColor</b> property.  This property is
 * used to set the gridline color of a table.
 */


public class GridlineColorProperty extends NonGuiColorProperty
    {
    // Constructor for the internal object
    protected GridlineColorProperty()
        {
        super( Property.GRIDLINE_COLOR, "setGridlineColor" );
        // Default checking is on, and the gridline color never inherits from the parent.
        setCheckForDefaultValues( true );
        }


    /**
     * Sets this property's associated gui component to the given value.
     */
    protected void setComponentColor( ComponentDesigner designer, Color value )
        {
        // The superclass handling runs first. A GuiTable then also gets the color directly, while
        // other components only get what the superclass does.
        super.setComponentColor( designer, value );

        // also update the table directly
        GuiComponent gc = designer.getGuiComponent();

        if( gc instanceof GuiTable )
            ((GuiTable) gc).setGridlineColor( value );
        }


    /**
     * Returns true if the given component inherits its color from its parent.
     */
    protected boolean getComponentInheritsColor( ComponentDesigner designer )
        { return false; }
    }
