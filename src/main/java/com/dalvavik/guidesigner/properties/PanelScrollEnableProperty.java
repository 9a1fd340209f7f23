/*
 * Boolean panel property for content scrolling, kept in non-gui storage and generated as
 * setIsScrollPanelEnabled.
 */
package com.dalvavik.guidesigner.properties;

public class PanelScrollEnableProperty
    extends NonGuiBooleanProperty
{
    protected PanelScrollEnableProperty()
    {
        super(
            Property.PANEL_SCROLL_CONTENT_ENABLE,
            "setIsScrollPanelEnabled",
            PropertyValueConstants.PANEL_SCROLL_CONTENT_ENABLE_DEFAULT);
    }
}
