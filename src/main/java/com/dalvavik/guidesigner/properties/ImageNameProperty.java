/*
 * Declares the image-name string property with an empty default. It counts as default only when
 * empty, and one trailing .gif is stripped from each value during validation.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

public class ImageNameProperty extends NonGuiStringProperty
{
    private static final String GIF_FILE_EXTENSION = ".gif";    


    protected ImageNameProperty()
    {
        super(Property.IMAGE_NAME,
                "setImageName",
                "");
    }
    
    
    protected boolean internalIsDefault(ComponentDesigner c)
    {
        return get(c).length() == 0;
    }
    

    /**
     * The suffix test ignores case but the cut keeps the remaining text as typed, so "Logo.GIF"
     * becomes "Logo". Only one suffix is removed, so "a.gif.gif" becomes "a.gif".
     */
    protected String validateStringValue(ComponentDesigner c,
            String value)
    {
        // we don't allow the ".gif" suffix
        if (value.toLowerCase().endsWith(GIF_FILE_EXTENSION))
            value = value.substring(0, value.length() - GIF_FILE_EXTENSION.length());
        return value;
    }
}
