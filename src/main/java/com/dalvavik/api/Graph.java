package com.dalvavik.api;

import com.dalvavik.api.event.PlotChangeEvent;
import com.dalvavik.api.plot.XYDataPoint;
import com.dalvavik.api.util.Log;

import java.util.StringTokenizer;

/**
	 A graph is a graphics component with plotting capabilities.  Each
	 graph has one or more plots associated with it, and each plot has a
	 list of graph points.  Annotation lines may also be drawn on a graph.
*/
public class Graph extends Panel implements IGraph, IGraph.GraphProxy {
    /**
	* The graph implementation.  This is actually a <code>GraphImpl</code> 
	* i.e., we delegate to it to implement this interface
	*/
    IGraph.GraphImpl m_impl = new IGraph.GraphImpl(this);

    /**
	* Create a graph component.  The layout placement specifies how the graph
	* will be positioned in the containing window.
	* @param lp	the layout placement.
	* @param w	the containing window.
	*/
    public Graph(LayoutPlacement lp, Window w) {
        // This uses the same "GrP" type string as GraphPanel, so both classes build the same kind
        // of component.
        super("GrP", lp, null, w);
    }

    /**
	* Add a plot to the graph.
	* @param c		the plot to add.
	*/
    public void addPlot(PlotComponent c) {
        // All plot and annotation bookkeeping is held by m_impl, and this class only forwards to
        // it.
        m_impl.addPlot(c);
    }

    /**
	* Add a line to the graph.
	* @param a		the line to add.
	*/
    public void addAnnotation(GraphAnnotation a) {
        m_impl.addAnnotation(a);
    }

    /**
	* Tells the plot it was added, once this graph is in a window.
	* @hide
	* @param c	the added plot.
	*/
    public void notifyAddPlot(PlotComponent c) {
        // Until this graph is in a window, this call does nothing and the plot is not attached
        // yet.
        if (isAddedToWindow()) {
            c.addedToGraph(this);
        }
    }

    /**
	* Tells the annotation it was added, once this graph is in a window.
	* @hide
	* @param a	the added annotation.
	*/
    public void notifyAddAnnotation(GraphAnnotation a) {
        // Same rule as for plots: nothing happens before the graph is in a window.
        if (isAddedToWindow()) {
            a.addedToGraph(this);
        }
    }

    /**
	* Do not call--use addPlot.
	*/
    public void addComponent(Component c) {
        // Children must go through addPlot or addAnnotation, which route them to m_impl. This
        // method always throws, so no plain component can bypass that.
        throw new UnsupportedOperationException("Do not call Graph.addComponent()--call addPlot instead");
    }

    /**
	* @hide
	* @param flag	whether the graph is now added to a window.
	*/
    public void setAddedToWindow(boolean flag) {
        // A repeated call with the current state returns early, so neither the base class nor
        // m_impl sees the same transition twice.
        if (flag == isAddedToWindow()) {
            return;
        }
        // The base state is updated before m_impl so that isAddedToWindow() already reports the
        // new value while m_impl reacts. notifyAddPlot and notifyAddAnnotation check it, and with
        // the order reversed they would drop their calls.
        super.setAddedToWindow(flag);
        m_impl.setAddedToWindow(flag);
    }

    /**
	* Get the X axis type.  Returns either
<pre>
N Numeric
D Date
</pre>
<br>
	* @return	The X axis type.
	*/
    public String getXAxisDataType() {
        return m_impl.getXAxisDataType();
    }

    /**
	* Set the X axis type.  If the graph already has a plot, plots,
or annotations, you may not call this.
Valid types are:
<pre>
GraphPanel.TYPE_NUMERICAL:  numerical axis
GraphPanel.TYPE_DATE:       date axis
</pre>
<br>
	* @param s	The type of the x axis.
	*/
    public void setXAxisDataType(String s) {
        // The value is forwarded as is. Whether it may still change once plots exist is up to
        // m_impl.
        m_impl.setXAxisDataType(s);
    }

    /**
	* Get the Y axis type.  Returns either
<pre>
N Numeric
D Date
</pre>
<br>
	* @return	The Y axis type.
	*/
    public String getYAxisDataType() {
        return m_impl.getYAxisDataType();
    }

    /**
	* Set the Y axis type.  If the graph already has a plot, plots,
or lines, you may not call this.
Valid types are:
<pre>
GraphPanel.TYPE_NUMERICAL:  numerical axis
GraphPanel.TYPE_DATE:       date axis
</pre>
<br>
	* @param s	The type of the y axis.
	*/
    public void setYAxisDataType(String s) {
        m_impl.setYAxisDataType(s);
    }

