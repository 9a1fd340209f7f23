package org.renmefen.tg;

import java.util.EventObject;

/**
 * A point of an editable plot got a new y value. The x value is the point's x as a double (a date
 * in milliseconds).
 */
public class DataPointChangeEvent extends EventObject
{
	protected int index;
	protected double xValue;
	protected double yValue;
	
	public DataPointChangeEvent(Plot2D source, int index, double newY, double oldY)
	{
		super(source);
		this.index = index;
		this.xValue = source.getDataSeries().getDoubleValue(index);
		this.yValue = newY;
	}
	
	public int getDataPointIndex()
	{
		return index;
	}
	
	public double getXValue()
	{
		return xValue;
	}
	
	public double getYValue()
	{
		return yValue;
	}
}
