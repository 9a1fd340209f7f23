package com.dalvavik.api.plot;

/**
 * The description of a 2-D cartesian (xy) point.  It is presumed that
 * a point will be part of a larger collection of points that will convey
 * meaningful information (like a scatter plot, or a histogram).
 */
public class XYDataPoint extends DataPoint {
    /**
     * The coordinates can be any object, formatted through DataPoint.getSpec(Object).
     */
    Object m_x;
    Object m_y;

    public XYDataPoint(Object x, Object y) {
        m_x = x;
        m_y = y;
    }

    public Object getX() {
        return m_x;
    }

    public Object getY() {
        return m_y;
    }

    /**
     * Get a protocol level specification of the data point in the form
     * "<x>\t<y>"
     */
    public String getSpec() {
        // For x = new Date(1000) and y = 3 this gives "1000\t3".
        return new StringBuffer().append(getSpec(m_x)).append("\t")
                .append(getSpec(m_y)).toString();
    }
}
