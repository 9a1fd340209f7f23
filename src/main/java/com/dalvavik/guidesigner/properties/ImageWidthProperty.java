/*
 * Declares the image-width integer property bound to setWidth. It uses the image-width default and
 * the shared default integer max and min constants, and turns on default-value checking.
 */
package com.dalvavik.guidesigner.properties;

public class ImageWidthProperty extends NonGuiIntProperty
{
    protected ImageWidthProperty()
    {
        super(Property.IMAGE_WIDTH,
                "setWidth",
                PropertyValueConstants.IMAGE_WIDTH_DEFAULT,
                false,
                PropertyValueConstants.DEFAULT_INTEGER_MAX,
                false,
                PropertyValueConstants.DEFAULT_INTEGER_MIN);
        setCheckForDefaultValues(true);
    }
}
