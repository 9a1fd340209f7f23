package org.renmefen.tg;

/**
 * A series of points: the series itself gives x, getYDataSeries gives y.
 */
public interface XYDataSeries extends MultiDataSeries
{
	public DataSeries getYDataSeries();
}
