package org.renmefen.tg;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Common state of the horizontal and vertical axis: the bound series, the value range, ticks,
 * labels, grid and const lines. configureAxis works out the range and tick size that draw uses.
 */
public abstract class Axis
{
	protected Graph graph;
	protected Vector dataSeries = null;
	protected Vector constLines = new Vector();
	
	protected boolean visible = true;
	protected boolean numberAxis = true;
	
	//limits: automatic from the data, or fixed by setMinValue/setMaxValue
	protected boolean minMaxAuto = true;
	protected Double minValue = null;
	protected Double maxValue = null;
	
	//results of configureAxis
	protected double realMinValue;
	protected double realMaxValue;
	protected double tickSize;
	protected double firstTickValue;
	protected Format tickLabelFormat;
	protected ScaleRasterizer scaleRasterizer;
	protected Rectangle axisRectangle;
	
	protected double minTickSize = 0;
	protected int maxDecimalPlaceCount = -1;
	protected NumberTickSizeProducer tickSizeProducer = new NumberTickSizeProducer();
	
	//the least distance in pixels between ticks, and the one the labels need
	protected int tickPixelSize = 40;
	protected int tickRealPixelSize;
	protected int tickLabelGap = 10;
	
	protected int tickHeight = 6;
	protected int labelGap = 3;
	protected int positionPercent = 100;
	protected int labelsPosition = 1;
	
	protected Font labelFont = new Font("SansSerif", Font.PLAIN, 11);
	protected Color lineColor = Color.black;
	protected Color tickColor = Color.black;
	protected Color labelColor = Color.black;
	protected boolean showGrid = true;
	protected Color gridColor = Color.lightGray;
	protected CustomLine gridLine = new CustomLine(2, 1);
	
	private static final double SECOND = 1000, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
	private static final double[] DATE_TICK_SIZES = {SECOND, 2 * SECOND, 5 * SECOND, 10 * SECOND, 15 * SECOND, 30 * SECOND,
		MINUTE, 2 * MINUTE, 5 * MINUTE, 10 * MINUTE, 15 * MINUTE, 30 * MINUTE, HOUR, 2 * HOUR, 3 * HOUR, 6 * HOUR, 12 * HOUR,
		DAY, 2 * DAY, 7 * DAY, 14 * DAY, 30 * DAY, 91 * DAY, 182 * DAY, 365 * DAY};
	
	public Axis(Graph graph)
	{
		this.graph = graph;
	}
	
	public abstract void draw(java.awt.Graphics graphics, Rectangle dataRectangle, boolean printing, double minValue, double maxValue, double visualMinValue, double visualMaxValue);
	
	/**
	 * Sets realMinValue, realMaxValue, tickSize, firstTickValue and tickLabelFormat for an axis of
	 * length pixels. minValue..maxValue is the whole range, visualMinValue..visualMaxValue the part
	 * shown (smaller when zoomed). Ticks are at least tickRealPixelSize apart. An automatic range
	 * that is not zoomed is widened to whole ticks, where the axis is long enough for that.
	 */
	protected void configureAxis(int length, int otherLength, double minValue, double maxValue, double visualMinValue, double visualMaxValue)
	{
		double lo = visualMinValue, hi = visualMaxValue;
		boolean round = minMaxAuto && lo == minValue && hi == maxValue && length > 2 * tickRealPixelSize;
		if(hi <= lo)
		{
			double pad = numberAxis ? 1 : DAY;
			lo -= pad;
			hi += pad;
		}
		
		double size = (minTickSize > 0) ? minTickSize : nextTickSize((hi - lo) / Math.max(1, length));
		// Ticks are measured on the range as widened to whole ticks. That adds at most two ticks, so
		// an axis longer than two tick distances always finds a size.
		while(size * length < tickRealPixelSize * (round ? Math.ceil(hi / size) * size - Math.floor(lo / size) * size : hi - lo))
			size = nextTickSize(size);
		if(round)
		{
			lo = Math.floor(lo / size) * size;
			hi = Math.ceil(hi / size) * size;
		}
		
		realMinValue = lo;
		realMaxValue = hi;
		tickSize = size;
		firstTickValue = Math.ceil(lo / size) * size + 0.0;
		
		if(numberAxis)
		{
			tickSizeProducer.lastTickSize = size;
			tickLabelFormat = tickSizeProducer.getLastTickLabelFormat();
			if(maxDecimalPlaceCount >= 0 && tickLabelFormat instanceof NumberFormat)
				((NumberFormat) tickLabelFormat).setMaximumFractionDigits(Math.min(maxDecimalPlaceCount, ((NumberFormat) tickLabelFormat).getMaximumFractionDigits()));
		}
		else
			tickLabelFormat = new SimpleDateFormat((size < MINUTE) ? "HH:mm:ss" : (size < DAY) ? "HH:mm" : (size < 91 * DAY) ? "d MMM" : (size < 365 * DAY) ? "MMM yyyy" : "yyyy");
	}
	
