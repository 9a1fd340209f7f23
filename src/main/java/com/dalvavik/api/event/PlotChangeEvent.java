/*
 * Reports a change at one index of a PlotComponent and carries the new DataPoint; the index is
 * stored as given, with no range check.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.PlotComponent;
import com.dalvavik.api.plot.DataPoint;

import java.util.EventObject;

public class PlotChangeEvent extends EventObject {

    private int m_index;
    
    private DataPoint m_dataPoint;
    
    public PlotChangeEvent(PlotComponent source, int index, DataPoint newDataPoint) {
        super(source);
        m_index = index;
        m_dataPoint = newDataPoint;
    }

    public int getIndex() {
        return m_index;
    }

    public DataPoint getDataPoint() {
        return m_dataPoint;
    }
    
}
