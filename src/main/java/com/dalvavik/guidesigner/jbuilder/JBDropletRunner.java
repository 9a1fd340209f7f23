package com.dalvavik.guidesigner.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.StatusView;
import com.dalvavik.guidesigner.jbuilder.tabs.JBDropletsTab;
import com.dalvavik.projectwizard.jbuilder.JBProjectInfo;
import com.dalvavik.utils.DropletRunner;
import com.dalvavik.utils.ProjectInfo;

import javax.swing.JOptionPane;

/**
 * Wrapper for DropletRunner to do some JBuilder stuff before delegating to the DropletRunner.
 */
public class JBDropletRunner extends DropletRunner
{
    private static final String START_SERVER_DIALOG_TITLE = "The Droplets Server is not running";
    private static final String START_SERVER_DIALOG_MSG = "The Droplets Server is not running.  Should it be started?";
    private static final String MSG_RUNNING = "Running Droplet...";
    private Browser m_parent;
    private JBServiceHandler m_serviceHandler;

    /**
     * Main entry
     */
    public static void run()
    {
        // Uses the project, service handler and browser that are active at call time.
        JBDropletRunner launcher = new JBDropletRunner(
            JBProjectInfo.getActiveProjectInfo(),
            JBServiceHandler.getActiveServiceHandler(),
            Browser.getActiveBrowser());
        launcher.start();
    }

    /**
     * Constructor
     */
    protected JBDropletRunner(ProjectInfo projectInfo, JBServiceHandler serviceHandler, Browser parent)
    {
        super(projectInfo, parent);
        m_parent = parent;
        m_serviceHandler = serviceHandler;
    }

    /**
     * Sets the status text.
     */
    private void setStatusText(String text)
    {
        StatusView statusView = m_parent.getStatusView();
        // Without a status view the status text is silently skipped.
        if( statusView == null ) return;
        statusView.setText( text );
    }

    /**
     * Gets and shows the results of a launched Droplet.  If the service is not started,
     * JBuilder will ask the user to start the service.
     */
    public void start()
    {
        // Status is set before the try so that the finally block always clears it, even if
        // starting throws.
        setStatusText(MSG_RUNNING);
        try
        {
            if(!m_serviceHandler.isStarted(m_parent))
            {
                // Ask the user to start the server
                int ans = JOptionPane.showConfirmDialog(
                    m_parent,
                    START_SERVER_DIALOG_MSG,
                    START_SERVER_DIALOG_TITLE,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

                // Start the server if asked
                if(JOptionPane.YES_OPTION == ans)
                {
                    // If the user declines, the droplet is still run below and whatever output it
                    // gives is shown.
                    m_serviceHandler.serviceStart(m_parent);
                }
            }

            // Run the droplet and show its output
            StringBuffer sb = new StringBuffer();
            // Overloaded superclass start collects the run output into sb.
            start(sb);
            JBDropletsTab.VIEW.showMultiLineMessage(sb.toString());
        }
        finally
        {
            setStatusText("");
        }
    }
}
