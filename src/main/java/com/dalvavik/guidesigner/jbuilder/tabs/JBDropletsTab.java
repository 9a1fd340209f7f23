/*
 * Prefixes every message with the current date and time before it reaches the base tab. Multi-line
 * text also goes through showMessage, so each line gets its own stamp.
 */
package com.dalvavik.guidesigner.jbuilder.tabs;

import java.text.DateFormat;
import java.util.Date;

/**
 * This tab shows timestamped messages about the Droplets subsystem.
 */
public class JBDropletsTab extends JBMessageTab {
    
    public static final JBDropletsTab VIEW = new JBDropletsTab();
            
    private static final DateFormat s_dateFormatter = DateFormat.getDateTimeInstance();
    
    protected JBDropletsTab() {
        super("Droplets");
    }
    
    public void showMessage(String msg) {
        super.showMessage(s_dateFormatter.format(new Date()) + "  --  " + msg);
    }
}
