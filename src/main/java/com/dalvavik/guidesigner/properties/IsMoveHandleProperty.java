/*
 * Declares the is-move-handle boolean property, bound to setIsMoveHandle, with its shared default
 * constant.
 */
package com.dalvavik.guidesigner.properties;

public class IsMoveHandleProperty extends NonGuiBooleanProperty
{
    protected IsMoveHandleProperty()
    {
        super(Property.IS_MOVE_HANDLE,
                "setIsMoveHandle",
                PropertyValueConstants.IS_MOVE_HANDLE_DEFAULT);
    }
}
