/*
 * Drives the Droplets GUI designer inside the JBuilder open-tools host through its menu actions
 * and the palette's path. Each test calls openDesigner, which runs the project wizard into a new
 * temp folder and opens the wizard's window in the Droplets viewer. It places components as the
 * palette does with add, then checks one feature: the structure tree, preview, code generation,
 * undo with handlers, canvas painting and clicks, the testing menu, or property-row colours. The
 * browser and the redirected user.home are shared by every test in the class. Swing lookups all go
 * through the recursive collect helper.
 */
package com.dalvavik.guidesigner;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;
import com.dalvavik.guidesigner.jbuilder.JBDesignerRestorer;
import com.dalvavik.guidesigner.jbuilder.TestComponentGeneration;
import com.dalvavik.guidesigner.structureviewer.GuiStructureViewComponent;
import com.dalvavik.guidesigner.structureviewer.GuiStructureViewer;
import com.dalvavik.projectwizard.jbuilder.CreateProjectWizard;
import com.dalvavik.projectwizard.jbuilder.DropletsMenuItems;
import com.dalvavik.projectwizard.jbuilder.DropletsWindowViewer;

import examples.JBuilderHost;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J5–J7, J13: the designer tab of a wizard-written window in the JBuilder stand-in, driven by its menu items. */
public class DesignerMenuJobsTest {
    /**
     * The class rule makes the folder before the BeforeClass method and deletes it after the
     * class, so every project and saved library lives in it.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    static Browser browser;
    /**
     * A host whose single method returns null, passed wherever the wizard API wants a host.
     */
    static final WizardHost HOST = () -> null;
    /**
     * Read at class load, before startOpenTools replaces it, so restoreHome can put the real value
     * back.
     */
    static final String HOME = System.getProperty("user.home");

    @BeforeClass
    public static void startOpenTools() throws Exception {
        // Set before the host starts so that anything it writes under the home directory lands in
        // the temp folder.
        System.setProperty("user.home", tmp.getRoot().getPath());   // the library is saved there
        JBuilderHost.startOpenTools();
        // One browser serves every test; each test opens its own project in it.
        browser = Browser.getActiveBrowser();
        browser.setVisible(true);   // as the host shows it, so the canvas is laid out
    }

    @AfterClass
    public static void restoreHome() {
        System.setProperty("user.home", HOME);
    }

    @Test
    public void structurePaneFollowsTheSelectionBothWays() throws Exception {
        DropletsGuiDesigner designer = openDesigner("Struct");
        DesignComponentI button = add(designer, ComponentType.BUTTON);
        DesignComponentI label = add(designer, ComponentType.LABEL);
        // Takes the first JTree under the first structure viewer found in the browser.
        JTree tree = find(find(browser, GuiStructureViewer.class), JTree.class);

        // Designer to tree: selecting the button must leave exactly one tree node selected, and
        // that node must wrap the button.
        designer.getSelectionModel().selectSingle(button);
        assertEquals(1, tree.getSelectionCount());
        assertEquals(button, ((GuiStructureViewComponent) ((DefaultMutableTreeNode)
                tree.getSelectionPath().getLastPathComponent()).getUserObject()).getDesignComponent());

        // Tree to designer: selecting the label's node must move the designer's selection to the
        // label alone.
        tree.setSelectionPath(pathOf(tree, label));
        assertTrue(designer.getSelectionModel().isSelected(label));
        assertFalse(designer.getSelectionModel().isSelected(button));
    }

    @Test
    public void previewShowsTheComponentsAndFollowsChanges() throws Exception {
        DropletsGuiDesigner designer = openDesigner("Look");
        add(designer, ComponentType.BUTTON);
        DropletsMenuItems.previewAction.actionPerformed(browser);
        // dialog polls for up to about ten seconds for the preview to show.
        JDialog preview = dialog("Droplets Preview Window", null);
        try {
            assertEquals(1, count(preview, Button.class));
            // A second button must appear in the open preview without reopening it, so the preview
            // tracks designer changes.
            add(designer, ComponentType.BUTTON);
            assertEquals(2, count(preview, Button.class));
        } finally {
            // Closed in finally so a leftover preview cannot match the dialog search in a later
            // test.
            preview.dispatchEvent(new WindowEvent(preview, WindowEvent.WINDOW_CLOSING));
        }
    }

