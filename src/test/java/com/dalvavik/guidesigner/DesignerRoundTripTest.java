/*
 * Round-trips windows through the designer tab and also checks parse errors and the table preview.
 * The standalone project and window wizards write a Basket window into a temp directory. reopen
 * always builds a fresh file node and designer from that file and activates it, and the tests edit
 * components the way the palette and tables do. After a save and reopen, the designer's
 * description of every component must match, and user-written handler code must survive
 * regeneration. m_source and m_node are set per test by openWizardWindow and reopen, and saves
 * always go through the node most recently made.
 */
package com.dalvavik.guidesigner;

import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.vfs.Url;
import com.dalvavik.guidesigner.components.GuiTable;
import com.dalvavik.guidesigner.eventproperties.EventProperty;
import com.dalvavik.guidesigner.jbuilder.JBDropletsGuiDesigner;
import com.dalvavik.guidesigner.properties.Property;
import com.dalvavik.projectwizard.standalone.ProjectWizard;
import com.dalvavik.projectwizard.standalone.WindowWizard;

import com.dalvavik.guidesigner.exceptions.ParseException;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pv.awt.PVTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J4: windows the window wizard writes, restored, edited and written back by the designer tab. */
public class DesignerRoundTripTest
{
    /**
     * The window source file the wizards write; every reopen reads it.
     */
    private File m_source;
    /**
     * The node behind the latest designer; saving it writes that designer's code to m_source.
     */
    private JavaFileNode m_node;

    /** A designer tab on a window that the window wizard (TemplateWindow) writes, activated as JBuilder does. */
    private JBDropletsGuiDesigner openWizardWindow() throws Exception
    {
        File root = Files.createTempDirectory("designer").toFile();
        // Creates project Shop in package com.acme.shop under the temp root.
        ProjectWizard.main(new String[] { "-n", "Shop", "-p", "com.acme.shop", "-r", root.getPath() });
        // Adds window Basket with width 300 and height 200, which the restore test expects back as
        // the main panel size.
        WindowWizard.main(new String[] { "-n", "Shop", "-p", "com.acme.shop", "-r", root.getPath(),
            "-w", "Basket", "-dw", "300", "-dh", "200" });
        // The wizards lay the file out as project name, then src, then the package path.
        m_source = new File(root, "Shop/src/com/acme/shop/Basket.java");
        return reopen();
    }

    private JBDropletsGuiDesigner reopen() throws Exception
    {
        m_node = new JavaFileNode(null, null, new Url(m_source));
        JBDropletsGuiDesigner designer = new JBDropletsGuiDesigner(m_node, null);
        // Activation reads the source and rebuilds the components, as switching to the tab does.
        designer.onDesignerActivated();
        return designer;
    }

    /** What the palette does: a new component of the type on the main panel, then an undo state. */
    private static DesignComponentI add(DropletsGuiDesigner designer, ComponentType type) throws Exception
    {
        // Same steps as in DesignerMenuJobsTest: create the proxy with a fresh name, add it to the
        // main panel, then save an undo state.
        DesignComponentI component = ComponentFactory.createDesignProxyFromType(type,
            designer.getComponentsList().getNextUniqueComponentName(type.toString().toLowerCase()), designer);
        designer.addDesignComponent(component, type.makeInitialConstraints(),
            (Container)designer.getComponentsList().getMainPanel().getComponentDesigner().getGuiComponent());
        designer.saveCurrentState();
        return component;
    }

