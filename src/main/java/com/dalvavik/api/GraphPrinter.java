/*
 * Records a graph's settings, plots and annotations in memory and writes them out as an XML-like
 * text spec instead of drawing anything. The class is its own GraphProxy, so every GraphImpl
 * attribute call lands in the graph-level AttributeHandler. While the window flag set in the
 * constructor stays true, each added plot or annotation goes straight to notifyAddPlot or
 * notifyAddAnnotation, which keep that item's proxy. makePlotProxy and makeAnnotationProxy create
 * printer proxies, and each proxy has its own AttributeHandler. generateSpecToStream writes the
 * graph attributes, then the plot proxies, then the annotation proxies; generateJpegFile
 * separately runs an external renderer with a spec argument.
 */
package com.dalvavik.api;

/**
 * Provides a mechanism to generate the spec for a graph without actually displaying the graph.
 **/

public class GraphPrinter extends IGraph.GraphImpl implements IGraph, IGraph.GraphProxy {
    /**
     * Graph-level settings stored through GraphImpl, such as legend position or zoomable, emitted
     * first inside the graph element.
     */
    private AttributeHandler m_attributes = new AttributeHandler();

    /**
     * Plot proxies in the order notifyAddPlot received them, which is also their output order.
     * Inside this class it hides GraphImpl's own m_plots list, which separately keeps the
     * PlotComponents for the data-type guard.
     */
    private java.util.Vector m_plots = new java.util.Vector();
    private java.util.Vector m_annotations = new java.util.Vector();
    /**
     * Read by GraphImpl.addPlot and addAnnotation through isAddedToWindow; only while true are new
     * items forwarded to this class's lists.
     */
    private boolean m_isAddedToWindow = false;

    public GraphPrinter() {
        // Must come first, because every GraphImpl method dereferences the proxy and would throw
        // NullPointerException while it is still null.
        setGraphProxy(this);
        // This calls the override below, which only sets the flag, so nothing is replayed here;
        // from now on each addPlot or addAnnotation is recorded at once.
        setAddedToWindow(true);
    }

    /**
     * Output has this shape: <graph>, indented attribute lines, then one <plot type="..."> block
     * per plot with its attributes and a <data> list, then one <annotation orientation="n"> block
     * per annotation, then </graph>. Each level indents two more spaces.
     */
    public void generateSpecToStream(java.io.OutputStream out) {
        java.io.PrintWriter writer = new java.io.PrintWriter(out);
        try {
            writer.println("<graph>");
            generateSpecAttributes(writer, "  ");
            generateSpecPlots(writer, "  ");
            generateSpecAnnotations(writer, "  ");
            writer.println("</graph>");
        } finally {
            // Closing the PrintWriter flushes it and also closes the caller's stream, so nothing
            // more can be written to out afterwards.
            writer.close();
        }
    }

    /**
     * Runs com.dalvavik.drawplot.Main in a separate "java" process with spec, output file, width
     * and height as arguments. The call blocks until that process exits. Its exit status is not
     * returned.
     */
    public void generateJpegFile(String jpegFile, String drawplotSpec, int width, int height, String classPath) throws java.io.IOException, InterruptedException {
        java.util.List cmd = new java.util.ArrayList();
        cmd.add("java");
        String cp = "";
        // A null or empty classPath both leave cp empty, and then no -cp option is passed, so the
        // child JVM uses its own default class path.
        if (classPath!= null && !classPath.equals("")) {
            cp = classPath;
        }
        if (!cp.equals("")) {
            cmd.add("-cp");
            cmd.add(cp);
        }
        cmd.add("com.dalvavik.drawplot.Main");
        // Arguments go in this fixed order: spec, output file, width, height. For example, 640 and
        // 480 become the strings "640" and "480".
        cmd.add(drawplotSpec);
        cmd.add(jpegFile);
        cmd.add(Integer.toString(width));
        cmd.add(Integer.toString(height));
        ProcessBuilder pb = new ProcessBuilder((String[])cmd.toArray(new String[cmd.size()]));
        // Merging stderr into stdout lets the single read loop below drain both, so the child
        // cannot block on a full error pipe.
        pb.redirectErrorStream(true);
        Process proc = pb.start();
        try {
            // Closing the child's stdin at once means it sees end of input instead of waiting for
            // data that never comes.
            proc.getOutputStream().close();
            java.io.InputStream in = proc.getInputStream();
            byte[] buf = new byte[4096];
            // Reads until -1, meaning the child has closed its output. Because draining happens
            // before waitFor, the child never stalls on a full pipe while this thread waits.
            while (in.read(buf) != -1) {
                // discard the renderer's output so it cannot fill the pipe
            }
            proc.waitFor();
        } finally {
            // Runs on normal exit and also when read throws IOException or waitFor throws
            // InterruptedException, so all three pipe streams are released either way.
            proc.getInputStream().close();
            proc.getErrorStream().close();
            proc.getOutputStream().close();
        }
    }


