/*
 * Starts the Droplets OpenTools in an IDE host and checks what they leave behind: menus and
 * file-node classes registered, projects and windows written by the wizards, the server state
 * shown in menu actions, log tails in the message view, and settings saved by the configuration
 * dialog. Class setup points user.home at a temporary folder before the tools start and puts it
 * back afterwards. Every test shares one Browser and the static HOST. newProject finishes the
 * project wizard, which leaves the new project as the browser's active one, so tests that need an
 * active project create it themselves. fields, button and messages walk Swing component trees to
 * reach the widgets a user would touch.
 */
package com.dalvavik.projectwizard.jbuilder;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.Context;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardManager;
import com.borland.primetime.wizard.WizardPage;
import com.dalvavik.guidesigner.CodeGeneration;
import com.dalvavik.guidesigner.DropletsConfiguration;
import com.dalvavik.guidesigner.jbuilder.JBDropletRunner;
import com.dalvavik.guidesigner.jbuilder.JBDropletsWindowNode;
import com.dalvavik.guidesigner.jbuilder.JBLogViewer;
import com.dalvavik.guidesigner.jbuilder.JBServiceHandler;
import com.dalvavik.guidesigner.logs.AccessLog;
import com.dalvavik.guidesigner.logs.SystemErr;
import com.dalvavik.utils.ProjectManager;
import com.dalvavik.utils.PropertiesReader;

import examples.JBuilderHost;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J1–J3, J8–J12: the Droplets OpenTools started from the manifest as the JBuilderHost example does. */
public class JBuilderOpenToolsTest {
    /**
     * As a class rule the folder exists before startOpenTools runs and lasts until every test has
     * finished, so it can serve as the home folder for the whole class.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    static Browser browser;
    /**
     * The wizards are handed this host wherever they ask for one. Being a lambda, it implements
     * WizardHost's single abstract method, which here answers null.
     */
    static final WizardHost HOST = () -> null;
    /**
     * Read before the tools start, so registration can be checked as an increase of exactly one
     * menu group.
     */
    static int menusBefore;
    /**
     * Read when the class loads, which is before startOpenTools replaces it, so restoreHome can
     * put the real value back.
     */
    static final String HOME = System.getProperty("user.home");

    @BeforeClass
    public static void startOpenTools() throws Exception {
        // This has to come before the tools start, or anything they write under the home folder
        // would land in the real one.
        System.setProperty("user.home", tmp.getRoot().getPath());   // the library is saved there
        menusBefore = Browser.getMenuGroupCount();
        JBuilderHost.startOpenTools();
        // Taken after start so that it is the browser the tools were registered against.
        browser = Browser.getActiveBrowser();
    }

    @AfterClass
    public static void restoreHome() {
        System.setProperty("user.home", HOME);
    }

    @Test
    public void openToolsRegisterMenuGalleryAndWindowNodes() {
        assertEquals(menusBefore + 1, Browser.getMenuGroupCount());
        // Files with the java extension now open as Droplets window nodes.
        assertEquals(JBDropletsWindowNode.class, FileNode.findFileNodeClass("java", false));
        // The wizard gallery must hold an action group named Droplets.
        assertTrue(Arrays.stream(WizardManager.GROUP_Gallery.getChildren())
                .anyMatch(g -> g instanceof ActionGroup && "Droplets".equals(((ActionGroup) g).getName())));
        ProjectSetupJbuilderOpenTool.initOpenTool((byte) 5, (byte) 0);   // another JBuilder: nothing added
        assertEquals(menusBefore + 1, Browser.getMenuGroupCount());
    }

    @Test
    public void projectWizardWritesProjectThenWindowWizardAddsWindow() throws Exception {
        File root = tmp.newFolder();
        Project project = newProject(root, "Demo");
        assertTrue(new File(root, "Demo/Droplets/Demo.drp").exists());
        assertTrue(new File(tmp.getRoot(), ".jbuilder/DropletsAPI.library").exists());
        // The project keeps its source path in relative form, not as an absolute path under root.
        assertEquals("../../src", project.getProperty("SourcePath"));
        // Finishing the project wizard leaves readme.html as the browser's active node.
        assertEquals("readme.html", browser.getActiveNode().getDisplayName());

        CreateWindowWizard windows = new CreateWindowWizard();
        WizardPage page = windows.invokeWizard(HOST);
        List<JTextField> fields = fields(page.getPageComponent(HOST));
        // The window wizard fills its second field with the active project's root. It is compared
        // in canonical form, so links in the temporary path are resolved before the comparison.
        assertEquals(root.getCanonicalPath(), fields.get(1).getText());
        // The fifth field takes the window's class name, as the file checked two lines down shows.
        fields.get(4).setText("SecondWindow");
        windows.finish(page, HOST);
        // The window goes into com.demo, the package newProject derives as "com." plus the
        // lower-cased project name.
        assertTrue(new File(root, "Demo/src/com/demo/SecondWindow.java").exists());
        // The project file must now list the new window's source.
        assertTrue(Files.readAllLines(project.getProjectPath().getFileObject().toPath()).stream()
                .anyMatch(l -> l.contains("SecondWindow.java")));
    }

