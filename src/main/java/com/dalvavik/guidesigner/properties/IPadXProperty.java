package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

import java.awt.GridBagConstraints;

/**
 * Represents the <b>ipadx</b> property.
 */


public class IPadXProperty extends IntValue
    {
    // Constructor for the internal object
    protected IPadXProperty()
        {
        // This has a minimum of IPADX_MIN and no maximum. The value is the ipadx of the
        // component's GridBagConstraints.
        super( Property.IPADX, "setIPadX", PropertyValueConstants.IPADX_DEFAULT, false, PropertyValueConstants.ZERO
                , true, PropertyValueConstants.IPADX_MIN );
        }


    /**
     * Sets this property's associated gui component to the given value.
     */
    protected void setInteger( ComponentDesigner designer, Integer it )
        {
        // Only ipadx changes. The other constraint fields go back through setConstraints exactly
        // as fetched.
        GridBagConstraints c = designer.getConstraints();
        c.ipadx = it.intValue();
        designer.setConstraints( c, true );
        }


    /**
     * Gets this property's value from its associated gui component.
     */
    protected Integer getInteger( ComponentDesigner designer )
                { return new Integer( designer.getConstraints().ipadx ); }
    }
