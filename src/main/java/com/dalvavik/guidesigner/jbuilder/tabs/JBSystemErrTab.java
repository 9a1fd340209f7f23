/*
 * Supplies the shared VIEW instance of the tab titled "Java System Err".
 */
package com.dalvavik.guidesigner.jbuilder.tabs;

public class JBSystemErrTab extends JBMessageTab {
    
    public static final JBSystemErrTab VIEW = new JBSystemErrTab();
    
    protected JBSystemErrTab() {
        super("Java System Err");
    }
    
}
