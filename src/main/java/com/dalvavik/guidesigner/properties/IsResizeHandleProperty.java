/*
 * Declares the is-resize-handle boolean property, bound to setIsResizeHandle, with its shared
 * default constant.
 */
package com.dalvavik.guidesigner.properties;

public class IsResizeHandleProperty extends NonGuiBooleanProperty
{
    protected IsResizeHandleProperty()
    {
        super(Property.IS_RESIZE_HANDLE,
                "setIsResizeHandle",
                PropertyValueConstants.IS_RESIZE_HANDLE_DEFAULT);
    }
}
