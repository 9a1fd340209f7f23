package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

import java.awt.GridBagConstraints;

/**
 * Represents the <b>ipady</b> property.
 */


public class IPadYProperty extends IntValue
    {
    // Constructor for the internal object
    protected IPadYProperty()
        {
        // This has a minimum of IPADY_MIN and no maximum. The value is the ipady of the
        // component's GridBagConstraints.
        super( Property.IPADY, "setIPadY", PropertyValueConstants.IPADY_DEFAULT, false, PropertyValueConstants.ZERO
                , true, PropertyValueConstants.IPADY_MIN );
        }


    /**
     * Sets this property's associated gui component to the given value.
     */
    protected void setInteger( ComponentDesigner designer, Integer it )
        {
        // Only ipady changes. The other constraint fields go back through setConstraints exactly
        // as fetched.
        GridBagConstraints c = designer.getConstraints();
        c.ipady = it.intValue();
        designer.setConstraints( c, true );
        }


    /**
     * Gets this property's value from its associated gui component.
     */
    protected Integer getInteger( ComponentDesigner designer )
        { return new Integer( designer.getConstraints().ipady ); }
    }
