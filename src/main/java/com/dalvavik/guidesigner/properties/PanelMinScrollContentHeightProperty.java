package com.dalvavik.guidesigner.properties;

/**
 * This class is for setting/getting the
 * minimum height for a panel that will scroll
 * its contents.
 */
public class PanelMinScrollContentHeightProperty
    extends NonGuiIntProperty
{

    protected PanelMinScrollContentHeightProperty()
    {
        // Minimum 0 with allowValueBelowMin false. The maximum is DEFAULT_INTEGER_MAX with
        // allowValueAboveMax true. The default is 0.
        super(
            Property.PANEL_SCROLL_CONTENT_MIN_HEIGHT, // property
            "setMinScrollContentHeight",
            PropertyValueConstants.ZERO,
            false,
            PropertyValueConstants.DEFAULT_INTEGER_MAX,
            true,
            PropertyValueConstants.ZERO);

        setCheckForDefaultValues (true);
    }
}
