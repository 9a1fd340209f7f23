/*
 * Makes a window that serves as one page of a BinderPanel. It is built without its own native
 * object, then takes its token from createPageWindow under the panel's prefix plus the page name;
 * activate asks the panel to show it.
 */
package com.dalvavik.api;

public abstract class BinderPage extends Window {
    private Window m_parentWindow = null;
    private BinderPanel m_binderPanel = null;
    private String m_pageName = null;
    private String m_fullPageName = null;

    public BinderPage(TabbedPanel tabbedPanel, String pageName) {
        this(tabbedPanel.getBinderPanel(), pageName);
    }

    public BinderPage(BinderPanel binderPanel, String pageName) {
        super(binderPanel.getWindow().getApplication(), new Window.DoNotCreateCppObject());

        m_binderPanel = binderPanel;
        m_pageName = pageName;
        // For example, prefix X2 with page "Main" gives "X2Main", which keeps same-named pages in
        // different panels apart.
        m_fullPageName = m_binderPanel.getPagePrefix() + m_pageName;

        m_token = createPageWindow(m_fullPageName, m_binderPanel.getWindow(), m_binderPanel);
    }

    public void activate() {
        m_binderPanel.showPage(m_pageName);
    }
}
