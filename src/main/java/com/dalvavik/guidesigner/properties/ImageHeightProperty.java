/*
 * Declares the image-height integer property bound to setHeight. It uses the image-height default
 * and the shared default integer max and min constants, and turns on default-value checking.
 */
package com.dalvavik.guidesigner.properties;

public class ImageHeightProperty extends NonGuiIntProperty
{
    protected ImageHeightProperty()
    {
        super(Property.IMAGE_HEIGHT,
                "setHeight",
                PropertyValueConstants.IMAGE_HEIGHT_DEFAULT,
                false,
                PropertyValueConstants.DEFAULT_INTEGER_MAX,
                false,
                PropertyValueConstants.DEFAULT_INTEGER_MIN);
        setCheckForDefaultValues(true);
    }
}
