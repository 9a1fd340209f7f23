/*
 * Drives the Droplets service from the IDE through the inherited ServiceHandler calls, and shows a
 * status-bar message during each one that is cleared in a finally block. Result text goes to the
 * shared Droplets tab. Start and stop refresh the server menu actions from the inherited status.
 * One log viewer follows the system log tab after a start and is stopped after a stop, and
 * getActiveServiceHandler hands out one shared instance.
 */
package com.dalvavik.guidesigner.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.StatusView;
import com.dalvavik.guidesigner.jbuilder.tabs.JBDropletsTab;
import com.dalvavik.guidesigner.jbuilder.tabs.JBSystemLogTab;
import com.dalvavik.guidesigner.logs.SystemLog;
import com.dalvavik.projectwizard.jbuilder.DropletsMenuItems;
import com.dalvavik.utils.ServiceHandler;

/**
 * Starts, stops and queries the Droplets service from the IDE, reporting
 * results in the Droplets message tab and updating the server menu items.
 */
public class JBServiceHandler extends ServiceHandler {
    
    private static JBServiceHandler s_instance = null;
    
    /**
     * The instance is created lazily on the first call, and later calls return that same object,
     * so every caller shares the one log viewer field.
     */
    public static JBServiceHandler getActiveServiceHandler() {
        if (s_instance == null) {
            s_instance = new JBServiceHandler();
        }
        
        return s_instance;
    }
    
    private JBLogViewer m_logViewer = null;
    
    private void setStatusText(Browser browser, String txt) {
        StatusView status = browser.getStatusView();
        if (null != status) {
            status.setText(txt);
        }
    }
    
    public void serviceStart(Browser browser) {
        setStatusText(browser, "Starting Droplets Service...");
        try {
            String result = serviceStart(); 
            JBDropletsTab.VIEW.showMultiLineMessage(result);
            updateMenus(browser);
            
            /* follow the system log once the service is up */
            if (null == m_logViewer) {
                // The viewer is built on the first start only and reused after that, so repeated
                // starts restart the same viewer instead of creating more.
                m_logViewer = new JBLogViewer(SystemLog.LOG, JBSystemLogTab.VIEW);
            }
            sleep(500);
            m_logViewer.start();
        } finally {
            // This runs even if the service call throws, so the status bar never keeps the
            // progress text.
            setStatusText(browser, "");
        }
    }
    
    public void serviceStop(Browser browser) {
        setStatusText(browser, "Stopping Droplets Service...");
        try {
            String result = serviceStop();
            JBDropletsTab.VIEW.showMultiLineMessage(result);
            updateMenus(browser);
            // A stop before any start has no viewer, so only the message and the menus change.
            if (null != m_logViewer) {
                sleep(500);
                m_logViewer.stop();
            }
        } finally {
            setStatusText(browser, "");
        }
    }
    
    public boolean isStarted(Browser browser) {
        setStatusText(browser, "Querying Droplets Service status...");
        try {
            StringBuffer buf = new StringBuffer();
            // The buffer collects the query's text output, which is shown line by line in the
            // Droplets tab before the flag is returned.
            boolean result = isStarted(buf);
            JBDropletsTab.VIEW.showMultiLineMessage(buf.toString());
            return result;
        } finally {
            setStatusText(browser, "");
        }
    }
    
    public boolean isStopped(Browser browser) {
        setStatusText(browser, "Querying Droplets Service status...");
        try {
            StringBuffer buf = new StringBuffer();
            boolean result = isStopped(buf);
            JBDropletsTab.VIEW.showMultiLineMessage(buf.toString());
            return result;
        } finally {
            setStatusText(browser, "");
        }
    }
    
    private void updateMenus(Browser browser) {
        // A status of 0 enables both actions, stopped enables only start, and running enables only
        // stop. Any other status leaves both as they were.
        switch (getStatus()) {
            case 0:
                DropletsMenuItems.startServerAction.setEnabled(true);
                DropletsMenuItems.stopServerAction.setEnabled(true);
                break;
                
            case STATUS_STOPPED:
                DropletsMenuItems.startServerAction.setEnabled(true);
                DropletsMenuItems.stopServerAction.setEnabled(false);
                break;
                
            case STATUS_RUNNING:
                DropletsMenuItems.startServerAction.setEnabled(false);
                DropletsMenuItems.stopServerAction.setEnabled(true);
                break;
        }
    }
}
