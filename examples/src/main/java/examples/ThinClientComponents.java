/*
 * Runs a one-window droplet in process and plays the client's part for its single component inside
 * an AWT frame. main creates and starts the application, whose window records the server component
 * in Droplet.component. Then either graph builds client graph components from each server
 * component's sent list, or the constructor loads the ComponentAdapter named in the component's
 * argument. Messages go both ways: forward replays new entries of comp.sent to the adapter, and
 * Services turns the adapter's reports into Server.attributeChanged or Server.action calls, each
 * followed by forward so any reply reaches the adapter at once. Closing the frame stops the
 * application and exits.
 */
package examples;

import com.dalvavik.api.Application;
import com.dalvavik.api.ApplicationFactoryDefaults;
import com.dalvavik.api.Color;
import com.dalvavik.api.Component;
import com.dalvavik.api.Frame;
import com.dalvavik.api.GraphAnnotation;
import com.dalvavik.api.GraphPanel;
import com.dalvavik.api.LayoutPlacement;
import com.dalvavik.api.LinePlot;
import com.dalvavik.api.Slider;
import com.dalvavik.api.TabItem;
import com.dalvavik.api.Tabs;
import com.dalvavik.api.event.ItemEvent;
import com.dalvavik.api.event.ItemListener;
import com.dalvavik.api.event.PlotChangeEvent;
import com.dalvavik.api.event.PlotChangeListener;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;
import com.dalvavik.api.plot.XYDataPoint;
import com.dalvavik.api.plot.XYLabelDataPoint;
import com.dalvavik.apix.GameBoard;
import com.dalvavik.client.ComponentAdapter;
import com.dalvavik.client.ComponentServices;
import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.components.DcComponent;
import com.zennobex.droplet.client.components.DcGraphAnnotation;
import com.zennobex.droplet.client.components.DcGraphPanelComponent;
import com.zennobex.droplet.client.components.DcLineGraphComponent;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;
import droplets.server.Server;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;

/**
 * Does the thin client's part for a custom component (slider, tabs or gameboard): a tiny droplet
 * makes the component on the server stand-in; the client loads the adapter class its spec names,
 * hands it services, shows its AWT component, forwards what the server sent (prefix stripped) and
 * hands what the adapter reports back to the server component, whose listeners print. For a graph
 * the client makes its own graph components instead, one for each server component (GrP, LG, GA).
 */
public class ThinClientComponents {
    /**
     * The server-side record this client mirrors: forward reads its sent list, and its tag
     * addresses everything reported back.
     */
    public final Server.Comp comp;
    public final ComponentAdapter adapter;
    /**
     * Index into comp.sent of the first entry not yet examined; it only grows, so every entry is
     * handled exactly once even though forward runs after each report.
     */
    int forwarded;

