/*
 * Shows how client-driven jobs reach the application API. run builds an anonymous factory whose
 * main Frame calls the given Content in addAllComponents, passes the variable city=Oslo and starts
 * the application; tests then act through Server.click, type, action or closeDialog and read
 * results from Server.components records or the static events list. That list is also used by
 * ApiJobsTest and is cleared at each run, so expected strings cover one test. Several tests leave
 * their application running, and findType skips components in closed windows.
 */
package com.dalvavik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvavik.api.dwd.DwdHandler;
import com.dalvavik.api.event.ActionEvent;
import com.dalvavik.api.event.ActionListener;
import com.dalvavik.api.event.DialogCloseListener;
import com.dalvavik.api.event.TreeEvent;
import com.dalvavik.api.event.TreeSelectionListener;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;
import com.dalvavik.api.table.CellCoords;
import com.dalvavik.api.table.CellRectangle;
import com.dalvavik.api.table.TableCellStringValue;
import com.dalvavik.api.table.TableCellValue;
import com.dalvavik.api.table.TableDimension;
import com.dalvavik.api.table.TableModel;
import com.dalvavik.api.tree.TreeNode;
import com.dalvavik.apix.servlet.ServletCaller;

import droplets.server.Server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/** Application API jobs run on the native server stand-in, as a client drives them. */
public class NativeServerJobsTest {

    /**
     * May throw a checked exception; run rethrows it wrapped in a RuntimeException because
     * addAllComponents is overridden without a throws clause.
     */
    interface Content { void add(Window w) throws Exception; }

    /**
     * Shared with ApiJobsTest; run clears it, so a test must build its application before it
     * records anything.
     */
    static final List<String> events = new ArrayList<String>();

    @BeforeClass
    public static void loadServer() {
        Server.out = new PrintStream(new ByteArrayOutputStream());
        Server.load();
    }

    /** A droplet whose main window gets the given components; started as the server starts it. */
    static Application run(final Content content) {
        events.clear();
        Application app = Server.createApplication(new ApplicationFactoryDefaults() {
            public String getApplicationName() { return "Test"; }
            public int getPreferredProtocol() { return 0x22100; }
            public int getMinSupportedProtocol() { return 0x22100; }
            public Application createApplication(int token) {
                Application a = new Application(token);
                a.addWindow(new Frame(a, true) {
                    protected void addAllComponents() {
                        try { content.add(this); } catch (Exception e) { throw new RuntimeException(e); }
                    }
                });
                return a;
            }
        }, Collections.singletonMap("city", "Oslo"));
        Server.start(app);
        return app;
    }

