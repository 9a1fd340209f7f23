/*
 * Reports the result of an open dialog: the Window it came from and the chosen file name. The
 * window is stored twice, as the EventObject source and in its own typed field.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Window;

import java.util.EventObject;

/**
 * Corresponds to the selection or cancellation of an open operation.
 *
 */
public class OpenDialogEvent extends EventObject {

    ////////////////////////////////////////////////////////////////////////////
    // MEMBER VARIABLES
    ////////////////////////////////////////////////////////////////////////////
    
    private Window m_window;
    private String m_filename;
    
    
    ////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR METHOD
    ////////////////////////////////////////////////////////////////////////////
    
    public OpenDialogEvent(Window source, String filename) {
        super(source);
        
        // Keeping a typed copy lets getWindow return the window without casting getSource.
        m_window = source;
        m_filename = filename;
    }

    
    ////////////////////////////////////////////////////////////////////////////
    // GETTER METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    public Window getWindow() {
    	return m_window;
    }

    
    public String getFilename() {
    	return m_filename;
    }

}
