/*
 * Stores rows as parallel columns, one Vector per data type given, and tells each graph registered
 * through addGraph to repaint after every add, set or clear. The single-column DataSeries methods
 * all delegate to column 0, so the constructor must get at least one data type. Each Column turns
 * its stored objects into doubles for the axes when they read it.
 */
package org.renmefen.tg;

import java.util.Date;
import java.util.Vector;

/**
 * Columns of values, one per data type given. Every change tells the graphs showing the series,
 * unless graph change events are turned off.
 */
public class BasicMultiDataSeries implements MultiDataSeries
{
	/**
	 * The index into this array is the dimension used by getValue and setValue; its length is
	 * fixed by the constructor.
	 */
	protected Column[] series;
	
	/**
	 * While false, changes reach no graph, and turning it back on does not fire for the changes
	 * made meanwhile.
	 */
	protected boolean graphChangeEventEnabled = true;
	
	/**
	 * Graphs to notify; addGraph keeps each one at most once.
	 */
	protected Vector graphs = new Vector(1);
	
	public BasicMultiDataSeries(int[] dataTypes)
	{
		series = new Column[dataTypes.length];
		for(int i=0; i < dataTypes.length; i++)
			series[i] = new Column(dataTypes[i]);
	}
	
	/** Adds one row: values[i] goes to column i. */
	public void addValue(Object[] values)
	{
		// values needs at least one entry per column, and extra entries are ignored; every column
		// grows by one, so all stay equal in length.
		for(int i=0; i < series.length; i++)
			series[i].values.addElement(values[i]);
		fireGraphChange();
	}
	
	public Object getValue(int index)
	{
		// The single-index form reads the first column, which is how this object reads as a
		// DataSeries.
		return getValue(0, index);
	}
	
	public Object getValue(int dimension, int index)
	{
		return series[dimension].values.elementAt(index);
	}
	
	public void setValue(int dimension, int index, Object value)
	{
		// index must already exist, because setElementAt replaces an element and never appends
		// one.
		series[dimension].values.setElementAt(value, index);
		fireGraphChange();
	}
	
	public void clear()
	{
		for(int i=0; i < series.length; i++)
			series[i].values.removeAllElements();
		fireGraphChange();
	}
	
	public int getDimensionCount()
	{
		return series.length;
	}
	
	public int getDataType()
	{
		return series[0].getDataType();
	}
	
	public int getValueCount()
	{
		return series[0].getValueCount();
	}
	
	public double getDoubleValue(int index)
	{
		return series[0].getDoubleValue(index);
	}
	
	public double getMinValue()
	{
		return series[0].getMinValue();
	}
	
	public double getMaxValue()
	{
		return series[0].getMaxValue();
	}
	
	public boolean isGraphChangeEventEnabled()
	{
		return graphChangeEventEnabled;
	}
	
	public void setGraphChangeEventEnabled(boolean b)
	{
		graphChangeEventEnabled = b;
	}
	
	void addGraph(Graph graph)
	{
		if(! graphs.contains(graph))
			graphs.addElement(graph);
	}
	
	protected void fireGraphChange()
	{
		// Graph.graphChanged also holds back repaints between beginUpdates and endUpdates, so a
		// graph repaints only when both this flag and its batching allow it.
		if(graphChangeEventEnabled)
			for(int i=0; i < graphs.size(); i++)
				((Graph) graphs.elementAt(i)).graphChanged();
	}
	
	/**
	 * One column. Dates read as their milliseconds, numbers as their double value.
	 */
	protected static class Column implements DataSeries
	{
		protected int dataType;
		protected Vector values = new Vector();
		
		Column(int dataType)
		{
			this.dataType = dataType;
		}
		
		public int getDataType()
		{
			return dataType;
		}
		
		public int getValueCount()
		{
			return values.size();
		}
		
		public double getDoubleValue(int index)
		{
			Object value = values.elementAt(index);
			// Anything that is not a Date must be a Number, or the cast throws; for example, new
			// Date(1000) reads as 1000.0.
			return (value instanceof Date) ? ((Date) value).getTime() : ((Number) value).doubleValue();
		}
		
		public double getMinValue()
		{
			// The scan starts from element 0, so an empty column throws instead of returning a
			// sentinel, and a single value is both the minimum and the maximum.
			double min = getDoubleValue(0);
			for(int i=1; i < values.size(); i++)
				min = Math.min(min, getDoubleValue(i));
			return min;
		}
		
		public double getMaxValue()
		{
			double max = getDoubleValue(0);
			for(int i=1; i < values.size(); i++)
				max = Math.max(max, getDoubleValue(i));
			return max;
		}
	}
}