    @Test
    public void generateWritesTheComponentsIntoTheBufferOnly() throws Exception {
        DropletsGuiDesigner designer = openDesigner("Gen");
        add(designer, ComponentType.BUTTON);
        FileNode node = (FileNode) browser.getActiveNode();
        // The file content is captured before generation to show that generation leaves the disk
        // untouched.
        String onDisk = new String(Files.readAllBytes(node.getUrl().getFileObject().toPath()));

        DropletsMenuItems.generateAction.actionPerformed(browser);

        // The editor buffer must now hold the placed button, while the file on disk must not and
        // must be byte-for-byte unchanged.
        assertTrue(read(node.getBuffer().getInputStream()).contains("button1"));
        assertFalse(onDisk.contains("button1"));
        assertEquals(onDisk, new String(Files.readAllBytes(node.getUrl().getFileObject().toPath())));
    }

    @Test
    public void handlerSetBeforeADeleteAndUndoGetsItsStub() throws Exception {
        DropletsGuiDesigner designer = openDesigner("Typed");
        DesignComponentI field = add(designer, ComponentType.TEXTFIELD);
        DesignComponentI label = add(designer, ComponentType.LABEL);
        // Binds onTyped to the text field's valueChange event through the events table before the
        // delete and undo.
        DesignerRoundTripTest.edit(designer, designer.m_eventsTableModel, field, "valueChange", "onTyped");
        designer.getSelectionModel().selectSingle(label);
        designer.deleteSelectedComponents();
        // Undoes back to the last saved state; the handler binding must survive this restore.
        designer.restoreLastState();
        FileNode node = (FileNode) browser.getActiveNode();
        // Saving writes the node to disk so the file read below shows the generated code.
        node.save();

        String code = new String(Files.readAllBytes(node.getUrl().getFileObject().toPath()));
        // Both the call inside the generated listener and the stub method must be present.
        assertTrue(code, code.contains("onTyped( event );"));
        assertTrue(code, code.contains("protected void onTyped("));
    }

