package com.dalvavik.guidesigner.properties;

/**
 * The class is for setting/getting the
 * minimum width that the panel must allow
 * for its content when determining whether
 * its needs to show a horizontal scrollbar.
 */
public class PanelMinScrollContentWidthProperty
    extends NonGuiIntProperty
{
    protected PanelMinScrollContentWidthProperty()
    {
        // Same limits and default as the minimum height: minimum 0 with no values below, a soft
        // maximum, and a default of 0.
        super(
            Property.PANEL_SCROLL_CONTENT_MIN_WIDTH, // property
            "setMinScrollContentWidth",
            PropertyValueConstants.ZERO,
            false,
            PropertyValueConstants.DEFAULT_INTEGER_MAX,
            true,
            PropertyValueConstants.ZERO);

        setCheckForDefaultValues (true);
    }
}
