/*
 * Defines horizontalTextDisplacement as a non-GUI integer property defaulting to zero, with
 * default-value checking turned on.
 */
package com.dalvavik.guidesigner.properties;

/**
 * Represents the <b>horizontalTextDisplacement</b> property.
 */


public class HorizontalTextDisplacementProperty extends NonGuiIntProperty
    {
    // Constructor for the internal object
    protected HorizontalTextDisplacementProperty()
        {
        // Both bound flags are false, as with the Size helper's hasMax flag, so no upper or lower
        // limit is switched on.
        super(  Property.HORIZONTAL_TEXT_DISPLACEMENT, "setHorizontalTextDisplacement", PropertyValueConstants.ZERO,
                false, PropertyValueConstants.DEFAULT_INTEGER_MAX, false, PropertyValueConstants.DEFAULT_INTEGER_MIN );
        setCheckForDefaultValues( true );
        }
    }