    @Test
    public void placedButtonLabelAndChoiceShowTheirTextAndAreSelectedByAClick() throws Exception {
        DropletsGuiDesigner designer = openDesigner("Canvas");
        DesignComponentI[] placed = {add(designer, ComponentType.BUTTON), add(designer, ComponentType.LABEL),
                add(designer, ComponentType.CHOICE)};
        // Rows 1 and 2 stack the label and choice under the button so that each centre click hits
        // only its own component.
        DesignerRoundTripTest.edit(designer, designer.m_propertyTableModel, placed[1], "gridY", "1");
        DesignerRoundTripTest.edit(designer, designer.m_propertyTableModel, placed[2], "gridY", "2");
        // Gives the choice an item so it has text to draw.
        DesignerRoundTripTest.edit(designer, designer.m_propertyTableModel, placed[2], "items", "Apples");
        DesignerRoundTripTest.edit(designer, designer.m_propertyTableModel, placed[1], "width", "120");
        // Selecting the main panel clears the three placed components' selection, so each click
        // below must select its component itself.
        designer.getSelectionModel().selectSingle(designer.getComponentsList().getMainPanel());
        // Lays out the canvas on the event thread so the proxies get real sizes before they are
        // measured.
        SwingUtilities.invokeAndWait(() -> browser.validate());
        assertEquals("the label's width", 120, ((Component) placed[1]).getWidth());

        for (DesignComponentI component : placed) {
            Component proxy = (Component) component;
            assertTrue(proxy.getName() + " " + proxy.getSize(), proxy.getWidth() > 0 && proxy.getHeight() > 0);
            BufferedImage image = new BufferedImage(proxy.getWidth(), proxy.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            proxy.paint(g);
            g.dispose();
            // Counts pixels exactly equal to the GUI component's foreground colour; any one of
            // them counts as drawn text.
            int text = component.getComponentDesigner().getGuiComponent().getForeground().getRGB(), ink = 0;
            for (int x = 0; x < image.getWidth(); x++)
                for (int y = 0; y < image.getHeight(); y++)
                    ink += image.getRGB(x, y) == text ? 1 : 0;
            assertTrue(proxy.getName() + " draws no text", ink > 0);

            // Clicks at the proxy's centre as the user would: the deepest component there gets the
            // press, which may be a child or overlay rather than the proxy.
            Point at = SwingUtilities.convertPoint(proxy, proxy.getWidth() / 2, proxy.getHeight() / 2, browser);
            Component hit = SwingUtilities.getDeepestComponentAt(browser, at.x, at.y);
            Point in = SwingUtilities.convertPoint(browser, at, hit);
            hit.dispatchEvent(new MouseEvent(hit, MouseEvent.MOUSE_PRESSED, 0, 0, in.x, in.y, 1, false, MouseEvent.BUTTON1));
            assertTrue(proxy.getName() + " not selected by a click", designer.getSelectionModel().isSelected(component));
        }
    }

    @Test
    public void testingMenuPlacesEachPaletteTypeThenSavesRestoresAndReparses() throws Exception {
        DropletsGuiDesigner designer = openDesigner("Probe");
        // The action shows modal dialogs, so it runs off the test thread while the test thread
        // answers them.
        Thread run = new Thread(() -> new TestComponentGeneration("Test Component Generation", 'T').actionPerformed(browser));
        run.start();
        click(dialog("Test Component Generation", "Yes"), "Yes");
        click(dialog("Test Component Generation", "OK"), "OK");
        // Waits up to ten seconds for the action to finish before the palette is read.
        run.join(10000);

        List<String> palette = new ArrayList<>();
        // Every child of the available-components tab is taken to be a toolbar, and each toggle
        // button's name is a palette type.
        for (Component bar : designer.getAvailableComponentsTab().getComponents())
            for (Component tool : ((JToolBar) bar).getComponents())
                if (tool instanceof JToggleButton)
                    palette.add(tool.getName());
        Collections.sort(palette);
        // Both lists are sorted, so this holds when each palette type was placed exactly once and
        // nothing else beside the main panel.
        assertEquals(palette, placedTypes(designer));

        JBDesignerRestorer.getSaveCurrentStateBrowserAction("Save Current State", 'S').actionPerformed(browser);
        JBDesignerRestorer.getRestoreLastStateBrowserAction("Restore From Last State", 'L').actionPerformed(browser);
        // After Save and Restore From Last State, only the main panel is left.
        assertEquals(1, designer.getComponentsList().size());
        JBDesignerRestorer.getJBDRBrowserAction("Restore From File", 'R').actionPerformed(browser);
        assertEquals(palette, placedTypes(designer));
        // Restore From File must bring back every palette type plus the main panel.
        assertEquals(palette.size() + 1, designer.getComponentsList().size());
    }

    /** A project written by the IDE's project wizard, its main window opened on the Droplets tab. */
    @Test
    public void aSelectedPropertyRowShowsTheSelectionColor() throws Exception {
        // Selecting a button fills the property table with its rows.
        DropletsGuiDesigner designer = openDesigner("Rows");
        designer.getSelectionModel().selectSingle(add(designer, ComponentType.BUTTON));
        List<ComponentEditorTable> tables = new ArrayList<>();
        collect(browser, ComponentEditorTable.class, tables);
        // Picks the editor table bound to the property model among all such tables in the browser.
        ComponentEditorTable table = tables.stream()
                .filter(t -> t.getModel() == designer.m_propertyTableModel).findFirst().get();
        // Selects row 0 on the event thread; row 1 stays unselected for the contrast check.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        for (int column = 0; column < 2; column++) {
            // For both columns, the selected row's renderer must use the selection background and
            // the plain row the table's own background; this needs at least two rows.
            Component selected = table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
            assertEquals("column " + column, table.getSelectionBackground(), selected.getBackground());
            Component plain = table.prepareRenderer(table.getCellRenderer(1, column), 1, column);
            assertEquals("column " + column, table.getBackground(), plain.getBackground());
        }
    }

