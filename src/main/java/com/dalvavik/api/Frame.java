package com.dalvavik.api;

/**
*	Frame windows are really just normal windows!
*
*	<p>
*	The Frame class is abstract.  Instead of creating a Frame object directly,
*	you will create a class that inherits from Frame.  The interface of the
*	frame would be defined in this derived class and the actions it responds
*	to would be handled by this derived class as well.
*
*/
public abstract class Frame extends Window
{
	/**
	*	Creates a Frame window.
	*/
	public Frame(Application parent, boolean popup) { 
		// Frames pass true for the third Window flag where Dialog passes false, and let the caller
		// choose popup.
		super(parent, popup, true);
	}

};
