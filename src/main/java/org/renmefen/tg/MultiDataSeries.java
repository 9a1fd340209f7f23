package org.renmefen.tg;

/**
 * Several columns of equal length. Read as a DataSeries it gives its first column.
 */
public interface MultiDataSeries extends DataSeries
{
	public int getDimensionCount();
	
	public Object getValue(int dimension, int index);
	
	public void setValue(int dimension, int index, Object value);
}
