package com.dalvavik.api;

/**
*	Indicates a duplicate item was found.
*	
*/
class DuplicateItemException extends Exception
{

	/**
	 * Constructor for DuplicateItemException.
	 */
	public DuplicateItemException()
	{
		super();
	}

	/**
	 * Constructor for DuplicateItemException.
	 * @param message The detail message.
	 */
	public DuplicateItemException(String message)
	{
		// The message becomes the detail message returned by getMessage.
		super(message);
	}

};