    /**
     * Every stored proxy is cast to PlotPrinterProxy, as created by makePlotProxy; any other proxy
     * type would throw ClassCastException here.
     */
    private void generateSpecPlots(java.io.PrintWriter writer, java.lang.String indentSpec) {

        java.util.Enumeration plots = m_plots.elements();
        while (plots.hasMoreElements()) {
            ((PlotPrinterProxy)plots.nextElement()).generateSpec(writer, indentSpec);
        }
    }

    /**
     * Same walk as for plots, in insertion order; each element must be an AnnotationPrinterProxy
     * or the cast fails.
     */
    private void generateSpecAnnotations(java.io.PrintWriter writer, java.lang.String indentSpec) {
        java.util.Enumeration annotations = m_annotations.elements();
        while (annotations.hasMoreElements()) {
            ((AnnotationPrinterProxy)annotations.nextElement()).generateSpec(writer, indentSpec);
        }
    }

    private void generateSpecAttributes(java.io.PrintWriter writer, java.lang.String indentSpec) {
        m_attributes.generateSpec(writer, indentSpec);
    }



    /**
     * ---------------------------- GraphProxy interface -----------------------------------
     */

    /**
     * Returns the value of addedToWindow.
     */
    public boolean isAddedToWindow() {
        return m_isAddedToWindow;
    }

    /**
     * ---------------------------- Graph API interface -----------------------------------
     */

    /**
     * Sets the value of addedToWindow.
     */
    public void setAddedToWindow(boolean inValue) {
        // This public method overrides GraphImpl's package-private setAddedToWindow without
        // calling it, so it only flips the flag and never replays plots or annotations recorded
        // earlier.
        m_isAddedToWindow = inValue;
    }

    // Attribute methods
    public void setStringAttribute(String attribName, String attribVal, String comment) {
        m_attributes.setStringAttribute(attribName, attribVal, comment);
    }

    public String getStringAttribute(String attribName, String defaultVal) {
        return m_attributes.getStringAttribute(attribName, defaultVal);
    }

    public void setBoolAttribute(String attribName, boolean attribVal, String comment) {
        m_attributes.setBoolAttribute(attribName, attribVal, comment);
    }

    public boolean getBoolAttribute(String attribName, boolean defaultVal) {
        return m_attributes.getBoolAttribute(attribName, defaultVal);
    }

    public void notifyAddPlot(PlotComponent plot) {
        // Each call appends, so a plot notified twice is written twice by generateSpecToStream.
        m_plots.add(plot.getProxy());
    }

    public void notifyAddAnnotation(GraphAnnotation annot) {
        m_annotations.add(annot.getProxy());
    }

    public PlotComponent.PlotProxy makePlotProxy(PlotComponent plot, String plotType) {
        // plotType is later written verbatim as the type attribute of the plot element.
        return new PlotPrinterProxy(plot, plotType);
    }

    public GraphAnnotation.AnnotationProxy makeAnnotationProxy(GraphAnnotation graphAnnotation, int orientation) {
        return new AnnotationPrinterProxy(graphAnnotation, orientation);
    }


    /**
     * Collects one plot's attributes and data points in memory so they can be written later as a
     * plot block.
     */
    public static class PlotPrinterProxy implements com.dalvavik.api.PlotComponent.PlotProxy
    {


        /**
         * Datum strings in arrival order, written one per <datum> line.
         */
        private java.util.Vector m_dataPoints = new java.util.Vector();

        private AttributeHandler m_attributes = new AttributeHandler();

        private PlotComponent m_plot;
        private String m_type;