    /**
     * Fills the wizard's text fields in depth-first order with name, package, folder, source,
     * class and library folders, factory and window. For example, "Struct" gives package
     * com.struct and factory StructFactory. The first child of the new project is taken as the
     * window and shown in the Droplets viewer.
     */
    private static DropletsGuiDesigner openDesigner(String name) throws Exception {
        CreateProjectWizard wizard = new CreateProjectWizard();
        WizardPage page = wizard.invokeWizard(HOST);
        String[] values = {name, "com." + name.toLowerCase(), tmp.newFolder().getPath(), "src", "classes", "lib", name + "Factory", "MainWindow"};
        List<JTextField> fields = new ArrayList<>();
        collect(page.getPageComponent(HOST), JTextField.class, fields);
        // Relies on the page's text fields appearing in exactly this order.
        for (int i = 0; i < values.length; i++)
            fields.get(i).setText(values[i]);
        ((BasicWizard) wizard).finish(page, HOST);
        Node window = browser.getActiveProject().getChildren()[0];
        browser.setActiveNode(window, false);
        browser.setActiveViewer(window, browser.getViewerOfType(window, DropletsWindowViewer.class), false);
        return DropletsWindowViewer.getActiveGuiDesigner();
    }

    /** What the palette does: a new component of the type on the main panel, then an undo state. */
    private static DesignComponentI add(DropletsGuiDesigner designer, ComponentType type) throws Exception {
        // The name comes from the components list, from the lowercased type name.
        DesignComponentI component = ComponentFactory.createDesignProxyFromType(type,
                designer.getComponentsList().getNextUniqueComponentName(type.toString().toLowerCase()), designer);
        // The component joins the main panel's GUI container with the type's starting constraints.
        designer.addDesignComponent(component, type.makeInitialConstraints(),
                (Container) designer.getComponentsList().getMainPanel().getComponentDesigner().getGuiComponent());
        // Records an undo point after each placement, which the undo tests step back through.
        designer.saveCurrentState();
        return component;
    }

    /**
     * Lists the type names of every placed component except the main panel, sorted to compare with
     * the palette.
     */
    private static List<String> placedTypes(DropletsGuiDesigner designer) {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < designer.getComponentsList().size(); i++) {
            ComponentType type = designer.getComponentsList().getComponent(i).getComponentDesigner().getCurrentState().getComponentType();
            if (type != ComponentType.MAINPANEL)
                types.add(type.toString());
        }
        Collections.sort(types);
        return types;
    }

    private static TreePath pathOf(JTree tree, DesignComponentI component) {
        // Walks the tree depth-first from the root and matches the design component by identity;
        // it throws if no node wraps it.
        Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (node.getUserObject() instanceof GuiStructureViewComponent
                    && ((GuiStructureViewComponent) node.getUserObject()).getDesignComponent() == component)
                return new TreePath(node.getPath());
        }
        throw new AssertionError("no node for " + component.getName());
    }

    /** The showing dialog of that title (holding a button of that text, when given). */
    private static JDialog dialog(String title, String button) throws Exception {
        // Polls 100 times at 100 ms, about ten seconds, over all windows, and returns the first
        // showing dialog that matches.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())
                        && (button == null || buttonIn(w, button) != null))
                    return (JDialog) w;
            Thread.sleep(100);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no dialog " + title);
        return null;
    }

    private static void click(JDialog dialog, String text) throws Exception {
        // Clicks on the event thread and waits for the click to finish; dialog has already shown
        // that a button with this text is there.
        SwingUtilities.invokeAndWait(() -> buttonIn(dialog, text).doClick());
    }

    /**
     * Returns the first button in depth-first order whose text matches exactly, or null.
     */
    private static AbstractButton buttonIn(Container c, String text) {
        List<AbstractButton> buttons = new ArrayList<>();
        collect(c, AbstractButton.class, buttons);
        return buttons.stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null);
    }

    /**
     * Returns the first match in depth-first order; with none, get(0) throws.
     */
    private static <T> T find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(c, type, found);
        return found.get(0);
    }

    private static int count(Container c, Class<?> type) {
        List<Object> found = new ArrayList<>();
        collect(c, type, found);
        return found.size();
    }

    /**
     * Pre-order walk that includes c itself, so a match at the root comes first.
     */
    private static <T> void collect(Component c, Class<? extends T> type, List<T> found) {
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                collect(child, type, found);
    }

    private static String read(InputStream in) {
        // With the start-of-input delimiter, next() returns the whole stream as one token; an
        // empty stream throws. Closing the scanner closes the stream.
        try (Scanner s = new Scanner(in).useDelimiter("\\A")) {
            return s.next();
        }
    }
}
