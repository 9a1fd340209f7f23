package com.dalvavik.api;

/**
*	Defines a Dialog window that is provided with some standard functionality inherited
*	from the Window class.  A Dialog window is a normal window in almost all other 
*	respects.
*	<p>
*	The Dialog class is abstract.  Instead of creating a Dialog object directly,
*	you will create a class that inherits from Dialog.  The interface of the
*	dialog would be defined in this derived class and the actions it responds
*	to would be handled by this derived class as well.
*	
*/
public abstract class Dialog extends Window
{
	private boolean m_modal = false;
	
	/**
	*	Creates a Dialog window.
	*/
	public Dialog(Application parent) {
		super(parent, false, false);
	}
	
	/**
	*	Queries the modal dialog state.
	*	@return True if the dialog is a modal dialog.
	*/
	public boolean isModal() { return m_modal; }
	
	/**
	*	Defines the modal state for the dialog.
	*	@param state If true, the dialog will be modal.
	*/
	public void setModal(boolean state) { 
		m_modal = state; 
		// When the window component does not exist yet, only the flag is stored here.
		// addWindowComponents applies it once the component is built.
		if (null != m_windowComp) { m_windowComp.setModal(m_modal); }
	}
	
	
	void addWindowComponents() {
		super.addWindowComponents();
		// Reapplies a modal state that was set before the window component existed. A non-modal
		// dialog needs no call.
		if (m_modal) { setModal(m_modal); }
	}
	
};
