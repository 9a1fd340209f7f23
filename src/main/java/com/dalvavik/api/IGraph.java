/*
 * Defines the graph API and the shared code behind it. GraphImpl stores every setting as an
 * attribute on a GraphProxy under fixed keys, keeps the plots and annotations it is given, and
 * forwards them to the proxy whenever the proxy reports it is added to a window. A proxy must be
 * set before any other GraphImpl call. The axis data types must be set before the first plot or
 * annotation is added. Legend positions are stored as "alignment<TAB>margin" strings, and tick
 * labels as URL-encoded, tab-joined strings.
 */
package com.dalvavik.api;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.StringTokenizer;

public interface IGraph {



    /**
     * ---------------------------- Methods provided by public API -----------------------------------
     */

    /**
     * Adds a plot to the graph.
     */
    void addPlot(PlotComponent plot);

    /**
     * Adds an annotation to the graph
     */
    void addAnnotation(GraphAnnotation annotation);

    /**
     * Declares if the Graph has just been added to a parent Window
     */

    void setAddedToWindow(boolean inValue);

    /**
     * Returns the fixed XAxis Datatype:  N = numerical, D = Date/Time
     */
    String getXAxisDataType();

    /**
     * Sets the fixed X axis datatype:  N = numerical, D = Date/Time
     */
    void setXAxisDataType(String inValue);

    /**
     * Returns the fixed Y axis Datatype:  N = numerical, D = Date/Time
     */
    String getYAxisDataType();

    /**
     * Sets the fixed Y axis datatype:  N = numerical, D = Date/Time
     */
    void setYAxisDataType(String inValue);

    /**
     * GraphImpl reads this with a default of false when unset.
     */
    boolean getLegendVisible();

    void setLegendVisible(boolean visible, String comment);

    void setLegendVisible(boolean visible);

    /**
     * The alignment of the legend from left to right margins.
     * @return HALIGN_LEFT or HALIGN_RIGHT
     */
    int getLegendHorizontalAlignment();

    /**
     * The second tab-separated field of the stored horizontal position, or 20 when it is missing
     * or unreadable.
     */
    int getLegendHorizontalMargin();

    void setLegendHorizontalPosition(int alignmentCode, int marginPixels, String comment);

    void setLegendHorizontalPosition(int alignmentCode, int marginPixels);

    /**
     * The alignment of the legend between top and bottom margins
     * @return VALIGN_TOP or VALIGN_BOTTOM
     */
    int getLegendVerticalAlignment();

    int getLegendVerticalMargin();

    void setLegendVerticalPosition(int alignmentCode, int marginPixels, String comment);

    void setLegendVerticalPosition(int alignmentCode, int marginPixels);


    /**
     * Labels come back in the order they were set, each URL-decoded.
     */
    String[] getXTickLabels();

    void setXTickLabels(String[] tickLabels, String comment);

    void setXTickLabels(String[] tickLabels);

    boolean getZoomable();

    void setZoomable(boolean trueOrFalse, String comment);

    void setZoomable(boolean trueOrFalse);


    /**
     * Lets each graph choose the proxy type that holds a plot's state; GraphPrinter returns
     * proxies that record state for its spec.
     */
    public PlotComponent.PlotProxy makePlotProxy(com.dalvavik.api.PlotComponent plotComponent, String plotType);

    public GraphAnnotation.AnnotationProxy makeAnnotationProxy(com.dalvavik.api.GraphAnnotation annot, int orientation);

    /**
     * Storage and notification target for GraphImpl: every getter and setter there goes through
     * these methods, and isAddedToWindow controls whether new items are forwarded.
     */
    public interface GraphProxy {
        public boolean isAddedToWindow();
        public void setAddedToWindow(boolean isAddedToWindow);

        public void setStringAttribute(String attribName, String attribVal, String comment);

        public String getStringAttribute(String attribName, String defaultVal);

        public void setBoolAttribute(String attribName, boolean attribVal, String comment);

        public boolean getBoolAttribute(String attribName, boolean defaultVal);

         // Notifications for plots and annotations added to the graph.
        public void notifyAddPlot(PlotComponent plot);
        public void notifyAddAnnotation(GraphAnnotation annot);

    }

    /**
     * Shared implementation that GraphPrinter inherits. It keeps no attribute values of its own
     * and delegates all of them to m_proxy.
     */
    public static class GraphImpl {
        // Graph Attributes
        final static String ATTR_DATATYPE_X = "g__xt";
        /**
         * Keys under which each setting is stored on the proxy; GraphPrinter writes them verbatim
         * as attribute names, so changing one changes the spec output.
         */
        final static String ATTR_DATATYPE_Y = "g__yt";

        final static String ATTR_LEGENDVISIBLE = "glv";
        final static String ATTR_LEGENDHPOS = "glhpos";
        final static String ATTR_LEGENDVPOS = "glvpos";
        final static String ATTR_X_TICKLABELS = "g_xtl";
        final static String ATTR_GRAPH_ZOOMABLE = "g_zoom";

