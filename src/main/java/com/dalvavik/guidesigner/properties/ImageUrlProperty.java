/*
 * Declares the image-URL string property, bound to setImageUrl, with an empty default.
 */
package com.dalvavik.guidesigner.properties;

public class ImageUrlProperty extends NonGuiStringProperty
{
    protected ImageUrlProperty()
    {
        super(Property.IMAGE_URL,
                "setImageUrl",
                "");
    }
}
