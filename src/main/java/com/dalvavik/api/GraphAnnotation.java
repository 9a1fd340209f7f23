package com.dalvavik.api;

/**
	  <p>
	 A GraphAnnotation is a line that is drawn on a graph.  Annotations may
	 be vertical or horizontal.  A vertical line is drawn from top to
	 bottom of the graph at a particular X position.  A horizontal line is
	 draw from one side of the graph to the other at a particular Y position.
	  @see IGraph#addAnnotation
*/
public class GraphAnnotation {
    /**
     * All annotation state lives in the proxy's attributes. This class keeps no copies, so every
     * getter reads what the proxy holds.
     */
    private AnnotationProxy m_proxy;

    /**
 solid line
 @see GraphAnnotation#setStyle
 */
    public static final int STYLE_SOLID = 1;

    /**
 dashed line.
 @see GraphAnnotation#setStyle
 */
    public static final int STYLE_DASHED = 2;

    /**
 units specified in pixels

 @see GraphAnnotation#setThicknessUnits
 */
    public static final int UNITS_PIXELS = 1;

    /**
 units specified in axis coordinates

 @see GraphAnnotation#setThicknessUnits
 */
    public static final int UNITS_AXIS = 2;

    /**
	 Vertical orientation.  Vertical lines are drawn at a fixed X position. 
 @see #GraphAnnotation(int,IGraph)
 @see #GraphAnnotation(int,Window)
 */
    public static final int ORIENT_VERTICAL = 1;

    /**
	 Horizontal orientation.  Horizontal lines are drawn at a fixed Y position.
 @see #GraphAnnotation(int,IGraph)
 @see #GraphAnnotation(int,Window)
 */
    public static final int ORIENT_HORIZONTAL = 2;

    /**
	 Construct a new GraphAnnotation for the provided graph.  Once you have
	 created the annotation, you still need to call Graph.addAnnotation to
	 make it appear.
	 @param o	The orientation. Valid values are GraphAnnotation.ORIENT_VERTICAL and
			GraphAnnotation.ORIENT_HORIZONTAL
	 @param g	The graph on which the line will be drawn.
	*/
    public GraphAnnotation(int o, IGraph g) {
        // The graph builds the proxy, so the annotation is bound to that graph from the start. It
        // still appears only after addAnnotation.
        m_proxy = g.makeAnnotationProxy(this, o);
    }

    public GraphAnnotation(int o, Window w) {
        // This builds the component proxy directly for a window, without asking any graph.
        m_proxy = new Graph.AnnotationComponentProxy(this, o, w);
    }

    /**
     * A GraphPanel calls this only once it is in a window, and the attach is passed on to the
     * proxy.
     */
    void addedToGraph(GraphPanel g) {
        m_proxy.addedToGraph(g);
    }

    void addedToGraph(Graph g) {
        m_proxy.addedToGraph(g);
    }

    AnnotationProxy getProxy() {
        return m_proxy;
    }

    /**
	 Return the legend text.
	 @return	The legend string.
	 */
    public String getLegendText() {
        // An empty string means the line has no legend entry.
        return java.net.URLDecoder.decode(m_proxy.getStringAttribute("galt", ""));
    }

    /**
	 Set the legend text for the line.  By default, lines are not part of
	 the legend.  If you set the legend text, the line will be added to
	 the legend.
	 @param s	The string to use as the legend.
	 @param tag	The tag to associate with the attribute
	*/
    public void setLegendText(String s, String tag) {
        m_proxy.setStringAttribute("galt", java.net.URLEncoder.encode(s), tag);
    }

    /**
	 Set the legend text for the line.  By default, lines are not part of
	 the legend.  If you set the legend text, the line will be added to
	 the legend.
	 @param s	The string to use as the legend.
	*/
    public void setLegendText(String s) {
        setLegendText(s, "");
    }

    /**
	 Return the line color
	 @return	The line color.
	 */
    public Color getColor() {
        // No default is passed, so what an unset color returns is up to the proxy.
        return m_proxy.getColorAttribute("gargb");
    }

    /**
	 Set the line color for the annotation.  The default is black.
	 @param color	The color for the annotation.
	 @param tag	The tag to associate with the attribute
	*/
    public void setColor(Color color, String tag) {
        // The color is stored as its spec string and read back through getColorAttribute. A null
        // color fails on getSpec.
        m_proxy.setStringAttribute("gargb", color.getSpec(), tag);
    }

