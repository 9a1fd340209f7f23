/*
 * Stores each point as one row of three columns: X in column 0, Y in column 1 and a string label
 * in column 2, and exposes X and Y through XYDataSeries. addValueXY fills the label with an empty
 * string so every row has all three columns.
 */
package com.zennobex.droplet.client.components;

import org.renmefen.tg.BasicMultiDataSeries;
import org.renmefen.tg.DataSeries;
import org.renmefen.tg.XYDataSeries;

public class DcXYLabelDataSeries extends BasicMultiDataSeries implements XYDataSeries
{
    public void addValueXYLabel(Object xValue,Object yValue,String labelValue)
    {
        super.addValue(new Object[]{xValue,yValue,labelValue});
    }

    public void addValueXY(Object xValue,Object yValue)
    {
        addValueXYLabel(xValue,yValue,"");
    }

    /**
     * The Y column is series[1], matching the column order used by addValueXYLabel.
     */
    public DataSeries getYDataSeries()
    {
        return series[1];
    }

    public Object getXValue(int index)
    {
        return getValue(index);
    }

    public Object getYValue(int index)
    {
        return super.getValue(1,index);
    }

    public String getLabel(int index)
    {
        return (String)super.getValue(2,index);
    }

    public void setLabel(int index,String label)
    {
        setValue(2,index,label);
    }

    public DcXYLabelDataSeries(int xDataType, int yDataType)
    {
        // columns: x, y and the point label
        super(new int[]{xDataType,yDataType,3});
    }
}
