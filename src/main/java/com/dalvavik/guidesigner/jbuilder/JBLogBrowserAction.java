/*
 * Menu action that shows a log's opening message in the status bar, runs a JBLogViewer for that
 * log and target tab, then clears the status text.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.StatusView;
import com.dalvavik.guidesigner.jbuilder.tabs.JBMessageTab;
import com.dalvavik.guidesigner.logs.AbstractLog;

/**
 * A BrowserAction to open a log.
 */
public class JBLogBrowserAction extends BrowserAction
{
    private AbstractLog m_log;
    private JBMessageTab m_tab;

    public JBLogBrowserAction( String shortDesc, char mnemonic, AbstractLog log, JBMessageTab tab )
    {
        super( shortDesc, mnemonic, shortDesc );
        m_log = log;
        m_tab = tab;
    }

    public void actionPerformed( Browser bws )
    {
        setStatusText( bws, m_log.getOpeningMsg() );
        try
        {
            JBLogViewer launcher = new JBLogViewer(m_log, m_tab);
            launcher.start();
        }
        finally
        {
            // Runs even if the viewer throws, so the opening message never stays in the status
            // bar.
            setStatusText( bws, "" );
        }
    }

    /**
     * Sets the text in the JBuilder status bar.
     */
    private void setStatusText( Browser bws, String txt )
    {
        // A missing browser or status view makes this a no-op, and null text is shown as empty.
        if( bws == null ) return;
        StatusView statusView = bws.getStatusView();
        if( statusView == null ) return;
        if( txt == null )
        {
            txt = "";
        }
        statusView.setText(txt , true);
    }
}