    /**
	* Determine whether the graph legend is currently visible.
	* @return	True if the graph legend is currently visible. False otherwise.
	*/
    public boolean getLegendVisible() {
        return m_impl.getLegendVisible();
    }

    /**
	* Set the visibility of the graph's legend. By default, the legend is not visible.
	* @param vis	Whether the legend should be visible
	* @param tag	The tag to associate with the attribute
	*/
    public void setLegendVisible(boolean vis, String tag) {
        m_impl.setLegendVisible(vis, tag);
    }

    /**
	* Set the visibility of the graph's legend. By default, the legend is not visible.
	* @param b	Whether the legend should be visible
	*/
    public void setLegendVisible(boolean b) {
        m_impl.setLegendVisible(b);
    }

    /**
	* Get the current horizontal alignment of the legend.
The default is right aligned.
	 @return	The horizontal alignment (either left or right aligned).
	*/
    public int getLegendHorizontalAlignment() {
        return m_impl.getLegendHorizontalAlignment();
    }

    /**
	* Get the current horizontal margin of the legend.
The default is 20 pixels from the specified alignment.
	 @return	The horizontal margin of the legend.
	*/
    public int getLegendHorizontalMargin() {
        return m_impl.getLegendHorizontalMargin();
    }

    /**
	* Set the horizontal alignment and margin of the legend.  The default alignment
	* is right, and the default margin is 20 pixels.
	* @param align	The horizontal alignment.  Must be either GraphPanel.HALIGN_LEFT or
GraphPanel.HALIGN_RIGHT.
	* @param pos		The horizontal position relative to the alignment.
	* @param tag	The tag to associate with the attribute
	*/
    public void setLegendHorizontalPosition(int align, int pos, String tag) {
        m_impl.setLegendHorizontalPosition(align, pos, tag);
    }

    /**
	* Set the horizontal alignment and margin of the legend.  The default alignment
	* is right, and the default margin is 20 pixels.
	* @param align	The horizontal alignment.  Must be either GraphPanel.HALIGN_LEFT or
GraphPanel.HALIGN_RIGHT.
	* @param pos		The horizontal position relative to the alignment.
	*/
    public void setLegendHorizontalPosition(int align, int pos) {
        m_impl.setLegendHorizontalPosition(align, pos);
    }

    /**
	* Get the current vertical alignment of the legend.
The default is top aligned.
	 @return	The vertical alignment (either top or bottom aligned).
	*/
    public int getLegendVerticalAlignment() {
        return m_impl.getLegendVerticalAlignment();
    }

    /**
	* Get the current vertical margin of the legend.
The default is 20 pixels from the specified alignment.
	 @return	The vertical margin of the legend.
	*/
    public int getLegendVerticalMargin() {
        return m_impl.getLegendVerticalMargin();
    }

    /**
	* Set the vertical alignment and margin of the legend.  The default alignment
	* is top, and the default margin is 20 pixels.
	* @param align	The vertical alignment.  Must be either GraphPanel.VALIGN_TOP or
GraphPanel.VALIGN_BOTTOM.
	* @param pos		The vertical position relative to the alignment.
	* @param tag	The tag to associate with the attribute
	*/
    public void setLegendVerticalPosition(int align, int pos, String tag) {
        m_impl.setLegendVerticalPosition(align, pos, tag);
    }

    /**
	* Set the vertical alignment and margin of the legend.  The default alignment
	* is top, and the default margin is 20 pixels.
	* @param align	The vertical alignment.  Must be either GraphPanel.VALIGN_TOP or
GraphPanel.VALIGN_BOTTOM.
	* @param pos		The vertical position relative to the alignment.
	*/
    public void setLegendVerticalPosition(int align, int pos) {
        m_impl.setLegendVerticalPosition(align, pos);
    }

    /**
	* Get the tick labels set in the setXTickLabels method.
	 @return	The the set tick labels.  An empty array is returned if no 
ticks have been set.
	*/
    public String[] getXTickLabels() {
        return m_impl.getXTickLabels();
    }

    /**
	* Set the tick labels for the x axis.  This method
allows you to specify the exact labels (and if necessary their order) directly.
One use is if you have a very large number of points where 
setting a separate tag for each one would be impractical.

This has no effect on the geometry of the plot.  It only changes the string
label for the points.
	* @param lbls	The exact x axis tick mark labels.
	* @param tag	The tag to associate with the attribute
	*/
    public void setXTickLabels(String[] lbls, String tag) {
        m_impl.setXTickLabels(lbls, tag);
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
        m_impl.setXTickLabels(lbls);
    }

