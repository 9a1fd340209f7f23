package com.dalvavik.guidesigner.properties;

/**
 * This class is for setting/getting whether
 * a panel is sized to its image.
 */
public class PanelSizeToImageProperty
    extends NonGuiBooleanProperty
{
    protected PanelSizeToImageProperty()
    {
        // The default comes from PropertyValueConstants, not from a literal.
        super(
                Property.PANEL_SIZE_TO_IMAGE,
                "setSizeToImage",
                PropertyValueConstants.PANEL_SIZE_TO_IMAGE_DEFAULT);
    }
}