        PlotPrinterProxy(PlotComponent plot, String plotType) {
            m_type = plotType;
            m_plot = plot;
        }

        /**
         * Private, but reachable from the enclosing GraphPrinter because it is a nested class; the
         * attribute lines come before the data block.
         */
        private void generateSpec(java.io.PrintWriter writer, java.lang.String indentSpec) {
            writer.println(indentSpec + "<plot type=\""+m_type + "\">");
            generateSpecAttributes(writer, indentSpec + "  ");
            generateSpecDataPoints(writer, indentSpec + "  ");
            writer.println(indentSpec + "</plot>");
        }

        private void generateSpecAttributes(java.io.PrintWriter writer, java.lang.String indentSpec) {
            m_attributes.generateSpec(writer, indentSpec);
        }

        /**
         * The <data> and </data> lines are written even when no points were sent, so an empty plot
         * still yields an empty data block.
         */
        private void generateSpecDataPoints(java.io.PrintWriter writer, java.lang.String indentSpec) {
            writer.println(indentSpec + "<data>");
            String indentSpec2 = indentSpec + "  ";
            java.util.Enumeration dataPoints = m_dataPoints.elements();
            while (dataPoints.hasMoreElements()) {
                String datum = (String)dataPoints.nextElement();
                writer.println(indentSpec2 + "<datum>"+datum+"</datum>");
            }
            writer.println(indentSpec + "</data>");
        }

        public void addedToGraph(GraphPanel graphPanel) {
        }

        public void addedToGraph(Graph graph) {
        }

        public void setStringAttribute(java.lang.String attribName, java.lang.String attribVal, java.lang.String comment) {
            m_attributes.setStringAttribute(attribName, attribVal, comment);
        }

        public java.lang.String getStringAttribute(java.lang.String attribName, java.lang.String defaultVal) {
            return m_attributes.getStringAttribute(attribName, defaultVal);
        }

        public void setBoolAttribute(java.lang.String attribName, boolean attribVal, java.lang.String comment) {
            m_attributes.setBoolAttribute(attribName, attribVal, comment);
        }

        public boolean getBoolAttribute(java.lang.String attribName, boolean defaultVal) {
            return m_attributes.getBoolAttribute(attribName, defaultVal);
        }

        public int getIntAttribute(java.lang.String attribName, int defaultVal) {
            return m_attributes.getIntAttribute(attribName, defaultVal);
        }

        public void setIntAttribute(java.lang.String attribName, int attribVal, java.lang.String comment) {
            m_attributes.setIntAttribute(attribName, attribVal, comment);
        }

        public Color getColorAttribute(java.lang.String attribName) {
            // Always black, whatever the name and whatever attributes are stored.
            return Color.BLACK;
        }

        /**
         * attribName is ignored: every call, whatever the name, appends val as one more data
         * point.
         */
        public void sendCommandAttribute(java.lang.String attribName, java.lang.String val) {
            // save up the data points;
            m_dataPoints.add(val);
        }

        public void removeAllDataPoints() {
            // Only the data points are cleared; attributes set on this proxy stay.
            m_dataPoints.clear();
        }

    }

    /**
     * Collects one annotation's attributes and its orientation for output as an annotation block.
     */
    public static class AnnotationPrinterProxy implements GraphAnnotation.AnnotationProxy
    {
        private AttributeHandler m_attributes = new AttributeHandler();
        GraphAnnotation m_annotation;
        /**
         * The default 1 is always replaced by the constructor argument.
         */
        int m_orientation = 1;

        AnnotationPrinterProxy(GraphAnnotation graphAnnotation, int orientation) {
            m_annotation = graphAnnotation;
            m_orientation = orientation;
        }

        private void generateSpec(java.io.PrintWriter writer, java.lang.String indentSpec) {
            // Orientation is printed as a decimal integer; for example, 2 gives <annotation
            // orientation="2">.
            writer.println(indentSpec + "<annotation orientation=\""+Integer.toString(m_orientation) + "\">");
            generateSpecAttributes(writer, indentSpec + "  ");
            writer.println(indentSpec + "</annotation>");
        }

        private void generateSpecAttributes(java.io.PrintWriter writer, java.lang.String indentSpec) {
            m_attributes.generateSpec(writer, indentSpec);
        }

        public void addedToGraph(GraphPanel graphPanel) {

        }

