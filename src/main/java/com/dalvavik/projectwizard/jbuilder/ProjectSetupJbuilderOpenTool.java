package com.dalvavik.projectwizard.jbuilder;

import com.borland.jbuilder.JBuilderMenu;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.wizard.WizardManager;
import com.dalvavik.guidesigner.jbuilder.JBDesignerRestorer;
import com.dalvavik.guidesigner.jbuilder.TestComponentGeneration;
import com.dalvavik.utils.ProjectInfo;

//====================================================================
/**
 *This class initializes the Droplets specific features for use in the JBuilder 
 *IDE.
 */
public class ProjectSetupJbuilderOpenTool {
    private static final String s_dropletsMenuText = "Droplets";
    private static final char s_dropletsMenuMnemonic = 'D';
    private static final String s_testCompGenText = "Test Component Generation";
    private static final String s_testRestoreFileText = "Restore From File";
    private static final String s_testSaveCurrentText = "Save Current State";
    private static final String s_testRestoreLastText = "Restore From Last State";

    private static final char s_testCompGenMnemonic = 'T';
    private static final char s_testRestoreFileMnemonic = 'R';
    private static final char s_testSaveCurrentMnemonic = 'S';
    private static final char s_testRestoreLastMnemonic = 'L';

    /**
     * These four actions are built once when the class loads and are shared by every call.
     * initOpenTool registers them, and the menus reuse their browser actions.
     */
    public static final CreateProjectWizardAction m_createProjectWizard =
            new CreateProjectWizardAction(true);
    public static final CreateWindowWizardAction m_createWindowWizard =
            new CreateWindowWizardAction(true);

    /**
     * The Droplet variants are the same wizards built with the Droplets menu text. They are
     * registered alongside the plain ones.
     */
    public static final CreateProjectWizardAction m_createProjectWizardDroplet =
            new CreateProjectWizardAction(true, s_dropletsMenuText);
    public static final CreateWindowWizardAction m_createWindowWizardDroplet =
            new CreateWindowWizardAction(true, s_dropletsMenuText);

    //------------------------------------------------------------------------
    /**
     *Initializes teh Droplets specific features.
     *Registers menus and window generation wizards.
     */
    public static void initOpenTool(byte a_majorVersion, byte a_minorVersion) {
        // Only major version 4 is accepted. Any other version, older or newer, prints a notice and
        // registers nothing, so no wizards, menus, toolbar or viewer appear.
        if (a_majorVersion != 4) {
            System.err.println("The Droplets User Interface Designer open "
                    + "tool is not compatible with version "
                    + a_majorVersion + "." + a_minorVersion
                    + " of JBuilder");
            return;
        }

        // All four wizards are registered before any menu is built. The action menu reuses the
        // window wizard's browser action.
        WizardManager.registerWizardAction(m_createProjectWizard);
        WizardManager.registerWizardAction(m_createWindowWizard);
        WizardManager.registerWizardAction(m_createProjectWizardDroplet);
        WizardManager.registerWizardAction(m_createWindowWizardDroplet);
        
        // Add the CreateProjectWizardAction to File | New
        JBuilderMenu.GROUP_FileNew.add(m_createProjectWizard.getBrowserAction());

        // The menu and the node viewer factory are added only after the version check and wizard
        // registration above.
        AddDropletsMenu();
        Browser.registerNodeViewerFactory(new DropletsWindowViewer.Factory());
    }

    //------------------------------------------------------------------------
    /**
    *Entry point to add contents to Droplets menu.
    * Begin with top level (only) menu named "Droplets".
    * The action, testing and toolbar items are only added when the GUI designer is enabled;
    * the help items are always added.
    */
    private static void AddDropletsMenu() {
        ActionGroup a_dropletsMenu = new ActionGroup(s_dropletsMenuText,
                s_dropletsMenuMnemonic,
                true);

        // Testing items need both flags: the designer must be enabled and testing must be enabled.
        // With the designer off, only the help group is added and no toolbar appears.
        if (ProjectInfo.isGuiDesignerEnabled()) {
            AddDropletsActionMenu(a_dropletsMenu);
            if (ProjectInfo.isGuiDesignerTestingEnabled()) {
                AddDropletsTestingMenu(a_dropletsMenu);
            }
            AddDropletsToolbar();
        }

        // This runs last because it is the call that places the menu in the menu bar. The help
        // group therefore always follows the action and testing groups.
        AddDropletsHelpMenu(a_dropletsMenu);
    }

    //------------------------------------------------------------------------
    /**
    * Not supported; always throws UnsupportedOperationException.
    */
    private static void RemoveJBuilderItems() {
        throw new UnsupportedOperationException(
                "Please don't call this method.  It breaks JBuilder");
    }

    //------------------------------------------------------------------------
    private static void disableActions(ActionGroup a_actionGroup) {
        a_actionGroup.setEnabled(false);
    }