        /**
         * Holds every plot added, whatever the window state; it is used for replay in
         * setAddedToWindow and by the axis data-type guards.
         */
        ArrayList m_plots = new ArrayList();
        ArrayList m_annotations = new ArrayList();
        /**
         * Dereferenced without a null check by every method except the legend getters, whose catch
         * turns the failure into a default value.
         */
        GraphProxy m_proxy;


        public GraphImpl() {
            // Leaves the proxy null; a subclass must call setGraphProxy before any other method.
            setGraphProxy(null);
        }

        public GraphImpl(GraphProxy proxy) {
            setGraphProxy(proxy);
        }

        /**
         * Sets the GraphProxy that attribute storage and notifications
         * are delegated to.
         */
        public void setGraphProxy(GraphProxy inValue) {
            m_proxy = inValue;
        }

        public void addPlot(PlotComponent plot) {
            m_plots.add(plot);
            // The plot is always recorded locally, but the proxy hears about it only if it is
            // already in a window; otherwise setAddedToWindow(true) delivers it later.
            if (m_proxy.isAddedToWindow()) {
                m_proxy.notifyAddPlot(plot);
            }
        }

        public void addAnnotation(GraphAnnotation annot) {
            m_annotations.add(annot);
            if (m_proxy.isAddedToWindow()) {
                m_proxy.notifyAddAnnotation(annot);
            }
        }

        void setAddedToWindow(boolean addedToWindow) {
            m_proxy.setAddedToWindow(addedToWindow);
            // Each call with true replays the whole list, so a proxy that appends, as GraphPrinter
            // does, receives each item once per such call.
            if (addedToWindow == true) {
                for (int i = 0; i < m_plots.size(); i++) {
                    m_proxy.notifyAddPlot((PlotComponent)m_plots.get(i));
                }
                for (int i = 0; i < m_annotations.size(); i++) {
                    m_proxy.notifyAddAnnotation((GraphAnnotation)m_annotations.get(i));
                }
            }
        }

        public String getXAxisDataType() {
            // Defaults to "N" (numerical) when unset; the Y axis defaults to "D".
            return m_proxy.getStringAttribute(ATTR_DATATYPE_X, "N");
        }

        public void setXAxisDataType(String inValue) {
            // Only GraphImpl's own lists are checked, so this must be called before the first
            // addPlot or addAnnotation. After that it throws, and nothing is stored.
            if ((m_plots.size() != 0) || (m_annotations.size() != 0)) {
                throw new IllegalStateException("setXAxisDataType may not be called after plots or annotations are added to the graph.");
            }
            m_proxy.setStringAttribute(ATTR_DATATYPE_X, inValue, "");
        }

        public String getYAxisDataType() {
            return m_proxy.getStringAttribute(ATTR_DATATYPE_Y, "D");
        }

        /**
         * Sets the fixed Y axis datatype:  N = numerical, D = Date/Time
         */
        public void setYAxisDataType(String inValue) {
            if ((m_plots.size() != 0) || (m_annotations.size() != 0)) {
                throw new IllegalStateException("setYAxisDataType may not be called after plots or annotations are added to the graph.");
            }
            m_proxy.setStringAttribute(ATTR_DATATYPE_Y, inValue, "");
        }

        public boolean getLegendVisible() {
            boolean defaultVal = false;
            return m_proxy.getBoolAttribute(ATTR_LEGENDVISIBLE, defaultVal);
        }

        public void setLegendVisible(boolean visible, String comment) {
            m_proxy.setBoolAttribute(ATTR_LEGENDVISIBLE, visible, comment);
        }

        public void setLegendVisible(boolean visible) {
            setLegendVisible(visible, "");
        }

        /**
         * The alignment of the legend from left to right margins.
         * @return HALIGN_LEFT or HALIGN_RIGHT
         */
        public int getLegendHorizontalAlignment() {
            try {
                // The default "2\t20" gives alignment 2 (HALIGN_RIGHT) and margin 20.
                // StringTokenizer skips empty fields, so a stored "\t35" yields the single token
                // "35" and an alignment of 35.
                String attr = m_proxy.getStringAttribute(ATTR_LEGENDHPOS, "2\t20");
                StringTokenizer tok = new StringTokenizer(attr, "\t");
                if (tok.hasMoreTokens() == false) {
                    return IGraph.HALIGN_RIGHT;
                }
                // The parsed number is returned unchecked. The catch below maps any failure, such
                // as "x\t35", to HALIGN_RIGHT.
                return Integer.parseInt(tok.nextToken());

            } catch (Throwable t) {
                return IGraph.HALIGN_RIGHT;
            }
        }

        public int getLegendHorizontalMargin() {
            try {
                String attr = m_proxy.getStringAttribute(ATTR_LEGENDHPOS, "2\t20");
                StringTokenizer tok = new StringTokenizer(attr, "\t");
                if (tok.hasMoreTokens() == false) {
                    return 20;
                }
                // The first token is skipped without parsing, so "x\t35" still gives a margin of
                // 35 even though the alignment falls back.
                tok.nextToken(); // ignore alignment
                if (tok.hasMoreTokens() == false) {
                    return 20;
                }

                return Integer.parseInt(tok.nextToken());

            } catch (Throwable t) {
                return 20;
            }
        }

