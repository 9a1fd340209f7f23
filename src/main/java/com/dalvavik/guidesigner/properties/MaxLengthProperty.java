/*
 * Declares the max-length integer property bound to setMaxLength. It uses a zero default, the
 * default integer max constant, and zero as the final bound, with default checking turned on.
 */
package com.dalvavik.guidesigner.properties;

public class MaxLengthProperty extends NonGuiIntProperty
{
    protected MaxLengthProperty()
    {
        super(Property.MAX_LENGTH,
                "setMaxLength",
                PropertyValueConstants.ZERO,
                false,
                PropertyValueConstants.DEFAULT_INTEGER_MAX,
                true,
                PropertyValueConstants.ZERO);
        setCheckForDefaultValues(true);
    }
}
