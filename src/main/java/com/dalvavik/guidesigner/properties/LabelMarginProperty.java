/*
 * Declares the label-margin integer property bound to setMargin, using the label-margin default
 * and minimum constants along with zero.
 */
package com.dalvavik.guidesigner.properties;

public class LabelMarginProperty extends NonGuiIntProperty
{
    protected LabelMarginProperty()
    {
        super(Property.LABEL_MARGIN,
                "setMargin",
                PropertyValueConstants.LABEL_MARGIN_DEFAULT,
                false,
                PropertyValueConstants.ZERO,
                true,
                PropertyValueConstants.LABEL_MARGIN_MIN);
    }
}
