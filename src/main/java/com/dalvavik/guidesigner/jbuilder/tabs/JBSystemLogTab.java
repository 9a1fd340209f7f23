/*
 * Supplies the shared VIEW instance of the tab titled "System Log".
 */
package com.dalvavik.guidesigner.jbuilder.tabs;

public class JBSystemLogTab extends JBMessageTab {
        
    public static final JBSystemLogTab VIEW = new JBSystemLogTab();
    
    protected JBSystemLogTab() {
        super("System Log");
    }
    
}
