package com.dalvavik.api.plot;

import java.net.URLEncoder;

/**
 * The description of a 2-D cartesian (xy) point for use with a bar chart
 * where the x-axis represents categorical data, and so only y is used for
 * the bar height.  The "x" for the data point is given in the form of a
 * label.  It is presumed that a point will be part of a larger collection
 * of points that will convey meaningful information  (like a bar chart).
 */
public class XYLabelDataPoint extends XYDataPoint {
    /**
     * The label is the category name shown on the x axis.
     */
    protected String m_xLabel;

    public XYLabelDataPoint(Object x, Object y, String xLabel) {
        super(x, y);
        m_xLabel = xLabel;
    }

    public String getXLabel() {
        return m_xLabel;
    }

    /**
     * Get a protocol level specification of the data point in the form
     * "<x>\t<y>\t<label>"
     */
    public String getSpec() {
        // The label is URL-encoded so a tab in it cannot add a field to the tab-separated spec.
        // x=1, y=5 and label "Q1 total" give "1\t5\tQ1+total".
        return new StringBuffer().append(super.getSpec()).append("\t")
                .append(URLEncoder.encode(m_xLabel)).toString();
    }
}
