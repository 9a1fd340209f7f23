/*
 * Declares the image-mode property of an image component as an enumeration. Its choices come from
 * a fixed lookup table built once, and CENTER is the default choice.
 */
package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

public class ImageComponentImageModeProperty extends NonGuiEnumProperty
{
    /**
    Lookup table for the image modes.
    */
    private static class ImageModeMap extends ReadOnlyLookupTable
    {
        public ImageModeMap()
        {
            super(true);
            // Each put adds a key with no paired value, unlike the label alignment table, which
            // maps each key to an Integer.
            put("CENTER");
            put("FIT");
            put("SCALE_BOTH");
            put("SCALE_DOWN");
            put("SCALE_UP");
            put("TILE");
            put("TILE_WRT_WINDOW");
        }
    }


    /**
     * A single static table serves every instance of this property.
     */
    private static final ImageModeMap CHOICES = new ImageModeMap();


    public ImageComponentImageModeProperty()
    {
        // CENTER, given as the default, is one of the keys put into the table above.
        super(Property.IMAGECOMPONENT_IMAGE_MODE,
                "setImageMode",
                "ImageComponent",
                "IMAGE_",
                null,
                CHOICES,
                "CENTER");
    }

}
