/*
 * Supplies the shared VIEW instance of the tab titled "Access Log".
 */
package com.dalvavik.guidesigner.jbuilder.tabs;

public class JBAccessLogTab extends JBMessageTab {

    public static final JBAccessLogTab VIEW = new JBAccessLogTab();
    
    protected JBAccessLogTab() {
        super("Access Log");
    }
    
}
