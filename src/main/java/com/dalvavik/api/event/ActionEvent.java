package com.dalvavik.api.event;

import com.dalvavik.api.Component;

import java.util.EventObject;

/**
 * Corresponds to an action by a User.  Commonly representative of a button push.  
 * This can occur through the mouse or through the spacebar/enter key on focus.
 *
 */
public class ActionEvent extends EventObject {

    ////////////////////////////////////////////////////////////////////////////
    // MEMBER VARIABLES
    ////////////////////////////////////////////////////////////////////////////

	/**
	 * A client defined string that can differentiate between events for a single 
	 * UI element.
	 * 
	 * For example, an Reset of 2 CheckBoxes could implement a ActionListener 
     * and have "Reset NO" be one Reset and "Reset Yes" be another.
	 */
    private String m_action;
    
	/**
	 * Additional data associated with the Reset.
	 * This is only present on certain actions.
	 * 
	 * For example popup menus have an args part. 
	 */
    private String m_args;
    
    
    ////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR METHODS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     * @param source is the UI element associated with the event.
     * @param actionCommand is a client string the differentiate actions.
     */
    public ActionEvent(Object source, String actionCommand, String actionArgs) {
        // EventObject rejects a null source with IllegalArgumentException, so every ActionEvent
        // has a source.
        super(source);
        m_action = actionCommand;
        m_args = actionArgs;
    }

    
    ////////////////////////////////////////////////////////////////////////////
    // GETTER METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    public Component getSourceComponent() {
    	// The constructor accepts any Object as source, so this cast throws ClassCastException
    	// when the source is not a Component.
    	return (Component) getSource();
    }
    
    /**
     * Returns the same value as getAction().
     */
    public String getActionCommand() {
        return m_action;
    }

    public String getAction() {
        return m_action;
    }
    
    /**
     * Returns actionArgs exactly as passed, so it may be null for actions that carry no arguments.
     */
    public String getArgs() {
    	return m_args;
    }
    
}
