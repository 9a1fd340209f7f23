/*
 * Checked exception for a key that no component could be created from; the key is shown in
 * parentheses in the message.
 */
package com.dalvavik.guidesigner.exceptions;

public class UnknownComponentException extends GuiBaseException
{
    public UnknownComponentException(String componentKey)
    {
        super("Unable to create component named (" + componentKey + ").");
    }
}
