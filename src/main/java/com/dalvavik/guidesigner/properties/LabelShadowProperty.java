/*
 * Declares the label-shadow boolean property, bound to setShadow, with its shared default
 * constant.
 */
package com.dalvavik.guidesigner.properties;

public class LabelShadowProperty extends NonGuiBooleanProperty
{
    protected LabelShadowProperty()
    {
        super(Property.LABEL_SHADOW,
                "setShadow",
                PropertyValueConstants.LABEL_SHADOW_DEFAULT);
    }
}
