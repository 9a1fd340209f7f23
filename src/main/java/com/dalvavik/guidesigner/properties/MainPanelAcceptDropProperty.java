/*
 * Declares the main panel's accept-drop boolean property, bound to setAcceptDrop, with its shared
 * default constant.
 */
package com.dalvavik.guidesigner.properties;

public class MainPanelAcceptDropProperty extends NonGuiBooleanProperty
{
    protected MainPanelAcceptDropProperty()
    {
        super(Property.MAIN_PANEL_ACCEPT_DROP,
                "setAcceptDrop",
                PropertyValueConstants.MAIN_PANEL_ACCEPT_DROP_DEFAULT);
    }
}
