package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;
import com.dalvavik.guidesigner.properties.types.BooleanValue;

/**
 * Represents the <b>enabled</b> property.
 */


public class EnabledProperty extends BooleanValue
    {
    // Constructor for the internal object
    protected EnabledProperty()
        {
        // BooleanValue gets the setter name "setEnabled" and ENABLED_STATE_DEFAULT. The value
        // itself lives only in the gui component's enabled flag, which the methods below read and
        // write.
        super( Property.ENABLED, "setEnabled", PropertyValueConstants.ENABLED_STATE_DEFAULT );
        }


    /**
     * Gets this property's value from its associated gui component.
     */
    public Boolean getBoolean( ComponentDesigner designer )
        { return designer.getGuiComponent().isEnabled() ? Boolean.TRUE : Boolean.FALSE; }


    /**
     * Sets this property's associated gui component to the given value.
     */
    public void setBoolean( ComponentDesigner designer, Boolean it )
        { designer.getGuiComponent().setEnabled( it.booleanValue() ); }
    }
