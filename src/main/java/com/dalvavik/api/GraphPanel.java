package com.dalvavik.api;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
	* <p>
	* A graph is a graphics component with plotting capabilities.  Each
	* graph has one or more plots associated with it, and may also have
	* annotation lines drawn on it.
	* <br>
	* 
	* The legend is drawn if the attribute glv is true.  It may be
	* positioned using glhpos and glvpos.
	* <br>
	* The type of the x and y axes (N or D) may be set using {@link #setXAxisDataType}
	* and {@link #setYAxisDataType} before any plots or annotations are added.
	* <p>
	*
  @see Panel
*/
public class GraphPanel extends Panel {
    /**
     * Plots are kept in insertion order, and setAddedToWindow announces them in that order.
     */
    ArrayList m_plots = new ArrayList();

    ArrayList m_annotations = new ArrayList();

    /**
	 Numerical axis type.  The default for the X axis.
 @see GraphPanel#setXAxisDataType
 @see GraphPanel#setYAxisDataType
 */
    public static final String TYPE_NUMERICAL = "N";

    /**
	 Date axis type.  The default for the Y axis.
 @see GraphPanel#setXAxisDataType
 @see GraphPanel#setYAxisDataType
 */
    public static final String TYPE_DATE = "D";

    /**
	 Horizontal alignment that denotes left
	* @see #setLegendHorizontalPosition
	*/
    public static final int HALIGN_LEFT = 1;

    /**
	 Horizontal alignment that denotes right
	* @see #setLegendHorizontalPosition
	*/
    public static final int HALIGN_RIGHT = 2;

    /**
	 Vertical alignment that denotes top
	* @see #setLegendVerticalPosition
	*/
    public static final int VALIGN_TOP = 1;

    /**
	 Vertical alignment that denotes bottom
	* @see #setLegendVerticalPosition
	*/
    public static final int VALIGN_BOTTOM = 2;

    /**
	* Create a graph.  The layout placement specifies how the graph
	* will be positioned in the containing window.
	* @param lp	the layout placement.
	* @param w	the containing window.
	*/
    public GraphPanel(LayoutPlacement lp, Window w) {
        super("GrP", lp, null, w);
    }

    /**
	* Add a plot to the graph.
	* @param c	the plot to add.
	*/
    public void addPlot(PlotComponent c) {
        // The plot is stored first so that a later setAddedToWindow(true) can announce it. It is
        // announced right away only if the graph is already in a window.
        m_plots.add(c);
        if (isAddedToWindow()) {
            c.addedToGraph(this);
        }
    }

    /**
	* Add a line to the graph.
	* @param a		the line to add.
	*/
    public void addAnnotation(GraphAnnotation a) {
        // This follows the same store-then-announce order as addPlot.
        m_annotations.add(a);
        if (isAddedToWindow()) {
            a.addedToGraph(this);
        }
    }

    /**
     * This always throws. Children must come through addPlot or addAnnotation so they land in
     * m_plots or m_annotations.
     */
    public void addComponent(Component c) {
        throw new UnsupportedOperationException("Do not call GraphPanel.addComponent()--call addPlot instead");
    }

    /**
     * Every call with true announces every plot and then every annotation again, in insertion
     * order. A repeated call is not filtered here, and false only updates the base state.
     */
    void setAddedToWindow(boolean flag) {
        super.setAddedToWindow(flag);
        if (flag) {
            for (int i = 0; i < m_plots.size(); i++) {
                ((PlotComponent) (m_plots.get(i))).addedToGraph(this);
            }
            for (int i = 0; i < m_annotations.size(); i++) {
                ((GraphAnnotation) (m_annotations.get(i))).addedToGraph(this);
            }
        }
    }

    /**
	* Get the X axis type.  Returns either
	* <pre>
	* N Numeric
	* D Date
	* </pre> 
	* <br>
	* @return	The X axis type.
	*/
    public String getXAxisDataType() {
        // An unset X axis reads as numerical.
        return getStringAttribute("g__xt", TYPE_NUMERICAL);
    }

    /**
	* Set the X axis type.  If the graph already has a plot, plots,
	or annotations, you may not call this.
	Valid types are:
	<pre>
	GraphPanel.TYPE_NUMERICAL:  numerical axis
	GraphPanel.TYPE_DATE:       date axis
	</pre>
	* <br>
	* @param s	The type of the x axis.
	*/
    public void setXAxisDataType(String s) {
        // The type is locked once any plot or annotation is stored, even before the graph is in a
        // window. The value itself is not checked against TYPE_NUMERICAL or TYPE_DATE.
        if (m_plots.size() != 0 || m_annotations.size() != 0) {
            throw new IllegalStateException("setXAxisDataType may not be called after plots or annotations are added to " + "the graph.");
        }
        setStringAttribute("g__xt", s, "");
    }

    /**
	* Get the Y axis type.  Returns either
	* <pre>
	* N Numeric
	* D Date
	* </pre> 
	* <br>
	* @return	The Y axis type.
	*/
    public String getYAxisDataType() {
        // An unset Y axis reads as date, unlike the X axis.
        return getStringAttribute("g__yt", TYPE_DATE);
    }

    /**
	* Set the Y axis type.  If the graph already has a plot, plots,
	or lines, you may not call this.
	Valid types are:
	<pre>
	GraphPanel.TYPE_NUMERICAL:  numerical axis
	GraphPanel.TYPE_DATE:       date axis
	</pre>
	* <br>
	* @param s	The type of the y axis.
	*/
    public void setYAxisDataType(String s) {
        // This applies the same lock as the X axis.
        if (m_plots.size() != 0 || m_annotations.size() != 0) {
            throw new IllegalStateException("setYAxisDataType may not be called after plots or annotations are added to " + "the graph.");
        }
        setStringAttribute("g__yt", s, "");
    }

    /**
	* Determine whether the graph legend is currently visible.
	* @return	True if the graph legend is currently visible. False otherwise.
	*/
    public boolean getLegendVisible() {
        return getBoolAttribute("glv", false);
    }

    /**
	* Set the visibility of the graph's legend. By default, the legend is not visible.
	* @param vis	Whether the legend should be visible
	* @param tag	The tag to associate with the attribute
	*/
    public void setLegendVisible(boolean vis, String tag) {
        setBoolAttribute("glv", vis, tag);
    }

    /**
	* Set the visibility of the graph's legend. By default, the legend is not visible.
	* @param b	Whether the legend should be visible
	*/
    public void setLegendVisible(boolean b) {
        setLegendVisible(b, "");
    }

    /**
	* Get the current horizontal alignment of the legend.
		 The default is right aligned.
	 @return	The horizontal alignment (either left or right aligned).
	*/
    public int getLegendHorizontalAlignment() {
        try {
            // glhpos holds "<align>\t<margin>", and the default string is "2\t20" (HALIGN_RIGHT,
            // 20 pixels). A non-numeric alignment is caught and yields HALIGN_RIGHT.
            String val = getStringAttribute("glhpos", HALIGN_RIGHT + "\t" + 20);
            StringTokenizer st = new StringTokenizer(val, "\t");
            if (!st.hasMoreTokens()) {
                return HALIGN_RIGHT;
            }
            return Integer.parseInt(st.nextToken());
        } catch (Throwable t) {
        }
        return HALIGN_RIGHT;
    }

    /**
	* Get the current horizontal margin of the legend.
			 The default is 20 pixels from the specified alignment.
		 @return	The horizontal margin of the legend.
	*/
    public int getLegendHorizontalMargin() {
        try {
            // The margin is the second token, so "1\t35" gives 35. A missing or non-numeric second
            // token gives 20.
            String val = getStringAttribute("glhpos", HALIGN_RIGHT + "\t" + 20);
            StringTokenizer st = new StringTokenizer(val, "\t");
            if (!st.hasMoreTokens()) {
                return 20;
            }
            st.nextToken();
            if (!st.hasMoreTokens()) {
                return 20;
            }
            return Integer.parseInt(st.nextToken());
        } catch (Throwable t) {
        }
        return 20;
    }

    /**
	* Set the horizontal alignment and margin of the legend.  The default alignment
	* is right, and the default margin is 20 pixels.
	* @param align	The horizontal alignment.  Must be either HALIGN_LEFT or
	HALIGN_RIGHT.
	* @param pos		The horizontal position relative to the alignment.
	* @param tag	The tag to associate with the attribute
	*/
    public void setLegendHorizontalPosition(int align, int pos, String tag) {
        // Neither value is checked before it is stored. The string is split back apart by the two
        // getters above.
        setStringAttribute("glhpos", align + "\t" + pos, tag);
    }

    /**
	* Set the horizontal alignment and margin of the legend.  The default alignment
	* is right, and the default margin is 20 pixels.
	* @param align	The horizontal alignment.  Must be either HALIGN_LEFT or
	HALIGN_RIGHT.
	* @param pos		The horizontal position relative to the alignment.
	*/
    public void setLegendHorizontalPosition(int align, int pos) {
        setLegendHorizontalPosition(align, pos, "");
    }

    /**
	* Get the current vertical alignment of the legend.
		 The default is top aligned.
	 @return	The vertical alignment (either top or bottom aligned).
	*/
    public int getLegendVerticalAlignment() {
        try {
            // glvpos uses the same layout, and its default "1\t20" means VALIGN_TOP with a
            // 20-pixel margin.
            String val = getStringAttribute("glvpos", VALIGN_TOP + "\t" + 20);
            StringTokenizer st = new StringTokenizer(val, "\t");
            if (!st.hasMoreTokens()) {
                return VALIGN_TOP;
            }
            return Integer.parseInt(st.nextToken());
        } catch (Throwable t) {
        }
        return VALIGN_TOP;
    }

    /**
	* Get the current vertical margin of the legend.
			 The default is 20 pixels from the specified alignment.
		 @return	The vertical margin of the legend.
	*/
    public int getLegendVerticalMargin() {
        try {
            // This reads the second token of glvpos and falls back to 20, as the horizontal margin
            // does.
            String val = getStringAttribute("glvpos", VALIGN_TOP + "\t" + 20);
            StringTokenizer st = new StringTokenizer(val, "\t");
            if (!st.hasMoreTokens()) {
                return 20;
            }
            st.nextToken();
            if (!st.hasMoreTokens()) {
                return 20;
            }
            return Integer.parseInt(st.nextToken());
        } catch (Throwable t) {
        }
        return 20;
    }

    /**
	* Set the vertical alignment and margin of the legend.  The default alignment
	* is top, and the default margin is 20 pixels.
	* @param align	The vertical alignment.  Must be either VALIGN_TOP or
	VALIGN_BOTTOM.
	* @param pos		The vertical position relative to the alignment.
	* @param tag	The tag to associate with the attribute
	*/
    public void setLegendVerticalPosition(int align, int pos, String tag) {
        setStringAttribute("glvpos", align + "\t" + pos, tag);
    }

    /**
	* Set the vertical alignment and margin of the legend.  The default alignment
	* is top, and the default margin is 20 pixels.
	* @param align	The vertical alignment.  Must be either VALIGN_TOP or
	VALIGN_BOTTOM.
	* @param pos		The vertical position relative to the alignment.
	*/
    public void setLegendVerticalPosition(int align, int pos) {
        setLegendVerticalPosition(align, pos, "");
    }

    /**
	* Get the tick labels set in the setXTickLabels method.
		 @return	The the set tick labels.  An empty array is returned if no 
	ticks have been set.
	*/
    public String[] getXTickLabels() {
        // This reverses setXTickLabels by splitting on tabs and URL-decoding each token. An unset
        // attribute gives an empty array. Empty labels are kept in place: {"a", "", "b"} is stored
        // as "a\t\tb" and read back as {"a", "", "b"}.
        String s = getStringAttribute("g_xtl", "");
        String[] parts = s.length() == 0 ? new String[0] : s.split("\t", -1);
        ArrayList l = new ArrayList();
        for (int i = 0; i < parts.length; i++) {
            l.add(URLDecoder.decode(parts[i]));
        }
        String ret[] = new String[l.size()];
        for (int i = 0; i < l.size(); i++) {
            ret[i] = (String) l.get(i);
        }
        return ret;
    }

    /**
	* Set the tick labels for the x axis.  This method
	allows you to specify the exact labels (and if necessary their order) directly.
	One use is if you have a very large number of points where 
	setting a separate tag for each one would be impractical.
	
	This has no effect on the geometry of the plot.  It only changes the string
	label for the points.  The labels are URL escaped and joined via the tab character.
	* @param lbls	The exact x axis tick mark labels.
	* @param tag	The tag to associate with the attribute
	*/
    public void setXTickLabels(String[] lbls, String tag) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lbls.length; i++) {
            if (i > 0) {
                sb.append("\t");
            }
            // URL encoding turns a tab inside a label into %09, so tabs in the stored string only
            // ever act as separators. A space becomes "+", so "Q1 sales" is stored as "Q1+sales".
            sb.append(URLEncoder.encode(lbls[i]));
        }
        setStringAttribute("g_xtl", sb.toString(), tag);
    }

    /**
	* Set the tick labels for the x axis.  This method
	allows you to specify the exact labels (and if necessary their order) directly.
	One use is if you have a very large number of points where 
	setting a separate tag for each one would be impractical.
	
	This has no effect on the geometry of the plot.  It only changes the string
	label for the points.
	* @param lbls	The exact x axis tick mark labels.
	*/
    public void setXTickLabels(String[] lbls) {
        setXTickLabels(lbls, "");
    }

    /**
	* Determine whether the graph is zoomable. If so, the client side will
	allow users to drag-zoom the graph.
	* @return	True if the graph is zoomable. False otherwise.
	*/
    public boolean getZoomable() {
        // Zoom is on unless it is explicitly turned off.
        return getBoolAttribute("g_zoom", true);
    }

    /**
	* Set the graph zoomability.
	If a graph is zoomable, then on the client side, the user will be able
	to drag a zoom rectangle over the graph.  When the drag finishes, the
	graph will be zoomed.  To undo zooming, the user may click the
	right mouse button and an undo option will be presented.
	* <br>
	* @param b	True if the graph should be zoomable; false otherwise.  True is the
	default behavior.
	* @param tag	The tag to associate with the attribute
	*/
    public void setZoomable(boolean b, String tag) {
        setBoolAttribute("g_zoom", b, tag);
    }

    /**
	* Set the graph zoomability.
	If a graph is zoomable, then on the client side, the user will be able
	to drag a zoom rectangle over the graph.  When the drag finishes, the
	graph will be zoomed.  To undo zooming, the user may click the
	right mouse button and an undo option will be presented.
	* <br>
	* @param b	True if the graph should be zoomable; false otherwise.  True is the
	default behavior.
	*/
    public void setZoomable(boolean b) {
        setZoomable(b, "");
    }

    protected boolean isFocusTraversableDefault() {
        return false;
    }
}