    //------------------------------------------------------------------------
    private static void removeActions(ActionGroup a_actionGroup) {
        a_actionGroup.removeAll();
    }

    //------------------------------------------------------------------------
    /**
    *Adds the toolbar buttons.
    *Creates a new toolbar
    *Adds a button to start server.
    *Adds a button to stop server.
    *Adds a button to restart server.
    *Adds a button to show log.
    *Adds a button to generate code.
    *Adds a button to start Droplet.
    */
    private static void AddDropletsToolbar() {
        ActionGroup a_DropletsToolbar = new ActionGroup();
        ActionGroup a_DropletsServerToolbarGroup = new ActionGroup(
                "Droplets Server", 'd', true);
        a_DropletsToolbar.add(DropletsMenuItems.startServerAction);
        a_DropletsToolbar.add(DropletsMenuItems.stopServerAction);
        a_DropletsToolbar.add(DropletsMenuItems.restartServerAction);
        a_DropletsToolbar.add(DropletsMenuItems.getShowLogPopup());
        a_DropletsToolbar.add(DropletsMenuItems.generateAction);
        a_DropletsToolbar.add(DropletsMenuItems.startDropletAction);

        // Place button group in 2nd level popup
        a_DropletsServerToolbarGroup.add(a_DropletsToolbar);

        // The six buttons share the same action instances as the Droplets menu entries.
        Browser.addToolBarGroup(a_DropletsServerToolbarGroup);
    }

    //------------------------------------------------------------------------
    /**
    *Adds the action items to the "Droplets" menu.
    */
    private static void AddDropletsActionMenu(ActionGroup a_dropletsMenu) {
        ActionGroup a_dropletsActionMenu = new ActionGroup();

        a_dropletsActionMenu.add(DropletsMenuItems.startServerAction);
        a_dropletsActionMenu.add(DropletsMenuItems.stopServerAction);
        a_dropletsActionMenu.add(DropletsMenuItems.restartServerAction);
        a_dropletsActionMenu.add(DropletsMenuItems.getShowLogPopup());
        
        // The window wizard is reached here through the same action registered with the
        // WizardManager.
        a_dropletsActionMenu.add(m_createWindowWizard.getBrowserAction());
        a_dropletsActionMenu.add(DropletsMenuItems.generateAction);
        a_dropletsActionMenu.add(DropletsMenuItems.previewAction);
        a_dropletsActionMenu.add(DropletsMenuItems.startDropletAction);
        a_dropletsActionMenu.add(DropletsMenuItems.configureDropletsAction);

        a_dropletsMenu.add(a_dropletsActionMenu);

    }

    //------------------------------------------------------------------------
    /**
    *Adds the items to the help menu for Droplets and inserts the Droplets menu
    *into the menu bar.
    */
    private static void AddDropletsHelpMenu(ActionGroup a_dropletsMenu) {
        ActionGroup a_dropletsHelpGroup = new ActionGroup();
        a_dropletsHelpGroup.add(DropletsMenuItems.documentationAction);
        a_dropletsHelpGroup.add(DropletsMenuItems.developerZoneAction);
        a_dropletsHelpGroup.add(DropletsMenuItems.latestUpdatesAction);
        a_dropletsHelpGroup.add(DropletsMenuItems.aboutAction);

        // The group count is read when this runs, so the insert position depends on how many menu
        // groups exist at that moment, including groups added by other tools.
        a_dropletsMenu.add(a_dropletsHelpGroup);

        // Insert this in the 2nd to last position

        Browser.addMenuGroup(Browser.getMenuGroupCount() - 2, a_dropletsMenu);
    }

    //------------------------------------------------------------------------
    /**
    *Adds the items to the testing menu for Droplets.
    *The following items are added:
    * -Test Component Generation
    * -Restore From File
    * -Save Current State
    * -Restore From Last State
    */
    private static void AddDropletsTestingMenu(ActionGroup a_dropletsMenu) {
        ActionGroup a_dropletsTestingGroup = new ActionGroup();
        // Each testing action takes its label and mnemonic from the constants above. T, R, S and L
        // stay distinct within this group.
        a_dropletsTestingGroup.add(new TestComponentGeneration(
                s_testCompGenText, s_testCompGenMnemonic));
        a_dropletsTestingGroup.add(JBDesignerRestorer.getJBDRBrowserAction(
                s_testRestoreFileText, s_testRestoreFileMnemonic));
        a_dropletsTestingGroup.add(JBDesignerRestorer.getSaveCurrentStateBrowserAction(
                s_testSaveCurrentText, s_testSaveCurrentMnemonic));
        a_dropletsTestingGroup.add(JBDesignerRestorer.getRestoreLastStateBrowserAction(
                s_testRestoreLastText, s_testRestoreLastMnemonic));

        a_dropletsMenu.add(a_dropletsTestingGroup);
    }
}