    /**
	 Set the line color for the annotation.  The default is black.
	 @param color	The color for the annotation.
	*/
    public void setColor(Color color) {
        setColor(color, "");
    }

    /**
	 Return the line thickness
	 @return	The line thickness.
	 */
    public double getThickness() {
        // The default is 2.0 units, and what a unit means follows getThicknessUnits.
        return m_proxy.getDoubleAttribute("gath", 2.0);
    }

    /**
	 Set the thickness for the annotation.  The default is 2 units.
	 What a "unit" is depends on the argument to setThicknessUnits.
	 @param d	The thickness to use in units.
	 @param tag	The tag to associate with the attribute
	*/
    public void setThickness(double d, String tag) {
        m_proxy.setDoubleAttribute("gath", d, tag);
    }

    /**
	 Set the thickness for the annotation.  The default is 2 units.
	 What a "unit" is depends on the argument to setThicknessUnits.
	 @param d	The thickness to use in units.
	*/
    public void setThickness(double d) {
        setThickness(d, "");
    }

    /**
	 Return the units used in specifying the line thickness.
	 Default is pixels.
	 @return	The units.
	 */
    public int getThicknessUnits() {
        // The default 1 is UNITS_PIXELS.
        return m_proxy.getIntAttribute("gatu", 1);
    }

    /**
	 Set the thickness units for the annotation.  The default is PIXELS.
	 @param units	The units. Valid values are UNITS_PIXELS or
			UNITS_AXIS
	 @param tag	The tag to associate with the attribute
	*/
    public void setThicknessUnits(int units, String tag) {
        // Any int is stored here, although only UNITS_PIXELS and UNITS_AXIS are documented.
        m_proxy.setIntAttribute("gatu", units, tag);
    }

    /**
	 Set the thickness units for the annotation.  The default is PIXELS.
	 @param units	The units. Valid values are UNITS_PIXELS or
			UNITS_AXIS
	*/
    public void setThicknessUnits(int units) {
        setThicknessUnits(units, "");
    }

    /**
	* Return the position.
	 @return	The position of the line.
	 */
    public double getPosition() {
        // The default position is 0.
        return m_proxy.getDoubleAttribute("gapos", 0);
    }

    /**
	* Set the position of the line.  If the line is horizontal, the position is the Y
	* value.  If the line is vertical, the position is the X value. 
	 @param d	The position
	 @param tag	The tag to associate with the attribute
	*/
    public void setPosition(double d, String tag) {
        m_proxy.setDoubleAttribute("gapos", d, tag);
    }

    /**
	* Set the position of the line.  If the line is horizontal, the position is the Y
	* value.  If the line is vertical, the position is the X value.  The position must
	* be in axis units, not in pixels. 
	 @param d	The position
	*/
    public void setPosition(double d) {
        setPosition(d, "");
    }

    /**
	* return the style
	* @return	The style of the line.
	*/
    public int getStyle() {
        // The default 2 is STYLE_DASHED.
        return m_proxy.getIntAttribute("gasty", 2);
    }

    /**
	* Set the style for the line.  The default style is dashed (STYLE_DASHED).
       <br>
	* @param d	The new style for the line.  Valid values are STYLE_SOLID and STYLE_DASHED
	* @param tag	The tag to associate with the attribute
	*/
    public void setStyle(int d, String tag) {
        m_proxy.setIntAttribute("gasty", d, tag);
    }

    /**
	* Set the style for the line.  The default style is dashed (STYLE_DASHED).
       <br>
	* @param d	The new style for the line.  Valid values are STYLE_SOLID and STYLE_DASHED
	*/
    public void setStyle(int d) {
        setStyle(d, "");
    }

    /**
	 Implementation interface
	 @hide
	*/
    interface AnnotationProxy {
        void addedToGraph(GraphPanel g);

        void addedToGraph(Graph g);

        void setStringAttribute(String attribute, String value, String tag);

        String getStringAttribute(String attribute, String defaultVal);

        void setDoubleAttribute(String attribute, double value, String tag);

        double getDoubleAttribute(String attribute, double defaultVal);

        void setIntAttribute(String attribute, int value, String tag);

        int getIntAttribute(String attribute, int defaultVal);

        Color getColorAttribute(String attrname);
    }
}
