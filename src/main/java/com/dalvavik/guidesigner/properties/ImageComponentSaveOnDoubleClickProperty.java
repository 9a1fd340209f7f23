/*
 * Registers a boolean property bound to the setter setSaveOnDoubleClick, with false as its
 * default.
 */
package com.dalvavik.guidesigner.properties;

public class ImageComponentSaveOnDoubleClickProperty extends NonGuiBooleanProperty
{
    public ImageComponentSaveOnDoubleClickProperty()
    {
        super(Property.IMAGECOMPONENT_SAVE_ON_DOUBLECLICK,
                "setSaveOnDoubleClick",
                Boolean.FALSE);
    }
}
