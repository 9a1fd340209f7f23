/*
 * Holds the Droplets actions for the IDE's menus and toolbars as public static final fields, all
 * built when the class initializes: server start, stop and restart, configuration, running a
 * droplet, help pages, code generation, preview and a Show Logs popup. Server actions look up the
 * active service handler at click time and warn the user when there is none. Droplet-specific
 * actions first call checkForDropletsProject, which requires the active project to have a
 * ProjectInfo registered with ProjectManager. getShowLogPopup fills the log group on its first
 * call and uses the group's popup flag so that it fills it only once.
 */
package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.node.Project;
import com.dalvavik.guidesigner.DropletsConfiguration;
import com.dalvavik.guidesigner.DropletsGuiDesigner;
import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.jbuilder.JBDropletRunner;
import com.dalvavik.guidesigner.jbuilder.JBLogViewer;
import com.dalvavik.guidesigner.jbuilder.JBServiceHandler;
import com.dalvavik.projectwizard.DlgAboutDroplets;
import com.dalvavik.utils.BrowserUtilities;
import com.dalvavik.utils.GuiUtilities;
import com.dalvavik.utils.ProjectInfo;
import com.dalvavik.utils.ProjectManager;
import com.dalvavik.utils.PropertiesReader;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Used only through its static fields and methods; every action object is shared by every place
 * that adds it to a menu or toolbar.
 */
public class DropletsMenuItems{

    // Static initialization of the web server menu actions
    // Start Server:    
    private static final String s_startServer = "Start Droplets Server";
    private static final char   s_startServerMnemonic = 'S';
    private static final ImageIcon startServerIcon =
            GuiUtilities.get().getIcon("/images/StartServer.gif");
    /**
     * The label doubles as the long description, because s_startServer is passed for both.
     */
    public static final BrowserAction  startServerAction =
            new BrowserAction(s_startServer, 
                                s_startServerMnemonic, 
                                s_startServer,
                                startServerIcon) {
        public void actionPerformed(Browser browser) {
            // The handler is fetched at click time, not when the action is built, so the click
            // reaches whichever handler is current then.
            JBServiceHandler  serviceHandler = JBServiceHandler.getActiveServiceHandler();
            if (serviceHandler != null) {
                serviceHandler.serviceStart(browser);
            }
            else {
                // The anonymous action itself is passed as the source of the warning.
                GuiBaseException.warnUserOfError(this,
                                            "Could not start server, no available service handler!");
            }
        }
    };

    // Stop Server:
    private static final String s_stopServer = "Stop Droplets Server";
    private static final char   s_stopServerMnemonic = 'P';
    private static final ImageIcon stopServerIcon =
            GuiUtilities.get().getIcon("/images/StopServer.gif");
    public static final BrowserAction  stopServerAction =
            new BrowserAction(s_stopServer, 
                                s_stopServerMnemonic, 
                                s_stopServer,
                                stopServerIcon) {
        // Mirrors the start action, calling serviceStop instead of serviceStart.
        public void actionPerformed(Browser browser) {
            JBServiceHandler  serviceHandler = JBServiceHandler.getActiveServiceHandler();
            if (serviceHandler != null) {
                serviceHandler.serviceStop(browser);
            }
            else {
                GuiBaseException.warnUserOfError(this,
                                            "Could not stop server, no available service handler!");
            }
        }
    };
    
    // Restart Server:
    private static final String s_restartServer = "Restart Droplets Server";
    private static final char   s_restartServerMnemonic = 'R';
    private static final ImageIcon restartServerIcon =
            GuiUtilities.get().getIcon("/images/RestartServer.gif");
    public static final BrowserAction  restartServerAction =
            new BrowserAction(s_restartServer, 
                                s_restartServerMnemonic, 
                                s_restartServer,
                                restartServerIcon) {
        // Restart fetches the handler once and calls serviceStop and then serviceStart on it in
        // that order, passing the same browser to both.
        public void actionPerformed(Browser browser) {
            JBServiceHandler  serviceHandler = JBServiceHandler.getActiveServiceHandler();
            if (serviceHandler != null) {
                serviceHandler.serviceStop(browser);
                serviceHandler.serviceStart(browser);
            }
            else {
                GuiBaseException.warnUserOfError(this,
                                            "Could not restart server, no available service handler!");
            }
        }
    };

    // Configure Droplets basic action (applies to Droplet and Droplets Server menus)    
    private static final String s_configureDroplets = "Configure Droplets";
    private static final char   s_configureDropletsMnemonic = 'C';
    /**
     * Built with the three-argument constructor, so this action has no icon.
     */
    public static final BrowserAction  configureDropletsAction =
            new BrowserAction(s_configureDroplets, 
                                s_configureDropletsMnemonic, 
                                s_configureDroplets) {
        // A new configuration dialog is created on every click, so no dialog state survives
        // between uses.
        public void actionPerformed(Browser browser) {
            DropletsConfiguration dlg = new DropletsConfiguration(browser);
            dlg.show();
        }
    };