    /**
	* Determine whether the graph is zoomable. If so, the client side will
allow users to drag-zoom the graph.
	* @return	True if the graph is zoomable. False otherwise.
	*/
    public boolean getZoomable() {
        return m_impl.getZoomable();
    }

    /**
	* Set the graph zoomability.
If a graph is zoomable, then on the client side, the user will be able
to drag a zoom rectangle over the graph.  When the drag finishes, the
graph will be zoomed.  To undo zooming, the user may click the
right mouse button and an undo option will be presented.
<br>
	* @param b	True if the graph should be zoomable; false otherwise.  True is the
default behavior.
	* @param tag	The tag to associate with the attribute
	*/
    public void setZoomable(boolean b, String tag) {
        m_impl.setZoomable(b, tag);
    }

    /**
	* Set the graph zoomability.
If a graph is zoomable, then on the client side, the user will be able
to drag a zoom rectangle over the graph.  When the drag finishes, the
graph will be zoomed.  To undo zooming, the user may click the
right mouse button and an undo option will be presented.
<br>
	* @param b	True if the graph should be zoomable; false otherwise.  True is the
default behavior.
	*/
    public void setZoomable(boolean b) {
        m_impl.setZoomable(b);
    }

    /**
	* @hide
	*/
    protected boolean isFocusTraversableDefault() {
        // Graphs are left out of focus traversal by default.
        return false;
    }

    /**
	 Set an arbitrary string-valued attribute.  Some tags may be set using
	 this method.
       <br>
	 @param	attribute	The attribute to set.
       <br>
	 @param	value		The value to set.
       <br>
	 @param tag	The tag to associate with the attribute
	*/
    public void setStringAttribute(String attribute, String value, String tag) {
        super.setStringAttribute(attribute, value, tag);
    }

    /**
	 Get an arbitrary string-valued attribute.
       <br>
	 @param	attribute	The attribute to get.
       <br>
	 @param defaultVal	The default value if the attribute is not known.
       <br>
	 @return The attribute specified by "attribute".
	*/
    public String getStringAttribute(String attribute, String defaultVal) {
        return super.getStringAttribute(attribute, defaultVal);
    }

    /**
	 Set an arbitrary boolean-valued attribute.
       <br>
	 @param	attribute	The attribute to set.
       <br>
	 @param	value		The value to set.
       <br>
	 @param tag	The tag to associate with the attribute
	*/
    public void setBoolAttribute(String attribute, boolean value, String tag) {
        super.setBoolAttribute(attribute, value, tag);
    }

    /**
	 Get an arbitrary boolean-valued attribute.
       <br>
	 @param	attribute	The attribute to get.
       <br>
	 @param defaultVal	The default value if the attribute is not known.
       <br>
	 @return The attribute specified by "attribute".
	*/
    public boolean getBoolAttribute(String attribute, boolean defaultVal) {
        return super.getBoolAttribute(attribute, defaultVal);
    }

    /**
	* @hide
	* @param tag	The tag to be associated with the plot.
	*/
    public PlotComponent.PlotProxy makePlotProxy(PlotComponent comp, String tag) {
        // The plot proxy takes the caller's tag as its own and is bound to the window this graph
        // belongs to at call time.
        return new PlotComponentProxy(comp, tag, getWindow());
    }

    /**
	* @hide
	* @param orientation		The annotation orientation: either vertical or horizontal.
	*/
    public GraphAnnotation.AnnotationProxy makeAnnotationProxy(GraphAnnotation anno, int orientation) {
        // The proxy is built against this graph's current window. The orientation is passed
        // through unchecked.
        return new AnnotationComponentProxy(anno, orientation, getWindow());
    }

    /**
 * Implementation class
 * @hide 
 */
    public static class AnnotationComponentProxy extends Component implements GraphAnnotation.AnnotationProxy {
        GraphAnnotation m_annotation;

        /**
         * This is only a field default, because the constructor always overwrites it.
         */
        int m_orientation = GraphAnnotation.ORIENT_VERTICAL;

        AnnotationComponentProxy(GraphAnnotation anno, int orientation, Window w) {
            // Every annotation proxy carries the fixed type string "GA" and a 1x1 placement at the
            // origin. The line's position is carried by its gapos attribute instead.
            super("GA", new LayoutPlacement(0, 0, 1, 1), "", w);
            m_annotation = anno;
            m_orientation = orientation;
        }