    @Test
    public void windowOfAnotherProjectOpensWithThatProjectsInfo() throws Exception {
        Project first = newProject(tmp.newFolder(), "First");
        // The project's first child is the main window that the wizard wrote.
        Node window = first.getChildren()[0];
        newProject(tmp.newFolder(), "Second");                 // now the active project
        DropletsWindowViewer viewer = (DropletsWindowViewer)
                new DropletsWindowViewer.Factory().createNodeViewer(new Context(browser, window));
        viewer.createViewerComponent();
        // The viewer must use the project the window belongs to, not Second, even though Second is
        // the active project.
        assertEquals(ProjectManager.getProjectInfo(first), viewer.getGuiDesigner().getProjectInfo());
    }

    @Test
    public void serverStartStopFollowsStateInMenus() {
        JBServiceHandler handler = JBServiceHandler.getActiveServiceHandler();
        handler.serviceStart(browser);
        assertTrue(handler.isStarted(browser));
        // Starting the server disables the start action and enables the stop action, and stopping
        // it reverses both.
        assertFalse(DropletsMenuItems.startServerAction.isEnabled());
        assertTrue(DropletsMenuItems.stopServerAction.isEnabled());
        handler.serviceStop(browser);
        assertTrue(handler.isStopped(browser));
        assertTrue(DropletsMenuItems.startServerAction.isEnabled());
        assertFalse(DropletsMenuItems.stopServerAction.isEnabled());
    }

    @Test
    public void startDropletRunsClientOnProjectDrp() throws Exception {
        Project project = newProject(tmp.newFolder(), "Runner");
        Node window = project.getChildren()[0];
        // A viewer for the window is created before the active project info is asked for, and that
        // info is then expected to hold an existing .drp file.
        new DropletsWindowViewer.Factory().createNodeViewer(new Context(browser, window));
        assertTrue(JBProjectInfo.getActiveProjectInfo().getDrp().exists());
        JBServiceHandler handler = JBServiceHandler.getActiveServiceHandler();
        handler.serviceStart(browser);
        try {
            assertTrue(handler.isStarted(browser));
            JBDropletRunner.run();
            // The access log for today is named "access", then the date as yyyyMMdd, then ".log".
            File log = new File(AccessLog.getLogDir(), "access" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
            // Polls up to 50 times at 100 ms, about 5 seconds, because the OPEN entry may be
            // written after run returns.
            for (int i = 0; i < 50 && !(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("OPEN Runner")); i++)
                Thread.sleep(100);
            // Reads the log again after the loop, so a timeout fails here with a clear assertion.
            assertTrue(new String(Files.readAllBytes(log.toPath())).contains("OPEN Runner"));
        } finally {
            // Stopped in finally so that a failure cannot leave the server started for later
            // tests.
            handler.serviceStop(browser);
        }
    }

    @Test
    public void logViewerShowsLogTail() throws Exception {
        File err = new File(SystemErr.getLogFile());
        err.getParentFile().mkdirs();
        // nanoTime makes the line unique, so a match cannot come from an earlier run's content.
        String line = "log viewer test " + System.nanoTime();
        // Opened for appending, so the log's existing content stays in place.
        try (FileWriter w = new FileWriter(err, true)) {
            w.write(line + "\n");
        }
        JBLogViewer.createStdErrLogAction("Java System Err", 'E').actionPerformed(browser);
        // messages reads the tab that the action has just filled.
        assertTrue(messages("Java System Err").contains(line));
    }

    @Test
    public void configurationDialogSavesAndReadsBack() throws Exception {
        String prefix = CodeGeneration.getMemberVariableNamePrefix();
        // These two static settings are changed by the dialog and restored in finally, so later
        // tests see the old values.
        String accessDir = AccessLog.getLogDir();
        // A folder whose name holds a backslash, as a Windows path does.
        File dir = new File(tmp.getRoot(), "logs\\access");
        dir.mkdirs();
        // An empty access log for today is placed in the new folder, named the same way the
        // server's log is.
        new File(dir, "access" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log").createNewFile();
        try {
            DropletsConfiguration dialog = new DropletsConfiguration(browser);
            // invokeLater rather than invokeAndWait, so the test thread is not held while show has
            // not returned. It polls isShowing instead.
            SwingUtilities.invokeLater(dialog::show);
            while (!dialog.isShowing())
                Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                // Done on the event thread. The fourth field holds the access log folder and the
                // seventh holds the member prefix, as the saved keys checked below show.
                fields(dialog.getContentPane()).get(3).setText(dir.getPath());
                fields(dialog.getContentPane()).get(6).setText("m_");
                button(dialog.getContentPane(), "OK").doClick();
            });
            Properties saved = new Properties();
            // The properties file's own path is read from the PropertiesFile property.
            try (FileInputStream in = new FileInputStream(PropertiesReader.get().getProperty("PropertiesFile"))) {
                saved.load(in);
            }
            assertEquals("m_", saved.getProperty("MemberVariablePrefix"));
            assertEquals(dir.getPath(), saved.getProperty("AccessLogDir"));
            // Pressing OK must also close the dialog.
            assertFalse(dialog.isShowing());
        } finally {
            CodeGeneration.setMemberVariableNamePrefix(prefix);
            AccessLog.setLogDir(accessDir);
        }
    }