    // Start Droplet:
    private static final String s_startDroplet = "Start Droplet";
    private static final char   s_startDropletMnemonic = 'D';
    private static final ImageIcon startDropletIcon =
            GuiUtilities.get().getIcon("/images/StartDropletButton.gif");
    public static final BrowserAction  startDropletAction =
            new BrowserAction(s_startDroplet, 
                                s_startDropletMnemonic, 
                                s_startDroplet,
                                startDropletIcon) {
        public void actionPerformed(Browser browser) {
            // When the check fails, the user has already seen the information dialog from
            // checkForDropletsProject, so the action just returns.
            if (! checkForDropletsProject(browser)) 
                return;
            // The runner is called statically and gets no browser or project; presumably it looks
            // up what it needs from the IDE itself.
            JBDropletRunner.run();
        }
    };



    // Help Menu Items (About, Project Wizard Dev Zone, User Doc)
    private static final String s_aboutMenuText =
            ProjectInfo.isGuiDesignerEnabled() ?
            "About Droplets User Interface Designer..." :
            "About Droplets Project Wizard...";
    /**
     * s_aboutMenuText is a static final chosen once at class initialization from
     * ProjectInfo.isGuiDesignerEnabled, so the label does not change for the rest of the session.
     */
    private static final char   s_aboutMenuMnemonic = 'A';
    private static final ImageIcon s_aboutIcon = GuiUtilities.get().getIcon("/images/About.gif");
    public static final BrowserAction aboutAction = 
            new BrowserAction(s_aboutMenuText, s_aboutMenuMnemonic, s_aboutMenuText, s_aboutIcon) {
        public void actionPerformed(Browser browser) {
            DlgAboutDroplets aboutDlg = new DlgAboutDroplets(browser);
            aboutDlg.show();
        }
    };

    private static final String s_developerZoneText = "Developer Zone";
    private static final char   s_developerZoneMnemonic = 'Z';
    private static final ImageIcon s_developerZoneIcon =
            GuiUtilities.get().getIcon("/images/DevelopersZone.gif");
    private static final String s_developerZoneLink = 
            "http://www.vendor.example/developer/";
    public static final BrowserAction developerZoneAction = 
            new BrowserAction(s_developerZoneText, s_developerZoneMnemonic, 
                                s_developerZoneText, s_developerZoneIcon) {
        // Opens the fixed developer page through BrowserUtilities.displayURL, with no project
        // check.
        public void actionPerformed(Browser browser) {
            BrowserUtilities.displayURL(s_developerZoneLink);
        }
    };
        
    private static final String s_documentationHomeText = "Documentation Home";
    private static final char   s_documentationHomeMnemonic = 'H';
    private static final ImageIcon s_documentationIcon =
            GuiUtilities.get().getIcon("/images/Documentation.gif");
    public static final BrowserAction documentationAction = 
            new BrowserAction(s_documentationHomeText, s_documentationHomeMnemonic, 
                                s_documentationHomeText, s_documentationIcon) {
        public void actionPerformed(Browser browser) {
            String sdkDocRoot = PropertiesReader.get().getProperty("SdkDocRoot");

            String m_docHome = "file://" + sdkDocRoot + "/index.htm";
            BrowserUtilities.displayURL(m_docHome);
        }
    };        

    private static final String s_latestUpdatesText = "Latest Updates";
    private static final char   s_latestUpdatesMnemonic = 'U';
    private static final ImageIcon s_latestUpdatesIcon =
            GuiUtilities.get().getIcon("/images/LatestUpdate.gif");
    private static final String s_latestUpdatesLink = 
            "http://www.vendor.example/JBuilder/";
    public static final BrowserAction latestUpdatesAction = 
            new BrowserAction(s_latestUpdatesText, s_latestUpdatesMnemonic, 
                                s_latestUpdatesText, s_latestUpdatesIcon) {
        public void actionPerformed(Browser browser) {
            BrowserUtilities.displayURL(s_latestUpdatesLink);
        }
    };
    
