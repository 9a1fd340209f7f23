/*
 * Provides a panel that switches between BinderPage windows. Each page is named by this panel's
 * prefix plus its page name, and the "p" attribute holds the active full name.
 */
package com.dalvavik.api;

public class BinderPanel extends Panel {
    private static int s_panelCount = 0;

    /**
     * Each panel gets its prefix from a static counter under the class lock, so the first panel is
     * X1 and the second X2.
     */
    private String m_pagePrefix = generatePagePrefix();

    public BinderPanel(LayoutPlacement layoutPlacement, Panel parentPanel, Window parentWindow) {
        super("N", layoutPlacement, parentPanel, parentWindow);
    }

    public void showPage(String pageName) {
        setAttribute("p", "", m_pagePrefix + pageName);
    }

    public String getActivePageName() {
        String fullPageName = getAttribute("p", "");
        // Strips this panel's own prefix; a value without the prefix is returned whole.
        if (fullPageName.startsWith(m_pagePrefix))
            return fullPageName.substring(m_pagePrefix.length());
        else
            return fullPageName;
    }

    public void addPage(BinderPage binderPage) {
        // Only registers the page window with the application; the page was already tied to this
        // panel in its own constructor.
        getWindow().getApplication().addWindow(binderPage);
    }

    public void removePage(BinderPage binderPage) {
        binderPage.close();
    }

    String getPagePrefix() {
        return m_pagePrefix;
    }

    private static synchronized String generatePagePrefix() {
        ++s_panelCount;
        return "X" + Integer.toString(s_panelCount);
    }
}