    @Test
    public void documentationItemOpensSdkDocs() throws Exception {
        // The file that records opened addresses, from DROPLETS_OPENED_LOG or a fixed default.
        File opened = new File(System.getenv().getOrDefault("DROPLETS_OPENED_LOG", "/tmp/droplets-opened.log"));
        // Only text appended after this length is checked, so entries from earlier runs cannot
        // satisfy the test.
        long before = opened.length();
        DropletsMenuItems.documentationAction.actionPerformed(browser);
        String expected = "opened file://" + PropertiesReader.get().getProperty("SdkDocRoot") + "/index.htm";
        // Waits up to about 5 seconds for the file to grow.
        for (int i = 0; i < 50 && opened.length() <= before; i++)
            Thread.sleep(100);
        assertTrue(new String(Files.readAllBytes(opened.toPath())).substring((int) before).contains(expected));
    }

    /** Finish of the project wizard's two pages, filled in as a user would. */
    static Project newProject(File root, String name) throws Exception {
        CreateProjectWizard wizard = new CreateProjectWizard();
        WizardPage page = wizard.invokeWizard(HOST);
        // Fills the fields in page order: name, package, root, source, classes and lib folders,
        // factory class and main window. For "Demo" the package is com.demo.
        String[] values = {name, "com." + name.toLowerCase(), root.getPath(), "src", "classes", "lib", name + "Factory", "MainWindow"};
        List<JTextField> fields = fields(page.getPageComponent(HOST));
        for (int i = 0; i < values.length; i++)
            fields.get(i).setText(values[i]);
        ((BasicWizard) wizard).finish(page, HOST);
        // The wizard makes the new project active, so this returns it.
        return browser.getActiveProject();
    }

    /**
     * Depth-first in component order, without descending into a JTextField. The field indexes the
     * tests use depend on this order.
     */
    static List<JTextField> fields(Component c) {
        List<JTextField> found = new ArrayList<>();
        if (c instanceof JTextField)
            found.add((JTextField) c);
        else if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                found.addAll(fields(child));
        return found;
    }

    /**
     * Depth-first, returning the first button whose text matches exactly, or null if none does.
     */
    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            AbstractButton b = child instanceof Container ? button((Container) child, text) : null;
            if (b != null)
                return b;
        }
        return null;
    }

    /**
     * Returns the toString of each entry in the list shown under the named tab of the message
     * view, in list order.
     */
    static List<Object> messages(String tab) {
        JTabbedPane tabs = (JTabbedPane) browser.getMessageView().getComponent(0);
        ListModel<?> model = ((JList<?>) ((JScrollPane) tabs.getComponentAt(tabs.indexOfTab(tab))).getViewport().getView()).getModel();
        List<Object> lines = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++)
            lines.add(model.getElementAt(i).toString());
        return lines;
    }
}
