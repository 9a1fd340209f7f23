package com.dalvavik.api.event;

/**
 * Corresponds to a response from activating an ItemDialog.
 * 
 */
public interface DialogCloseListener {

    /**
     * The close has been initiated by the user.
     * @param cancelled is true when the User has aborted the operation.  Clients, before 
     * responding to this event, should first check this value and return without 
     * any change if true.
     */
    public void handleClose(boolean cancelled);
}
