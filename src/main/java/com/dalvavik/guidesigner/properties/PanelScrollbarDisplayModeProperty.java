package com.dalvavik.guidesigner.properties;

import com.dalvavik.utils.ReadOnlyLookupTable;

/**
 * This class is for setting/getting the display
 * mode of the scrollbars when configuring a panel.
 * <br>
 * Valid options for setting the scrollbar mode are:<br>
 * AUTO (Default)
 * ON
 * OFF
 */
public class PanelScrollbarDisplayModeProperty
    extends NonGuiEnumProperty
{
    protected PanelScrollbarDisplayModeProperty()
    {
        // The default "AUTO" must stay among the Choices keys.
        super(
            Property.PANEL_SCROLLBAR_DISPLAY_MODE, // property name
            "setScrollbarVisibility",
            "Panel",
            "SCROLLBARS_",
            null,
            new Choices(),
            "AUTO");
    }

    static class Choices
        extends ReadOnlyLookupTable
    {
        /**
         * Each property instance builds its own table, unlike the shared static map in
         * PanelImageModeProperty.
         */
        public Choices()
        {
            super (true);

            put("AUTO");
            put("OFF");
            put("ON");
        }
    }
}