    // "Generate" Action
    private static final String s_generateText = "Generate Code";
    private static final char   s_generateMnemonic = 'G';
    private static final ImageIcon s_generateIcon =
            GuiUtilities.get().getIcon("/images/GenerateCode.gif");
    public static final BrowserAction generateAction = 
            new BrowserAction(s_generateText, s_generateMnemonic, s_generateText, s_generateIcon) {
        // Works on the designer of the active node only: DropletsWindowViewer.getActiveGuiDesigner
        // returns null when the active node has no Droplets viewer.
        public void actionPerformed(Browser browser) {
            if (! checkForDropletsProject(browser)) 
                return;
            DropletsGuiDesigner  designer = DropletsWindowViewer.getActiveGuiDesigner();
            // A null designer produces only a debug message, not a dialog, so the user sees
            // nothing happen.
            if (designer != null) 
                designer.generateCode();
            else
                // Shouldn't happen...should this be a warning?
                GuiBaseException.printDebugMessage(this, "Generate did nothing...not applicable to current node.");
        }
    };
    
    // "Preview" Action
    private static final String s_previewText = "Preview Window";
    private static final char   s_previewMnemonic = 'P';
    private static final ImageIcon s_previewIcon =
            GuiUtilities.get().getIcon("/images/WindowWizardSmall.gif");
    public static final BrowserAction previewAction = 
            new BrowserAction(s_previewText, s_previewMnemonic, s_previewText, s_previewIcon) {
        // Same guard and designer lookup as generateAction, but it opens the preview window
        // instead of generating code.
        public void actionPerformed(Browser browser) {
            if (! checkForDropletsProject(browser)) 
                return;

            DropletsGuiDesigner  designer = DropletsWindowViewer.getActiveGuiDesigner();
            if (designer != null) 
                designer.showPreviewWindow();
            else
                // Shouldn't happen...should this be a warning?
                GuiBaseException.printDebugMessage(this, "Generate did nothing...not applicable to current node.");
        }
    };
    
    // Show Log menu (popup)
    private static final String s_showLog = "Show Logs";
    private static final char   s_showLogMnemonic = 'L';
    private static final ImageIcon showLogIcon =
            GuiUtilities.get().getIcon("/images/ShowLog.gif");
    /**
     * Created empty; its four log entries are added by getShowLogPopup, so menus should take the
     * group from that method.
     */
    public static final ActionGroup showLogAction = 
            new ActionGroup(s_showLog, 
                                s_showLogMnemonic, 
                                s_showLog,
                                showLogIcon);

    // Subitems of Show Log Popup
    private static final char   s_showLogSystemMnemonic = 'S';
    /**
     * Each log entry comes from a JBLogViewer factory that receives only a label and a mnemonic.
     */
    public  static final BrowserAction showLogSystemAction =
            JBLogViewer.createSystemLogAction("System Log", s_showLogSystemMnemonic);
    
    private static final char   s_showLogAccessMnemonic = 'A';
    public  static final BrowserAction showLogAccessAction =
            JBLogViewer.createAccessLogAction("Access Log", s_showLogAccessMnemonic);
    
    private static final char   s_showSystemOutMnemonic = 'O';
    public  static final BrowserAction showSystemOutAction =
            JBLogViewer.createStdOutLogAction("Java System Out", s_showSystemOutMnemonic);
    
    private static final char   s_showSystemErrMnemonic = 'E';
    public  static final BrowserAction showSystemErrAction =
            JBLogViewer.createStdErrLogAction("Java System Err", s_showSystemErrMnemonic);
    
    
    /**
     *    Convenience initializer for the Show Log popup menu.
     */
    static public ActionGroup  getShowLogPopup() {
        // The popup flag doubles as the "already filled" marker. The first call adds the four log
        // actions and sets popup to true, and later calls return the same group without adding
        // duplicates.
        if (! showLogAction.isPopup()) {
            showLogAction.add(showLogSystemAction);
            showLogAction.add(showLogAccessAction);
            showLogAction.add(showSystemOutAction);
            showLogAction.add(showSystemErrAction);
            
            showLogAction.setPopup(true);
        }
        
        return showLogAction;
    }        
    
    /**
     *    Before calling the action, make sure a Droplets GUI Project is selected.
     */
    static public boolean checkForDropletsProject(Browser browser) { 
       
        // Need to determine here if a valid droplets project is currently active
        Project  project = browser.getActiveProject();
        // A null active project skips straight to the information dialog.
        if (project != null) {
            ProjectInfo projInfo = ProjectManager.getProjectInfo(project);
            // A registered ProjectInfo is the only test of a Droplets project;
            // DropletsWindowViewer.Factory.createNodeViewer registers one when it opens a Droplets
            // window node.
            if (projInfo != null)
                return true;
        }
        
        // Shows a modal information dialog parented on the browser and then returns false, so the
        // calling actions need no message of their own.
        JOptionPane.showMessageDialog(browser,
                    "This feature is only available when writing Droplets.",
                    "Droplets", JOptionPane.INFORMATION_MESSAGE);
        return false;
    }
}
