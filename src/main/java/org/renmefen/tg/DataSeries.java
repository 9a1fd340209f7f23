package org.renmefen.tg;

/**
 * One column of values. Dates are held as Date objects and read as milliseconds.
 */
public interface DataSeries
{
	/** data types: dates and numbers (3, strings, is used for labels) */
	public static final int DATE = 1;
	public static final int NUMBER = 2;
	
	public int getDataType();
	
	public int getValueCount();
	
	public double getDoubleValue(int index);
	
	/** Both throw for an empty series. */
	public double getMinValue();
	
	public double getMaxValue();
}
