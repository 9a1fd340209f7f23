/*
 * Checked exception naming, by unique name, a component that has not yet been completed.
 */
package com.dalvavik.guidesigner.exceptions;

public class IncompleteComponentException extends GuiBaseException
{
    public IncompleteComponentException(String uniqueName)
    {
        super("Component (" + uniqueName + ") has not yet been completed!");
    }
}
