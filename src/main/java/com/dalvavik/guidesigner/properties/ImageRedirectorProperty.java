/*
 * Declares the image-redirector string property bound to setImageRedirector, with an empty
 * default. Any empty value counts as default.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.guidesigner.designers.ComponentDesigner;

public class ImageRedirectorProperty extends NonGuiStringProperty
{
    protected ImageRedirectorProperty()
    {
        super(Property.IMAGE_REDIRECTOR,
                "setImageRedirector",
                "");
    }


    protected boolean internalIsDefault(ComponentDesigner c)
    {
        return get(c).length() == 0;
    }
}
