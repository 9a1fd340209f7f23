/*
 * Declares the image-set-name string property bound to setImageSetName, with an empty default. One
 * trailing .gif, matched in any letter case, is removed from each value being validated.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

public class ImageSetNameProperty extends NonGuiStringProperty
{
    private static final String GIF_FILE_EXTENSION = ".gif";    


    protected ImageSetNameProperty()
    {
        super(Property.IMAGE_SET_NAME,
                "setImageSetName",
                "");
    }
    

    protected String validateStringValue(ComponentDesigner c,
            String value)
    {
        // we don't allow the ".gif" suffix
        if (value.toLowerCase().endsWith(GIF_FILE_EXTENSION))
            value = value.substring(0, value.length() - GIF_FILE_EXTENSION.length());
        // For example, "icons.Gif" is returned as "icons", while values without the suffix pass
        // through unchanged.
        return value;
    }
}