    @Test
    public void clientEventsReachListeners() {
        Application app = run(new Content() {
            public void add(Window w) {
                Button ok = new Button(new LayoutPlacement(0, 0, 50, 20), "OK", w);
                ok.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) { events.add("action " + e.getActionCommand()); }
                });
                TextField name = new TextField(new LayoutPlacement(0, 30, 50, 20), w);
                name.setScriptingName("name");
                name.addValueChangeListener(new ValueChangeListener() {
                    public void valueChanged(ValueChangeEvent e) { events.add("value " + e.getNewValue()); }
                });
                w.addComponent(ok);
                w.addComponent(name);
            }
        });
        // The button has no scripting name; it is reached by its label text OK.
        Server.click("OK");
        Server.type("name", "Ann");
        assertEquals("[action OK, value Ann]", events.toString());
        assertEquals("Ann", ((TextField) Server.component("name").component).getValue());
        assertEquals("Oslo", app.getVariableValue("city"));
        assertNull(app.getVariableValue("country"));
        Server.stop(app);
    }

    @Test
    public void dialogCloseCallbackRuns() {
        Application app = run(new Content() { public void add(Window w) { } });
        DialogCloseListener l = new DialogCloseListener() {
            public void handleClose(boolean cancelled) { events.add("closed " + cancelled); }
        };
        // Queues two dialogs that share one listener; each closeDialog closes one and returns
        // true, and the third returns false since none is left.
        app.messageBox("Note", "Saved", l);
        app.showErrorDialog("Failed", l);
        assertTrue(Server.closeDialog(app));
        assertTrue(Server.closeDialog(app));
        assertFalse(Server.closeDialog(app));
        assertEquals("[closed true, closed true]", events.toString());
        Server.stop(app);
    }

    @Test
    public void tableAnswersDataRequest() {
        run(new Content() {
            public void add(Window w) {
                Table t = new Table(new LayoutPlacement(0, 0, 100, 100), new TableModel() {
                    public TableDimension getModelSize() { return new TableDimension(3, 2); }
                    public TableCellValue getCellValue(CellCoords c) {
                        return new TableCellStringValue(c.getRow() + "/" + c.getColumn());
                    }
                }, w);
                t.setScriptingName("table");
                w.addComponent(t);
            }
        });
        Server.Comp table = Server.component("table");
        // Cleared so that the list holds only the reply to the next request.
        table.commands.clear();
        // The reply covers rows 1 to 2 and columns 0 to 1 of the 3 by 2 model, bracketed by
        // t_update=0 and t_update=1; only the first cell line carries the id e1 and start
        // coordinates, later cells use the bare "t_" prefix.
        Server.action("table", "t_req", "e1,1,0,2,2");
        assertEquals("[t_update=0, t_vx_e1,0,0=s-1/0, t_=s-1/1, t_=s-2/0, t_=s-2/1, t_update=1]",
                table.commands.toString());
        // A copied cell keeps its edit id, so it stays editable.
        TableCellValue cell = new TableCellStringValue("a");
        cell.setEditId("r/1");
        // The clone's encoding keeps the "r/1" edit id as well as the "a" text.
        assertEquals("e-r@s1/s-a", ((TableCellValue) cell.clone()).encode());
    }

    @Test
    public void percentFieldTakesPlainNumber() {
        final PercentField[] f = new PercentField[1];
        run(new Content() {
            public void add(Window w) {
                f[0] = new PercentField(new LayoutPlacement(0, 0, 50, 20), Locale.US, w);
                f[0].setScriptingName("pct");
                w.addComponent(f[0]);
            }
        });
        Server.type("pct", "25");
        // The typed 25 is read as a percentage and stored as the fraction 0.25.
        assertEquals(0.25, f[0].getDouble(), 1e-9);
    }

    static class Rows extends TableModel {
        int rows = 10;
        public TableDimension getModelSize() { return new TableDimension(rows, 2); }
        public TableCellValue getCellValue(CellCoords c) { return new TableCellStringValue(c.getRow() + "/" + c.getColumn()); }
        /**
         * The row count drops before the event fires, so listeners that ask for the model size
         * already see the smaller size.
         */
        void delete(int row, int count) { rows -= count; fireRowsDeletedEvent(row, count); }
    }

    @Test
    public void deletingSelectedRowsSelectsRowNowThere() {
        final Rows model = new Rows();
        final Table[] t = new Table[1];
        run(new Content() {
            public void add(Window w) {
                t[0] = new Table(new LayoutPlacement(0, 0, 100, 100), model, w);
                w.addComponent(t[0]);
                t[0].start();
            }
        });
        // Selects row 4, one row high and two columns wide.
        t[0].setRectangularSelection(new CellRectangle(4, 0, 1, 2));
        model.delete(3, 4);     // rows 3..6 go; old rows 7..9 are now rows 3..5
        // Selected row 4 is among the deleted ones; the selection is expected at row 3, the index
        // the first surviving row after the block moved to.
        assertEquals(3, t[0].getRectangularSelection().getRow());
    }

    @Test
    public void bottomTabsSitBelowPages() {
        final TabbedPanel[] p = new TabbedPanel[1];
        run(new Content() {
            public void add(Window w) {
                p[0] = new TabbedPanel(new LayoutPlacement(0, 0, 100, 100), TabbedPanel.BOTTOM, w);
                w.addComponent(p[0]);
            }
        });
        // The tabs component gets 1 in the second bounds entry and the pages panel 0, placing the
        // tabs below the pages.
        assertEquals(1, Server.comp(p[0].getTabsComponent()).bounds[1]);
        assertEquals(0, Server.comp(p[0].getBinderPanel()).bounds[1]);
    }

    @Test
    public void treeSelectionFires() {
        final TreeNode[] node = new TreeNode[1];
        run(new Content() {
            public void add(Window w) {
                Tree tree = new Tree(new LayoutPlacement(0, 0, 100, 100), w);
                tree.setScriptingName("tree");
                tree.start();
                node[0] = new TreeNode("Fruit");
                tree.getRoot().add(node[0]);
                tree.addTreeSelectionListener(new TreeSelectionListener() {
                    public void handleNodeSelected(TreeEvent e) { events.add("selected " + e.getTreeNode().getLabel()); }
                    public void handleNodeUnselected(TreeEvent e) { events.add("unselected"); }
                });
                w.addComponent(tree);
            }
        });
        // The node's coordinate string names the node to select, so only handleNodeSelected fires,
        // with its label Fruit.
        Server.action("tree", "tr_sel", node[0].getCoordsAsString().toString());
        assertEquals("[selected Fruit]", events.toString());
    }

    @Test
    public void dwdFileBuildsWindow() throws Exception {
        final File f = File.createTempFile("window", ".dwd");
        f.deleteOnExit();
        FileWriter out = new FileWriter(f);
        // A Label with value Name, a Panel holding a disabled TextField, and a Button Go; their
        // XML attributes are checked below in the form sent to the client.
        out.write("<window><components><Label value=\"Name\" Visible=\"false\" Fill=\"BOTH\" WeightX=\"3\"/>"
                + "<Panel GridY=\"1\"><TextField Enabled=\"false\"/></Panel><Button value=\"Go\"/></components></window>");
        out.close();
        run(new Content() {
            public void add(Window w) throws Exception { new DwdHandler(f).addAllComponents(w); }
        });
        Server.Comp label = Server.component("Name");
        assertEquals("L", label.type);
        // Visible false is sent as visible 0, Fill BOTH as f=B and WeightX as wx.
        assertEquals("0", label.attribute("visible"));
        assertEquals("B", label.attribute("f"));
        assertEquals("3", label.attribute("wx"));
        // Type E is the text field; the nested field keeps its disabled state.
        assertEquals("0", findType("E").attribute("enabled"));
        // A component with no Enabled attribute in the file sends no enabled attribute at all.
        assertNull(Server.component("Go").attribute("enabled"));
        // The text field's panel is the Panel of type G, so nesting in the file carries over to
        // the built window.
        assertEquals(findType("G").tag, Server.components.get(findType("E").panel).tag);
    }

    /**
     * Returns the last match in iteration order among components whose window is still open,
     * excluding the one tagged MainPanel; null when there is none.
     */
    static Server.Comp findType(String type) {
        Server.Comp found = null;
        for (Server.Comp c : Server.components.values())
            if (c.type.equals(type) && !Server.windows.get(c.window).closed && !"MainPanel".equals(c.tag))
                found = c;
        return found;
    }

    public static class HelloServlet extends HttpServlet {
        public void doGet(HttpServletRequest req, HttpServletResponse resp) throws java.io.IOException {
            // Logs through its servlet context, which the test expects to land in Server.log.
            getServletContext().log("hello " + req.getParameter("who"));
            resp.getWriter().print("Hello, " + req.getParameter("who"));
        }
    }

    @Test
    public void servletCallerRunsServlet() throws Exception {
        final StringWriter body = new StringWriter();
        // The request proxy answers every getParameter call with "Ann" and any other method with
        // null.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("getParameter") ? "Ann" : null);
        // The response proxy gives a PrintWriter on body for getWriter and null for everything
        // else, so the printed greeting is read back from body.
        HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletResponse.class }, (p, m, a) -> m.getName().equals("getWriter") ? new PrintWriter(body, true) : null);
        ServletCaller.call(HelloServlet.class.getName(), "doGet", req, resp);
        assertEquals("Hello, Ann", body.toString());
        // The context log line is recorded at INFO level under the name JavaDroplet.
        assertEquals("INFO JavaDroplet: hello Ann", Server.log.get(Server.log.size() - 1));
    }
}
