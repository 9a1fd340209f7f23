/*
 * Checked exception carrying only the caller's message about an invalid component state.
 */
package com.dalvavik.guidesigner.exceptions;

public class InvalidComponentStateException extends GuiBaseException
{
	  public InvalidComponentStateException(String message)
	    {
	        super(message);
	    }
}