	private double nextTickSize(double size)
	{
		if(numberAxis)
			return tickSizeProducer.getNearestGreaterTickSize(size);
		for(int i=0; i < DATE_TICK_SIZES.length; i++)
			if(DATE_TICK_SIZES[i] > size)
				return DATE_TICK_SIZES[i];
		// beyond a year: whole years in steps of 1, 2, 5, 10...
		return 365 * DAY * tickSizeProducer.getNearestGreaterTickSize(size / (365 * DAY));
	}
	
	/**
	 * The whole range for draw: the fixed limits where set and not automatic, else the range of the
	 * bound series. Returns {min, max}; an axis without values gives 0..1.
	 */
	double[] getRange()
	{
		double[] range = {0, 1};
		if(Tools.dsGetValueCount(dataSeries) > 0)
		{
			range[0] = Tools.dsGetMinValue(dataSeries);
			range[1] = Tools.dsGetMaxValue(dataSeries);
		}
		if(! minMaxAuto)
		{
			if(minValue != null)
				range[0] = minValue.doubleValue();
			if(maxValue != null)
				range[1] = maxValue.doubleValue();
		}
		return range;
	}
	
	/** The bound series give the axis its range and its type (date or number). */
	public void addDataSeries(DataSeries newDS)
	{
		if(dataSeries == null)
			dataSeries = new Vector();
		dataSeries.addElement(newDS);
		numberAxis = (newDS.getDataType() != DataSeries.DATE);
	}
	
	public void addConstLine(ConstLine constLine)
	{
		constLines.addElement(constLine);
	}
	
	/** A value formatted as the tick labels are, e.g. for hints. */
	public String formatValue(double value)
	{
		return tickLabelFormat.format((numberAxis) ? ((Object)new Double(value)) : ((Object)new Date((long)value)));
	}
	
	public double getRealMinValue()
	{
		return realMinValue;
	}
	
	public double getRealMaxValue()
	{
		return realMaxValue;
	}
	
	public void setMinMaxAutoValues(boolean b)
	{
		minMaxAuto = b;
		graph.graphChanged();
	}
	
	/** A Date or a Number; null drops the limit. */
	public void setMinValue(Object value)
	{
		minValue = toDouble(value);
		graph.graphChanged();
	}
	
	public void setMaxValue(Object value)
	{
		maxValue = toDouble(value);
		graph.graphChanged();
	}
	
	private static Double toDouble(Object value)
	{
		if(value instanceof Date)
			return new Double(((Date) value).getTime());
		return (value == null) ? null : new Double(((Number) value).doubleValue());
	}
	
	public void setMinTickSize(double size)
	{
		minTickSize = size;
	}
	
	public void setMaxDecimalPlaceCount(int count)
	{
		maxDecimalPlaceCount = count;
	}
	
	public void setTickSizeProducer(NumberTickSizeProducer producer)
	{
		tickSizeProducer = producer;
	}
}
