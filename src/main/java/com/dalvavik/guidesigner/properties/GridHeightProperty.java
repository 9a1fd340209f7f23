package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.IntValue;

import java.awt.GridBagConstraints;

/**
 * Represents the <b>gridheight</b> property.
 */


public class GridHeightProperty extends IntValue
    {
    // Constructor for the internal object
    protected GridHeightProperty()
        {
        // This has a minimum of GRIDHEIGHT_MIN and no maximum. The value lives only in the
        // component's GridBagConstraints, which setInteger changes.
        super( Property.GRIDHEIGHT, null, PropertyValueConstants.GRIDHEIGHT_DEFAULT, false, PropertyValueConstants.ZERO, true, PropertyValueConstants.GRIDHEIGHT_MIN );
        }


    /**
     * Sets this property's associated gui component to the given value.
     */
    protected void setInteger( ComponentDesigner designer, Integer it )
        {
        // Only gridheight changes. The other constraint fields go back through setConstraints
        // exactly as fetched.
        GridBagConstraints c = designer.getConstraints();
        c.gridheight = it.intValue();
        designer.setConstraints( c, true );
        }


    /**
     * Gets this property's value from its associated gui component.
     */
    protected Integer getInteger( ComponentDesigner designer )
        { return new Integer( designer.getConstraints().gridheight ); }


    /**
     * Never treats the value as the default.
     */
    protected boolean internalIsDefault( ComponentDesigner designer )
        { return( false ); }
    }
