package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to the result from opening a "browse" window from the 
 * Element.
 */
public interface OpenDialogListener extends EventListener {
    
    /**
     * Both callbacks receive the same event type; only the method called differs.
     */
    public void handleFileChosen(OpenDialogEvent openDialogEvent);
    
    public void handleFileSent(OpenDialogEvent openDialogEvent);
    
}