        public void addedToGraph(GraphPanel parent) {
            // The argument is "<parentTag>\t<orientation>". For example, a horizontal line on a
            // graph tagged g1 gives "g1\t2". It is set before the panel receives the proxy, so it
            // is already in place when the proxy is added.
            setArg(parent.getTag() + "\t" + m_orientation);
            getWindow().addComponentToPanel(parent, this);
        }

        /**
         * This behaves the same as the GraphPanel overload. Both overloads exist because Graph and
         * GraphPanel are separate host types.
         */
        public void addedToGraph(Graph parent) {
            setArg(parent.getTag() + "\t" + m_orientation);
            getWindow().addComponentToPanel(parent, this);
        }

        /**
	 * Set an arbitrary string-valued attribute.  Some tags may be set using
	 * this method.
       <br>
	 * @param	attribute	The attribute to set.
       <br>
	 * @param	value		The value to set.
	 * @param tag	The tag to associate with the attribute
	 */
        public void setStringAttribute(String attribute, String value, String tag) {
            super.setStringAttribute(attribute, value, tag);
        }

        /**
	 * Get an arbitrary string-valued attribute.
       <br>
	 * @param	attribute	The attribute to get.
       <br>
	 * @param defaultVal	The default value if the attribute is not known.
       <br>
	 * @return The attribute specified by "attribute".
	 */
        public String getStringAttribute(String attribute, String defaultVal) {
            return super.getStringAttribute(attribute, defaultVal);
        }

        /**
	 * Set an arbitrary double-valued attribute.
       <br>
	 * @param	attribute	The attribute to set.
       <br>
	 * @param	value		The value to set.
       <br>
	 * @param tag	The tag to associate with the attribute
	 */
        public void setDoubleAttribute(String attribute, double value, String tag) {
            super.setDoubleAttribute(attribute, value, tag);
        }

        /**
	 * Get an arbitrary double-valued attribute.
       <br>
	 * @param	attribute	The attribute to get.
       <br>
	 * @param defaultVal	The default value if the attribute is not known.
       <br>
	 * @return The attribute specified by "attribute".
	 */
        public double getDoubleAttribute(String attribute, double defaultVal) {
            return super.getDoubleAttribute(attribute, defaultVal);
        }

        /**
	 Get an arbitrary integer-valued attribute.
       <br>
	 @param	attribute	The attribute to get.
       <br>
	 @param defaultVal	The default value if the attribute is not known.
       <br>
	 @return The attribute specified by "attribute".
	*/
        public int getIntAttribute(String attribute, int defaultVal) {
            return super.getIntAttribute(attribute, defaultVal);
        }

        /**
	 Set an arbitrary integer-valued attribute.
       <br>
	 @param	attribute	The attribute to set.
       <br>
	 @param	value		The value to set.
	 @param tag	The tag to associate with the attribute
	*/
        public void setIntAttribute(String attribute, int value, String tag) {
            super.setIntAttribute(attribute, value, tag);
        }

        /**
	* Get a color attribute
	* @param attr	The attribute name.
	* @return		The color attribute specified by "attribute".
	*/
        public Color getColorAttribute(String attr) {
            return super.getColorAttribute(attr);
        }
    }

    /**
 * Implementation class
 * @hide 
 */
    public static class PlotComponentProxy extends Component implements PlotComponent.PlotProxy {
        private PlotComponent m_plot;

        PlotComponentProxy(PlotComponent plot, String tag, Window w) {
            // Annotation proxies all share "GA", but each plot proxy uses the tag it was made
            // with.
            super(tag, new LayoutPlacement(0, 0, 1, 1), "", w);
            m_plot = plot;
        }

        /**
         * Only the "DP" action is consumed here. Returning false for anything else reports the
         * action as not handled by this proxy.
         */
        protected boolean actionHook(String action, String parm) {
            if (action.equals("DP")) {
                receiveDataPointChanged(parm);
                return true;
            }
            return false;
        }

