/*
 * Checked exception for a component that is not available, with its name shown in parentheses in
 * the message.
 */
package com.dalvavik.guidesigner.exceptions;

public class UnsupportedComponentException extends GuiBaseException
{
    public UnsupportedComponentException(String componentName)
    {
        super("Component (" + componentName +
              ") is not available in this release.");
    }
}
