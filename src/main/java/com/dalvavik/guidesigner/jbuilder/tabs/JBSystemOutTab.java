/*
 * Supplies the shared VIEW instance of the tab titled "Java System Out".
 */
package com.dalvavik.guidesigner.jbuilder.tabs;

public class JBSystemOutTab extends JBMessageTab {
    
    public static final JBSystemOutTab VIEW = new JBSystemOutTab();
    
    protected JBSystemOutTab() {
        super("Java System Out");
    }
    
}
