package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

/**
 * This class is for setting/getting the image mode when
 * configuring a panel.<br>
 * <p/>
 * Valid options for setting the image mode are:<br>
 * <ul>
 * <li>CENTER (Default)</li>
 * <li>TILE</li>
 * <li>TILE_WRT_WINDOW</li>
 * <li>FIT</li>
 * <li>SCALE_UP</li>
 * <li>SCALE_DOWN</li>
 * <li>SCALE_BOTH</li>
 * </ul>
 */
public class PanelImageModeProperty
    extends NonGuiEnumProperty
{
    /**
     * One static table is shared by every instance.
     */
    private static final ImageModeMap CHOICES = new ImageModeMap ();

    protected PanelImageModeProperty()
    {
        // The default "CENTER" must be one of the keys in CHOICES.
        super(
            Property.PANEL_IMAGE_MODE,
            "setImageMode",
            "Panel",
            "IMAGE_",
            null,
            CHOICES,
            "CENTER");
    }

    private static class ImageModeMap
        extends ReadOnlyLookupTable
    {
        public ImageModeMap()
        {
            super (true);

            // The allowed image-mode keys. Removing "CENTER" would leave the default outside the
            // table.
            put("CENTER");
            put("FIT");
            put("SCALE_BOTH");
            put("SCALE_DOWN");
            put("SCALE_UP");
            put("TILE");
            put("TILE_WRT_WINDOW");
        }
    }
}
