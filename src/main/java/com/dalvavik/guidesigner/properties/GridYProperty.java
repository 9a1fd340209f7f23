package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

import java.awt.GridBagConstraints;

/**
 * Represents the <b>gridy</b> property.
 */


public class GridYProperty extends IntValue
    {
    // Constructor for the internal object
    protected GridYProperty()
        {
        // Unlike gridwidth and gridheight, gridy is bounded on both sides, from GRIDY_MIN to
        // GRIDY_MAX. It lives only in the component's GridBagConstraints.
        super( Property.GRIDY, null, PropertyValueConstants.GRIDY_DEFAULT, true, PropertyValueConstants.GRIDY_MAX, true, PropertyValueConstants.GRIDY_MIN );
        }


    /**
     * Sets this property's associated gui component to the given value.
     */
    protected void setInteger( ComponentDesigner designer, Integer it )
        {
        // Only gridy changes. The other constraint fields go back through setConstraints exactly
        // as fetched.
        GridBagConstraints c = designer.getConstraints();
        c.gridy = it.intValue();
        designer.setConstraints( c, true );
        }


    /**
     * Gets this property's value from its associated gui component.
     */
    protected Integer getInteger( ComponentDesigner designer )
        { return new Integer( designer.getConstraints().gridy ); }


    /**
     * Never treats the value as the default.
     */
    protected boolean internalIsDefault( ComponentDesigner designer )
        { return( false ); }
    }
