/*
 * Connects a log source to one IDE message tab. The viewer passes message and clear requests
 * through to the tab it was built with, and start brings that tab to the front before the
 * inherited start runs. The static factories build browser actions that each pair one log
 * singleton with the matching tab singleton.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.primetime.ide.BrowserAction;
import com.dalvavik.guidesigner.LogViewer;
import com.dalvavik.guidesigner.jbuilder.tabs.JBAccessLogTab;
import com.dalvavik.guidesigner.jbuilder.tabs.JBMessageTab;
import com.dalvavik.guidesigner.jbuilder.tabs.JBSystemErrTab;
import com.dalvavik.guidesigner.jbuilder.tabs.JBSystemLogTab;
import com.dalvavik.guidesigner.jbuilder.tabs.JBSystemOutTab;
import com.dalvavik.guidesigner.logs.AbstractLog;
import com.dalvavik.guidesigner.logs.AccessLog;
import com.dalvavik.guidesigner.logs.SystemErr;
import com.dalvavik.guidesigner.logs.SystemLog;
import com.dalvavik.guidesigner.logs.SystemOut;

public class JBLogViewer extends LogViewer {
    
    protected JBMessageTab m_logTab;
    
    /**
     * The tab is kept for the viewer's whole life, and every message, clear and start call goes to
     * it, so it must not be null.
     */
    public JBLogViewer(AbstractLog logFile, JBMessageTab logTab) {
        super(logFile);
        m_logTab = logTab;
    }
    
    protected void showMessage(String msg) {
        m_logTab.showMessage(msg);
    }
    
    protected void clearMessage() {
        m_logTab.clearMessage();
    }
    
    public void start() {
        // The tab is brought forward before the superclass start is invoked.
        m_logTab.show();
        super.start();
    }

    /**
     * Each factory passes the caption and mnemonic through unchanged. Only the log and tab pair
     * differs among the four.
     */
    public static BrowserAction createSystemLogAction(String name, char mnemonic) {
        return new JBLogBrowserAction(name, mnemonic, SystemLog.LOG,
                                         JBSystemLogTab.VIEW);
    }
    
    public static BrowserAction createAccessLogAction(String name, char mnemonic) {
        return new JBLogBrowserAction(name, mnemonic, AccessLog.LOG,
                                         JBAccessLogTab.VIEW);
    }
    
    public static BrowserAction createStdOutLogAction(String name, char mnemonic) {
        return new JBLogBrowserAction(name, mnemonic, SystemOut.LOG,
                                        JBSystemOutTab.VIEW);
    }
    
    public static BrowserAction createStdErrLogAction(String name, char mnemonic) {
        return new JBLogBrowserAction(name, mnemonic, SystemErr.LOG,
                                        JBSystemErrTab.VIEW);
    }
}
