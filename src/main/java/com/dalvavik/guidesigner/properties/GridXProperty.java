package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

import java.awt.GridBagConstraints;

/**
 * Represents the <b>gridx</b> property.
 */


public class GridXProperty extends IntValue
    {
    // Constructor for the internal object
    protected GridXProperty()
        {
        // Unlike gridwidth and gridheight, gridx is bounded on both sides, from GRIDX_MIN to
        // GRIDX_MAX. It lives only in the component's GridBagConstraints.
        super( Property.GRIDX, null, PropertyValueConstants.GRIDX_DEFAULT, true, PropertyValueConstants.GRIDX_MAX, true, PropertyValueConstants.GRIDX_MIN );
        }


    /**
     * Sets this property's associated gui component to the given value.
     */
    protected void setInteger( ComponentDesigner designer, Integer it )
        {
        // Only gridx changes. The other constraint fields go back through setConstraints exactly
        // as fetched.
        GridBagConstraints c = designer.getConstraints();
        c.gridx = it.intValue();
        designer.setConstraints( c, true );
        }


    /**
     * Gets this property's value from its associated gui component.
     */
    protected Integer getInteger( ComponentDesigner designer )
        { return new Integer( designer.getConstraints().gridx ); }


    /**
     * Never treats the value as the default.
     */
    protected boolean internalIsDefault( ComponentDesigner designer )
        { return( false ); }
    }