        public void setLegendHorizontalPosition(int alignmentCode, int marginPixels, String comment) {
            // For example, (1, 35) is stored as "1\t35" and read back as alignment 1 and margin
            // 35.
            m_proxy.setStringAttribute(ATTR_LEGENDHPOS, alignmentCode + "\t" + marginPixels, comment);
        }

        public void setLegendHorizontalPosition(int alignmentCode, int marginPixels) {
            m_proxy.setStringAttribute(ATTR_LEGENDHPOS, alignmentCode + "\t" + marginPixels, "");
        }

        /**
         * The alignment of the legend between top and bottom margins
         * @return VALIGN_TOP or VALIGN_BOTTOM
         */
        public int getLegendVerticalAlignment() {
            try {
                // The default "1\t20" gives alignment 1 (VALIGN_TOP) and margin 20, parsed the
                // same way as the horizontal position.
                String attr = m_proxy.getStringAttribute(ATTR_LEGENDVPOS, "1\t20");
                StringTokenizer tok = new StringTokenizer(attr, "\t");
                if (tok.hasMoreTokens() == false) {
                    return IGraph.VALIGN_TOP;
                }
                return Integer.parseInt(tok.nextToken());

            } catch (Throwable t) {
                return IGraph.VALIGN_TOP;
            }
        }

        public int getLegendVerticalMargin() {
            try {
                String attr = m_proxy.getStringAttribute(ATTR_LEGENDVPOS, "1\t20");
                StringTokenizer tok = new StringTokenizer(attr, "\t");
                if (tok.hasMoreTokens() == false) {
                    return 20;
                }
                tok.nextToken(); // ignore alignment
                if (tok.hasMoreTokens() == false) {
                    return 20;
                }

                return Integer.parseInt(tok.nextToken());

            } catch (Throwable t) {
                return 20;
            }
        }

        public void setLegendVerticalPosition(int alignmentCode, int marginPixels, String comment) {
            m_proxy.setStringAttribute(ATTR_LEGENDVPOS, alignmentCode + "\t" + marginPixels, comment);
        }

        public void setLegendVerticalPosition(int alignmentCode, int marginPixels) {
            m_proxy.setStringAttribute(ATTR_LEGENDVPOS, alignmentCode + "\t" + marginPixels, "");
        }

        /**
         * Empty labels are kept in place: {"a", "", "b"} is stored as "a\t\tb" and read back as
         * {"a", "", "b"}. An unset value gives an empty array.
         */
        public String[] getXTickLabels() {
            String attr = m_proxy.getStringAttribute(ATTR_X_TICKLABELS, "");
            // "".split would return one empty element, so the length check turns an unset value
            // into an empty array. The -1 limit keeps trailing empty labels.
            String[] parts = attr.length() == 0 ? new String[0] : attr.split("\t", -1);
            ArrayList values = new ArrayList();
            for (int i = 0; i < parts.length; i++) {
                // The single-argument decode uses the platform default charset and turns "+" back
                // into a space.
                values.add(URLDecoder.decode(parts[i]));
            }
            String[] tickLabels = new String[values.size()];
            for (int i = 0; i < values.size(); i++) {
                tickLabels[i] = (String)values.get(i);
            }
            return tickLabels;
        }

        public void setXTickLabels(String[] tickLabels, String comment) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < tickLabels.length; i++) {
                if (i > 0) {
                    buf.append("\t");
                }
                // Encoding turns a tab inside a label into "%09", so the tab separators stay
                // unambiguous. For example, {"a b", "c\td"} is stored as "a+b\tc%09d".
                buf.append(URLEncoder.encode(tickLabels[i]));
            }
            m_proxy.setStringAttribute(ATTR_X_TICKLABELS, buf.toString(), comment);
        }

        public void setXTickLabels(String[] tickLabels) {
            setXTickLabels(tickLabels, "");
        }

        public boolean getZoomable() {
            // Zooming defaults to on when the attribute has never been set.
            return m_proxy.getBoolAttribute(ATTR_GRAPH_ZOOMABLE, true);
        }

        public void setZoomable(boolean trueOrFalse, String comment) {
            m_proxy.setBoolAttribute(ATTR_GRAPH_ZOOMABLE, trueOrFalse, comment);
        }

        public void setZoomable(boolean trueOrFalse) {
            setZoomable(trueOrFalse, "");
        }
    }

    /**
     * Provides options for a horizontal alignment of a Legend viewport.
     */
    public static final int HALIGN_LEFT = 1;
    /**
     * These values match what the legend getters parse from the first stored field, so 1 means
     * left or top and 2 means right or bottom.
     */
    public static final int HALIGN_RIGHT = 2;
    public static final int VALIGN_TOP = 1;
    public static final int VALIGN_BOTTOM = 2;


    /**
     * The data type for a graph axis line.
     */
    final static String TYPE_NUMERICAL = "N";
    /**
     * The two axis data-type codes; the axis getters default to these same letters.
     */
    final static String TYPE_DATE = "D";
}