    /** What the property and event tables do when a value is typed into the row of that name. */
    static void edit(DropletsGuiDesigner designer, ComponentEditorTableModel table,
        DesignComponentI component, String name, String value)
    {
        // The tables show only the selected component's rows, so the component is selected before
        // the scan.
        designer.getSelectionModel().selectSingle(component);
        for (int row = 0; row < table.getRowCount(); row++)
        {
            // Column 0 holds the row name and column 1 the value; with no matching row an
            // AssertionError is thrown.
            if (table.getValueAt(row, 0).equals(name))
            {
                table.setValueAt(value, row, 1);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Each component's type, properties and events, as the designer holds them. */
    private static List describe(DropletsGuiDesigner designer)
    {
        // Builds one string per component in list order: the type, then name=value for each stored
        // property and then each stored event, so two designers can be compared with one equals.
        List all = new ArrayList();
        for (int i = 0; i < designer.getComponentsList().size(); i++)
        {
            ComponentState state = designer.getComponentsList().getComponent(i).getComponentDesigner().getCurrentState();
            StringBuffer b = new StringBuffer(state.getComponentType().toString());
            Property[] properties = state.getStoredProperties();
            for (int p = 0; p < properties.length; p++)
                b.append(' ').append(properties[p].getName()).append('=').append(state.getPropertyValue(properties[p]));
            EventProperty[] events = state.getStoredEvents();
            for (int e = 0; e < events.length; e++)
                b.append(' ').append(events[e].getName()).append('=').append(state.getEventValue(events[e]));
            all.add(b.toString());
        }
        return all;
    }

    @Test
    public void wizardWindowRestoresToItsMainPanelAtTheLocatedSize() throws Exception
    {
        JBDropletsGuiDesigner designer = openWizardWindow();

        // A fresh wizard window restores to just its main panel, sized from the -dw and -dh
        // arguments.
        assertEquals(1, designer.getComponentsList().size());
        assertEquals(ComponentType.MAINPANEL,
            designer.getComponentsList().getMainPanel().getComponentDesigner().getThisComponentType());
        assertEquals(new Dimension(300, 200), designer.getMainPanelSize());
    }

    @Test
    public void editedComponentsAndHandlerComeBackAfterSaveAndKeepTheHandlerBody() throws Exception
    {
        JBDropletsGuiDesigner designer = openWizardWindow();
        DesignComponentI label = add(designer, ComponentType.LABEL);
        DesignComponentI button = add(designer, ComponentType.BUTTON);
        add(designer, ComponentType.TABLE);
        edit(designer, designer.m_propertyTableModel, label, "value", "Items");
        edit(designer, designer.m_propertyTableModel, button, "value", "Buy");
        edit(designer, designer.m_propertyTableModel, button, "cursor", "HAND");
        edit(designer, designer.m_eventsTableModel, button, "action", "onBuy");
        List designed = describe(designer);
        // Deactivated before the save, as leaving the tab would be.
        designer.onDesignerDeactivated();
        m_node.save();

        String code = new String(Files.readAllBytes(m_source.toPath()));
        // The button's action handler must be wired into the generated code.
        assertTrue(code, code.contains("onBuy( event );"));
        // A designer reopened from the saved file must describe the same components, properties
        // and events.
        assertEquals(designed, describe(reopen()));

        // The user writes the handler; a later change regenerates the blocks around it.
        code = code.replace("// TODO:  Write your event handling code here.", "getApplication().beep();");
        Files.write(m_source.toPath(), code.getBytes());
        designer = reopen();
        // label1 is the name the first placed label received.
        edit(designer, designer.m_propertyTableModel,
            designer.getComponentsList().getComponentByName("label1"), "value", "Basket");
        m_node.save();

        code = new String(Files.readAllBytes(m_source.toPath()));
        assertTrue(code, code.contains("\"Basket\""));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // exact number of onBuy declarations, which must be 1.
        assertEquals(code, 1, code.split("protected void onBuy\\(ActionEvent event\\)", -1).length - 1);
        assertTrue(code, code.contains("getApplication().beep();"));
    }

    @Test
    public void undoAndRedoStepThroughTheEdits() throws Exception
    {
        JBDropletsGuiDesigner designer = openWizardWindow();
        DesignComponentI button = add(designer, ComponentType.BUTTON);
        // add saved a state after the button, and the edit makes a later state to step back from.
        edit(designer, designer.m_propertyTableModel, button, "value", "Buy");

        // The first undo returns the button's value to its starting "button".
        designer.restoreLastState();
        assertEquals("button", designer.getComponentsList().getComponentByName("button1")
            .getComponentDesigner().getPropertyValue(Property.VALUE));
        // The second undo removes the button, leaving only the main panel.
        designer.restoreLastState();
        assertEquals(1, designer.getComponentsList().size());

        // Two redos reapply the add and the edit, bringing back the value "Buy".
        designer.rollbackUndoneState();
        designer.rollbackUndoneState();
        assertEquals("Buy", designer.getComponentsList().getComponentByName("button1")
            .getComponentDesigner().getPropertyValue(Property.VALUE));
    }

    @Test
    public void lexicalErrorIsAParseErrorAtItsLine() throws Exception
    {
        try
        {
            new DesignerRestorer(new DropletsGuiDesigner(null, null),
                new ByteArrayInputStream("class A\n{\n\tint i; #\n}\n".getBytes())).parse();
            fail();
        }
        catch (ParseException e)
        {
            assertEquals(3, e.getLineNumber());
        }
    }

    /** A clicked row in the table preview takes the focus; a row range focuses its first row. */
    @Test
    public void rowRangeFocusesItsFirstRow()
    {
        // A null layout lets setBounds alone size the table.
        Frame frame = new Frame();
        try {
            frame.setLayout(null);
            PVTable table = (PVTable)new GuiTable("table").createPreviewComponent();
            frame.add(table);
            // addNotify makes the frame and table displayable without showing them, so layout can
            // run.
            frame.addNotify();
            table.setBounds(0, 0, 300, 200);
            table.doLayout();
            // Selecting row index 1 focuses the second row; the focus value, A2, names the first
            // column and the 1-based row.
            table.setSelectedRowRange(1, 1);
            assertEquals("A2", table.getFocusValue());
            // Multiple-row selection lets a range be selected; range 3 to 5 must focus its first
            // row, index 3, giving A4.
            table.setRowSelection(PVTable.MULTIPLE_ROW_SELECTION);
            table.setSelectedRowRange(3, 5);
            assertEquals("A4", table.getFocusValue());
        }
        finally {
            // Disposing in finally frees the frame's native resources even when an assertion
            // fails.
            frame.dispose();
        }
    }
}
