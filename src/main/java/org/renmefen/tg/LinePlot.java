/*
 * Plots an XY series as a polyline with optional symbols at each point. configure converts every
 * point to pixels once into xCache and yCache, using the rasterizers built by the parent. draw
 * then joins consecutive cached points and paints symbols over the lines. configure must run
 * before draw, since it sets xData and yData and fills the caches.
 */
package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class LinePlot extends Plot2D
{
	protected Color lineColor;
	protected CustomLine line;
	
	protected boolean drawSymbols;
	protected CustomSymbol symbol;
	
	/**
	 * Pixel coordinates per point, index-aligned with the data series and rebuilt by each visible
	 * configure call.
	 */
	protected int[] xCache, yCache;
	
	/**
	 * The x values come from the series itself and the y values from its Y component.
	 */
	DataSeries xData, yData;
	
	public LinePlot(XYDataSeries dataSeries, HorizontalAxis horAxis, VerticalAxis vertAxis)
	{
		super(dataSeries, horAxis, vertAxis);
		
		lineColor = Color.red;
		line = new CustomLine(1, 3);
		drawSymbols = true;
		symbol = new CircleSymbol();
		xCache = null;
		yCache = null;
	}
	
	public void configure(Graphics graphics, Rectangle dataRectangle, boolean printing)
	{
		super.configure(graphics, dataRectangle, printing);
		
		// When the plot is hidden or printing, the caches keep whatever a previous call left in
		// them.
		boolean suppressDrawing = (printing || (! visible));
		
		if(suppressDrawing)
			return;
		else
		{
			xData = dataSeries;
			yData = ((XYDataSeries) dataSeries).getYDataSeries();
		
			//nothing to cache for empty series
			if(xData.getValueCount() == 0 || yData.getValueCount() == 0)
				return;
			//set values in cache to decrease amount of calculations  (instead of calling repeatly getPixelValue(x))
			int xa = scaleRasterizerX.getPixelValue(xData.getDoubleValue(0));
			int ya = scaleRasterizerY.getPixelValue(yData.getDoubleValue(0));
			
			// Each call allocates fresh arrays sized to the current value counts; for example,
			// three points give arrays of length 3, filled at indexes 0 to 2.
			xCache = new int[xData.getValueCount()];
			yCache = new int[yData.getValueCount()];
			xCache[0] = xa; yCache[0] = ya;
			
			for(int i=1; i < xData.getValueCount(); i++)
			{
				xCache[i] = scaleRasterizerX.getPixelValue(xData.getDoubleValue(i));
				yCache[i] = scaleRasterizerY.getPixelValue(yData.getDoubleValue(i));
			}
		}
	}
	
	public void draw(Graphics graphics, Rectangle dataRectangle, boolean printing)
	{
		boolean suppressDrawing = (printing || (! visible)); 
		
		if(suppressDrawing)
			return;
			
		//nothing to draw for empty series
		if(xData.getValueCount() == 0 || yData.getValueCount() == 0)
			return;
		// With n cached points the loop draws n-1 segments, each from point i-1 to point i, so a
		// single point draws no segment, only its symbol.
		int xs = xCache[0], ys = yCache[0], fxs, fys;
		
		for(int i=1; i < xData.getValueCount(); i++)
		{
			fxs = xCache[i];
			fys = yCache[i];
			
			graphics.setColor(lineColor);
			line.draw(graphics, xs, ys, fxs, fys, suppressDrawing);
			xs = fxs;
			ys = fys;
		}
		
		//draw symbols
		if(drawSymbols)
			for(int i=0; i< xCache.length; i++)
				symbol.draw(graphics, xCache[i], yCache[i], suppressDrawing);
	}
	
	public void setLineColor(Color c)
	{
		this.lineColor = c;
	}

	public Color getLineColor()
	{
		return lineColor;
	}

	public void setLine(CustomLine cr)
	{
		this.line = cr;
	}

	public CustomLine getLine()
	{
		return line;
	}
	
	public void setDrawSymbols(boolean b)
	{
		this.drawSymbols = b;
	}

	public boolean isDrawSymbols()
	{
		return drawSymbols;
	}
	
	public CustomSymbol getSymbol()
	{
		return symbol;
	}

	public void setSymbol(CustomSymbol symbol)
	{
		this.symbol = symbol;
	}
}