    public static void main(String[] args) throws Exception {
        Server.load();
        // Any value other than graph, tabs or gameboard ends in the slider branch of Droplet.make.
        String kind = args.length > 0 ? args[0] : "slider";
        final Application app = Server.createApplication(new Droplet(kind), new HashMap<String, String>());
        Server.start(app);
        // Droplet.component is filled in while the window adds its components and is read only
        // after start. The graph path yields a DcGraphPanelComponent, the other an adapter; both
        // are held as Object and told apart on the next line.
        Object client = kind.equals("graph") ? graph(Droplet.component) : new ThinClientComponents(Droplet.component).adapter;
        java.awt.Component view = client instanceof DcComponent ? ((DcComponent) client).GetAwtComponent()
                : ((ComponentAdapter) client).getAwtComponent();
        // bounds are read as x, y, width, height, and the panel is sized to the component's far
        // corner plus 10 pixels. The slider at 10,10 with size 300 by 40 gives a 320 by 60 panel.
        int[] b = Droplet.component.bounds;
        java.awt.Frame frame = new java.awt.Frame(Droplet.component.type + " " + client.getClass().getName());
        // A null layout keeps the absolute bounds set on the view below.
        Panel panel = new Panel(null);
        panel.setPreferredSize(new Dimension(b[0] + b[2] + 10, b[1] + b[3] + 10));
        panel.add(view);
        view.setBounds(b[0], b[1], b[2], b[3]);
        frame.add(panel);
        // An AWT frame does nothing on its own when closed, so this listener stops the application
        // and ends the process.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Server.stop(app);
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Makes, in the window's order, the client component for each graph component the server sent
     * (GrP, LG and GA, joined to the panel their argument names), hands each what the server sent
     * for it, and sends its actions (a dragged point's "DP") back to the server component.
     */
    static DcGraphPanelComponent graph(Server.Comp graph) {
        // Each action a client graph component sends is printed with tabs shown as spaces and
        // passed unchanged to Server.action under that component's name.
        DcProtocolWriter writer = new DcProtocolWriter() {
            public void SendAction(String name, String action, String value, boolean encrypted) {
                System.out.println("client -> server: " + name + " action " + action + "=" + value.replace('\t', ' '));
                Server.action(name, action, value);
            }
        };
        // One singleton manager is shared by every component created in this call.
        DcSingletonManager singletons = new DcSingletonManager();
        HashMap<String, DcGraphPanelComponent> panels = new HashMap<String, DcGraphPanelComponent>();
        // Components are visited in the window's order, so a GrP panel must come before any LG or
        // GA that names it, or panels.get hands those a null panel.
        for (Integer t : Server.windows.get(graph.window).components) {
            Server.Comp c = Server.components.get(t);
            DcComponent dc;
            // Only GrP, LG and GA are built; any other type is skipped by the continue. A GA
            // argument is a panel tag, a tab, then the annotation's own value: "G1\tTarget" joins
            // panel G1 and passes "Target".
            if (c.type.equals("GrP"))
                panels.put(c.tag, (DcGraphPanelComponent) (dc = new DcGraphPanelComponent(singletons, c.tag, writer)));
            else if (c.type.equals("LG"))
                dc = new DcLineGraphComponent(singletons, c.tag, writer, panels.get(c.arg));
            else if (c.type.equals("GA"))
                dc = new DcGraphAnnotation(singletons, c.tag, c.arg.substring(c.arg.indexOf('\t') + 1), writer,
                        panels.get(c.arg.substring(0, c.arg.indexOf('\t'))));
            else
                continue;
            // Each entry, with a leading "command " removed, is split at its first '=' into
            // attribute name and value, so "command DP=3" sets DP to 3.
            for (String s : c.sent) {
                s = s.startsWith("command ") ? s.substring("command ".length()) : s;
                dc.SetAttribute(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
            }
        }
        // Returns the client panel whose tag is the server graph's own; it is null if that
        // component was not a GrP.
        return panels.get(graph.tag);
    }

    /** Loads the adapter the component's spec ("archive,class") names, starts it and forwards what was sent. */
    public ThinClientComponents(Server.Comp comp) throws Exception {
        this.comp = comp;
        // The argument is "archive,class" and everything after the first comma is the class name,
        // so "board.jar,x.Board" gives x.Board. With no comma indexOf is -1 and the whole argument
        // is used.
        String className = comp.arg.substring(comp.arg.indexOf(',') + 1);
        adapter = (ComponentAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
        // Services are set before canStart and start, so the adapter can already report while
        // starting.
        adapter.setServices(new Services());
        if (!adapter.canStart(comp.tag, className, false))
            throw new IllegalStateException(className + " cannot start");
        adapter.start();
        // The first forward delivers everything the server component sent before this adapter
        // existed.
        forward();
    }

    /** Hands the adapter, in order, the custom attributes ("C-") and actions ("X-") sent since the last call. */
    void forward() {
        while (forwarded < comp.sent.size()) {
            String s = comp.sent.get(forwarded++);
            // Actions arrive as "command X-name=value" and lose only the "command " part;
            // attributes arrive as "C-name=value". Any other entry is skipped yet still counted as
            // consumed.
            boolean action = s.startsWith("command X-");
            if (action)
                s = s.substring("command ".length());
            else if (!s.startsWith("C-"))
                continue;
            // substring(2) drops the two-letter prefix in either case: "command X-move=1,2" gives
            // name "move" and value "1,2".
            String name = s.substring(2, s.indexOf('=')), value = s.substring(s.indexOf('=') + 1);
            System.out.println("client: " + (action ? "action " : "attribute ") + name + "=" + value);
            if (action)
                adapter.onCustomAction(name, value);
            else
                adapter.onCustomAttributeChanged(name, value);
        }
    }

    /** The services the thin client hands an adapter: what it reports goes back to the server component. */
    class Services extends ComponentServices {
        /** Images come from the server; here a placeholder disc in a colour of the name. */
        public Image getImage(String path) {
            // Draws a 32 by 32 transparent image holding a 28-pixel disc inset by 2 on each side.
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
            Graphics g = image.getGraphics();
            // The low 24 bits of the path's hash give the RGB colour, so the same path always gets
            // the same colour.
            g.setColor(new java.awt.Color(path.hashCode() & 0xffffff));
            g.fillOval(2, 2, 28, 28);
            g.dispose();
            return image;
        }

        /**
         * No parameters are known here, so every lookup returns the caller's default.
         */
        public String getParameter(String key, String def) { return def; }

        /**
         * Variables likewise always fall back to the caller's default.
         */
        public String getVar(String key, String def) { return def; }

        /**
         * Images are drawn synchronously above, so there is nothing to wait for.
         */
        public boolean waitForImage(Image image, boolean anim) { return true; }

        public void setCustomAttribute(String key, String value) {
            System.out.println("client -> server: attribute " + key + "=" + value);
            // The "C-" prefix added here is the one forward strips again, and the forward that
            // follows delivers whatever the server component sent in reply.
            Server.attributeChanged(comp.tag, "C-" + key, value);
            forward();
        }

        public void setCustomAttribute(String key, byte[] value) {
            // The bytes are decoded with the platform's default charset.
            setCustomAttribute(key, new String(value));
        }

        public void sendCustomAction(String action, String value) {
            System.out.println("client -> server: action " + action + "=" + value);
            // "X-" marks the call as a custom action, matching the prefix forward looks for.
            Server.action(comp.tag, "X-" + action, value);
            forward();
        }
    }

    /** The droplet: one window with a slider, tabs, a game board or a graph, whose listeners print what reaches them. */
    public static class Droplet extends ApplicationFactoryDefaults {
        /**
         * Static because main reads it after the factory's window filled it in; only one droplet
         * is meant to run per process.
         */
        public static Server.Comp component;
        public static Component made;
        final String kind;

        public Droplet(String kind) { this.kind = kind; }

        public String getApplicationName() { return "Components"; }

        public int getPreferredProtocol() { return 0x22100; }

        public int getMinSupportedProtocol() { return 0x22100; }

        public Application createApplication(int token) {
            Application app = new Application(token);
            app.addWindow(new Frame(app, true) {
                protected void addAllComponents() {
                    setTitle(kind);
                    // Server.comp is asked for the server record only after the component has been
                    // added to the main panel.
                    getMainPanel().addComponent(made = make(this));
                    component = Server.comp(made);
                }
            });
            return app;
        }

        Component make(Frame w) {
            if (kind.equals("graph")) {
                // The graph sits at 10,10 with size 480 by 320, which main uses to size the frame.
                GraphPanel graph = new GraphPanel(new LayoutPlacement(10, 10, 480, 320), w);
                graph.setXAxisDataType(GraphPanel.TYPE_NUMERICAL);
                graph.setYAxisDataType(GraphPanel.TYPE_NUMERICAL);
                graph.setLegendVisible(true);
                LinePlot plot = new LinePlot(w);
                plot.setLegendText("Sales");
                plot.setLineColor(new Color(0, 0, 255));
                plot.setSymbolColor(new Color(255, 0, 0));
                plot.setHintTemplate("{label}: {y}");
                // A fixed y range of 0 to 40 keeps every sales value, at most 27, and the target
                // line at 20 inside the plot.
                plot.setAutoMinMaxY(false);
                plot.setMinY(new Double(0));
                plot.setMaxY(new Double(40));
                // An editable plot lets the client drag points; a drag comes back as a "DP" action
                // and reaches the plot change listener below.
                plot.setIsEditable(true);
                String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun" };
                double[] sales = { 12.5, 18, 15.25, 22, 27, 24.5 };
                for (int i = 0; i < months.length; i++)
                    plot.addDataPoint(new XYLabelDataPoint(new Double(i + 1), new Double(sales[i]), months[i]));
                plot.addPlotChangeListener(new PlotChangeListener() {
                    public void handlePlotChange(PlotChangeEvent e) {
                        System.out.println("server: point " + e.getIndex() + " changed to y "
                                + ((XYDataPoint) e.getDataPoint()).getY());
                    }
                });
                graph.addPlot(plot);
                GraphAnnotation target = new GraphAnnotation(GraphAnnotation.ORIENT_HORIZONTAL, w);
                target.setLegendText("Target");
                // The horizontal annotation is placed at 20 on the y axis.
                target.setPosition(20);
                target.setColor(new Color(200, 0, 200));
                graph.addAnnotation(target);
                return graph;
            }
            if (kind.equals("tabs")) {
                final Tabs tabs = new Tabs(new LayoutPlacement(10, 10, 300, 60), w);
                tabs.setTabItems(new TabItem[] { new TabItem("One"), new TabItem("Two"), new TabItem("Three") });
                tabs.setValue("One");
                tabs.setSelectedTabColor(new Color(255, 255, 200));
                tabs.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        // The listener reads the tab's current value as well as the item that
                        // changed, so both are printed together.
                        System.out.println("server: tab " + (e.getStateChange() == ItemEvent.SELECTED ? "selected " : "deselected ")
                                + ((TabItem) e.getItem()).getName() + ", value " + tabs.getValue());
                    }
                });
                return tabs;
            }
            if (kind.equals("gameboard")) {
                final GameBoard board = new GameBoard(new LayoutPlacement(10, 10, 240, 240), w);
                board.setBoardWidth(4);
                board.setBoardHeight(4);
                board.setDefaultCellColor(new Color(255, 255, 255));
                // Cells whose coordinates have an odd sum get the dark colour: (0,1) and (1,0) are
                // dark, (0,0) keeps the default white. Both pieces below, at (0,1) and (3,2), sit
                // on dark cells.
                for (int x = 0; x < 4; x++)
                    for (int y = 0; y < 4; y++)
                        if ((x + y) % 2 == 1)
                            board.setCellAttributes(x, y, new GameBoard.Cell(new Color(120, 80, 40)));
                board.putPieceOnBoard(0, 1, new GameBoard.Piece("piece1.gif"));
                board.putPieceOnBoard(3, 2, new GameBoard.Piece("piece2.gif"));
                board.addCellActionListener(new GameBoard.CellActionListener() {
                    public void handleCellClick(GameBoard.CellActionEvent e) {
                        System.out.println("server: cell " + e.getX() + "," + e.getY() + " clicked");
                    }

                    public void handlePieceMoved(GameBoard.CellActionEvent e) {
                        System.out.println("server: piece " + e.getX() + "," + e.getY() + " moved to " + e.getNewX() + "," + e.getNewY());
                        // The move is applied on the server with the event's old and new
                        // coordinates.
                        board.movePiece(e.getX(), e.getY(), e.getNewX(), e.getNewY());
                    }
                });
                return board;
            }
            // The slider runs from 0 to 200 and starts at 120, with major ticks every 20 and minor
            // ticks every 10.
            final Slider slider = new Slider(new LayoutPlacement(10, 10, 300, 40), 0, 200, 120, w);
            slider.setShowMajorTickMarks(true);
            slider.setShowMinorTickMarks(true);
            slider.setMajorTickSpacing(20);
            slider.setMinorTickSpacing(10);
            slider.addValueChangeListener(new ValueChangeListener() {
                public void valueChanged(ValueChangeEvent e) {
                    // The printed value is read from the slider itself, not from the event.
                    System.out.println("server: slider value " + slider.getIntValue());
                }
            });
            return slider;
        }
    }
}