        public void addedToGraph(Graph graph) {

        }

        public void setStringAttribute(java.lang.String attribName, java.lang.String attribVal, java.lang.String comment) {
            m_attributes.setStringAttribute(attribName, attribVal, comment);
        }

        public java.lang.String getStringAttribute(java.lang.String attribName, java.lang.String defaultVal) {
            return m_attributes.getStringAttribute(attribName, defaultVal);
        }

        public void setDoubleAttribute(java.lang.String attribName, double attribVal, java.lang.String comment) {
            m_attributes.setDoubleAttribute(attribName, attribVal, comment);
        }

        public double getDoubleAttribute(java.lang.String attribName, double defaultVal) {
            return m_attributes.getDoubleAttribute(attribName, defaultVal);
        }

        public int getIntAttribute(java.lang.String attribName, int defaultVal) {
            return m_attributes.getIntAttribute(attribName, defaultVal);
        }

        public void setIntAttribute(java.lang.String attribName, int attribVal, java.lang.String comment) {
            m_attributes.setIntAttribute(attribName, attribVal, comment);
        }

        public Color getColorAttribute(java.lang.String attribName) {
            return Color.BLACK;
        }


    }

    /**
     * Keeps every attribute as a String in one map, whatever typed setter stored it, so a later
     * set under the same name replaces the earlier value even if its type differs. The comment
     * arguments are accepted but never stored.
     */
    private static class AttributeHandler {
        // ---------------------------------------------------------------
        // Instance Data
        // ---------------------------------------------------------------

        private java.util.TreeMap m_attributes = new java.util.TreeMap();

        // ---------------------------------------------------------------
        // Methods
        // ---------------------------------------------------------------

        public AttributeHandler() {
        }

        /**
         * TreeMap iterates keys in ascending String order, so output is sorted by name, not by set
         * order. For example, "glhpos", "glv" and "glvpos" come out in that order.
         */
        private void generateSpec(java.io.PrintWriter writer, java.lang.String indentSpec) {
            java.util.Set keys = m_attributes.keySet();
            java.util.Iterator iter = keys.iterator();
            while (iter.hasNext()) {
                String attrName = (String)iter.next();
                String attrVal = (String)m_attributes.get(attrName);
                writer.print(indentSpec);
                writer.println("<attribute name=\"" + attrName + "\">" + attrVal + "</attribute>");
            }
        }

        // Attribute Support API.
        public void setStringAttribute(String attribName, String attribVal, String comment) {
            m_attributes.put(attribName, attribVal);
        }

        public String getStringAttribute(String attribName, String defaultVal) {
            String attribVal = (String)m_attributes.get(attribName);
            if (attribVal == null) {
                return defaultVal;
            }
            return attribVal;
        }

        public void setBoolAttribute(String attribName, boolean attribVal, String comment) {
            // Booleans are stored as "1" or "0", and that text is what appears in the spec.
            m_attributes.put(attribName, attribVal ? "1" : "0");
        }

        public boolean getBoolAttribute(String attribName, boolean defaultVal) {
            String attribVal = (String)m_attributes.get(attribName);
            if (attribVal == null) {
                return defaultVal;
            }
            // Only the exact text "1" reads as true; "0", "true" or any other stored string reads
            // as false.
            if (attribVal.equals("1")) {
                return true;
            }
            return false;
        }

        public void setIntAttribute(String attribName, int attribVal, String comment) {
            m_attributes.put(attribName, Integer.toString(attribVal));
        }

        public int getIntAttribute(String attribName, int defaultVal) {
            String attribVal = (String)m_attributes.get(attribName);
            if (attribVal == null) {
                return defaultVal;
            }
            // The value is parsed on each read; a stored non-integer such as "abc" throws
            // NumberFormatException instead of returning the default.
            return Integer.parseInt(attribVal);
        }

        public void setDoubleAttribute(String attribName, double attribVal, String comment) {
            m_attributes.put(attribName, Double.toString(attribVal));
        }

        public double getDoubleAttribute(String attribName, double defaultVal) {
            String attribVal = (String)m_attributes.get(attribName);
            if (attribVal == null) {
                return defaultVal;
            }
            // A value stored by setIntAttribute also parses here; for example, "5" reads as 5.0.
            return Double.parseDouble(attribVal);
        }

    }
}