        /**
         * Parses a data point change sent by the client as "<pointId>\t<x>\t<y>". For example
         * "3\t1.5\t42" becomes point 3 at x 1.5, y 42.0. Tokens after the third are ignored.
         * StringTokenizer skips empty tokens, so "3\t\t42" yields only two tokens and is rejected
         * as bad data.
         */
        protected void receiveDataPointChanged(String parm) {
            StringTokenizer t = new StringTokenizer(parm, "\t");
            String pointId = null;
            String x = null;
            String y = null;
            if (t.hasMoreTokens()) {
                pointId = t.nextToken();
                if (t.hasMoreTokens()) {
                    x = t.nextToken();
                    if (t.hasMoreTokens()) {
                        y = t.nextToken();
                    }
                }
            }
            // A missing id, x or y is logged and dropped, so listeners are never told about an
            // incomplete point.
            if (pointId == null || x == null || y == null) {
                Log.error("Client sent bad data for datapointchange:  " + parm);
                return;
            }
            PlotChangeEvent evt;
            // The id must parse as an int, and x and y as doubles. Catching Throwable turns any
            // parse failure into the same log message and drops the event, so the failure does not
            // escape the action handler.
            try {
                evt = new PlotChangeEvent(m_plot, Integer.parseInt(pointId), new XYDataPoint(new Double(x), new Double(y)));
            } catch (Throwable t2) {
                Log.error("Client sent bad data for datapointchange:  " + parm);
                return;
            }
            // This call stays outside the try so an exception thrown by a listener still
            // propagates and is not logged as bad client data.
            m_plot.notifyPlotChangeListener(evt);
        }

        public void addedToGraph(GraphPanel parent) {
            // The argument is only the parent tag, because plots carry no orientation.
            setArg(parent.getTag());
            getWindow().addComponentToPanel(parent, this);
        }

        public void addedToGraph(Graph parent) {
            setArg(parent.getTag());
            getWindow().addComponentToPanel(parent, this);
        }

        /**
	 * Set an arbitrary string-valued attribute.  Some tags may be set using
	 * this method.
       <br>
	 * @param	attribute	The attribute to set.
       <br>
	 * @param	value		The value to set.
	 * @param tag	The tag to associate with the attribute
	 */
        public void setStringAttribute(String attribute, String value, String tag) {
            super.setStringAttribute(attribute, value, tag);
        }

        /**
	 * Get an arbitrary string-valued attribute.
       <br>
	 * @param	attribute	The attribute to get.
       <br>
	 * @param defaultVal	The default value if the attribute is not known.
       <br>
	 * @return The attribute specified by "attribute".
	 */
        public String getStringAttribute(String attribute, String defaultVal) {
            return super.getStringAttribute(attribute, defaultVal);
        }

        /**
	 Set an arbitrary boolean-valued attribute.
       <br>
	 @param	attribute	The attribute to set.
       <br>
	 @param	value		The value to set.
	 @param tag	The tag to associate with the attribute
	*/
        public void setBoolAttribute(String attribute, boolean value, String tag) {
            super.setBoolAttribute(attribute, value, tag);
        }

        /**
	 Get an arbitrary boolean-valued attribute.
       <br>
	 @param	attribute	The attribute to get.
       <br>
	 @param defaultVal	The default value if the attribute is not known.
       <br>
	 @return The attribute specified by "attribute".
	*/
        public boolean getBoolAttribute(String attribute, boolean defaultVal) {
            return super.getBoolAttribute(attribute, defaultVal);
        }

        /**
	 Get an arbitrary integer-valued attribute.
       <br>
	 @param	attribute	The attribute to get.
       <br>
	 @param defaultVal	The default value if the attribute is not known.
       <br>
	 @return The attribute specified by "attribute".
	*/
        public int getIntAttribute(String attribute, int defaultVal) {
            return super.getIntAttribute(attribute, defaultVal);
        }

        /**
	 Set an arbitrary integer-valued attribute.
       <br>
	 @param	attribute	The attribute to set.
       <br>
	 @param	value		The value to set.
	 @param tag	The tag to associate with the attribute
	*/
        public void setIntAttribute(String attribute, int value, String tag) {
            super.setIntAttribute(attribute, value, tag);
        }

        /**
	* Get a color attribute
	* @param attr	The attribute name.
	* @return		The color attribute specified by "attribute".
	*/
        public Color getColorAttribute(String attr) {
            return super.getColorAttribute(attr);
        }

        /**
	* send a command attribute to the browser
	* @param aspect	Command
	* @param val	Value
	*/
        public void sendCommandAttribute(String aspect, String val) {
            super.sendCommandAttribute(aspect, val);
        }

        public void removeAllDataPoints() {
            // This sends the "gradp" command with an empty value. No point list is held or changed
            // in this class.
            super.sendCommandAttribute("gradp", "");
        }
    }
}
