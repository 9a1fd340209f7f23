/*
 * Draws a vertical axis with ticks, horizontal grid lines, tick labels and constant lines, and
 * records the area it used in axisRectangle. Unlike the horizontal axis, the fit check is done
 * once up front: tick spacing must be at least the label text height plus tickLabelGap. If it is
 * not, configureAxis is retried after that height is stored in tickRealPixelSize. Ticks and labels
 * are then drawn in a single pass. addDataSeries keeps only the Y component of XY series.
 */
package org.renmefen.tg;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Date;

public class VerticalAxis extends Axis
{
	public VerticalAxis(Graph graph)
	{
		super(graph);
	}
	
	public void draw(Graphics graphics, Rectangle dataRectangle, boolean printing, double minValue, double maxValue, double visualMinValue, double visualMaxValue)
	{
		boolean suppressDrawing = (printing || (! visible));
		
		if((graphics == null) || (dataRectangle == null))
			throw new IllegalArgumentException("no null parameters allowed");
			
		// A bound data series is required before the axis can be drawn.
		if(dataSeries == null)
			throw new IllegalStateException("could not draw an axis before dataSeries is binded");
		String tickStr;
		
		int stringWidth =0;
		graphics.setFont(labelFont);
		FontMetrics fmX = graphics.getFontMetrics();
		
		tickRealPixelSize = tickPixelSize;
		// Retry counter: at most five configureAxis calls are made, after which the last spacing
		// is used even if it is still too small.
		int i = 0;
		boolean abort;
		
		//retry with a larger tick size while labels do not fit
		do
		{
			// Width and height are passed in swapped order compared with the horizontal axis,
			// since the ticks run along the height.
			configureAxis(dataRectangle.height, dataRectangle.width, minValue, maxValue, visualMinValue, visualMaxValue);
			
			//rasterize
			scaleRasterizer = new LinearRasterizer(1, realMinValue, dataRectangle.y + dataRectangle.height, dataRectangle.height/(realMaxValue - realMinValue));
			
			// Only the first tick interval is tested; for example, ascent 10, descent 3 and gap 4
			// require 17 pixels between ticks.
			abort = (scaleRasterizer.getPixelDistance(firstTickValue, firstTickValue + tickSize) >= fmX.getAscent() + fmX.getDescent() + tickLabelGap) ? false : true;
			
			if(abort)
				tickRealPixelSize = fmX.getAscent() + fmX.getDescent() + tickLabelGap;
		}
		while(abort && i++ < 4);
		
		// positionPercent 0 puts the axis on the right edge and 100 on the left; for example,
		// x=20, width=300 and 100 give 20.
		int axisPos = dataRectangle.x + dataRectangle.width - dataRectangle.width * positionPercent/100;
		
		double firstTick = firstTickValue;
		int tickLabelPosY = 0;
		int y = 0;
		int maxStrWidth = 0;
		while(firstTick <= realMaxValue)
		{
			y= scaleRasterizer.getPixelValue(firstTick);
			
			if(! suppressDrawing)
			{
				// Grid lines are skipped on the top and bottom borders themselves.
				if(showGrid && y < dataRectangle.y + dataRectangle.height && y > dataRectangle.y)
				{
					graphics.setColor(gridColor);
					
					gridLine.draw(graphics, dataRectangle.x, y, dataRectangle.x + dataRectangle.width, y, suppressDrawing);
				}
				
				graphics.setColor(tickColor);
				graphics.drawLine(axisPos - tickHeight/2 , y, axisPos + tickHeight/2 , y);
			}
			
			Object glabVal = (numberAxis) ? ((Object)new Double(firstTick)) : ((Object)new Date((long)firstTick));
			tickStr = tickLabelFormat.format(glabVal);
				
			stringWidth = fmX.stringWidth(tickStr);
			
			if(maxStrWidth < stringWidth)
				maxStrWidth = stringWidth;
			
			// Shifting the baseline half the ascent below the tick roughly centres the text on it
			// vertically.
			tickLabelPosY = y + fmX.getAscent() / 2;
			
			// labelsPosition 1 right-aligns labels to the left of the axis; otherwise they start
			// to the right of it.
			int tickLabelPosX = (labelsPosition == 1) ? axisPos - tickHeight/2 - labelGap - stringWidth : axisPos + tickHeight/2 + labelGap;
			
			// Labels whose descent would cross the bottom edge of the data rectangle are not
			// drawn.
			if(! suppressDrawing && tickLabelPosY + fmX.getDescent() <= dataRectangle.y + dataRectangle.height)
			{
				graphics.setColor(labelColor);
				graphics.drawString(tickStr, tickLabelPosX, tickLabelPosY);
			}
			
			firstTick += tickSize;
		}
		
		if(! suppressDrawing)
		{
			graphics.setColor(lineColor);
			graphics.drawLine(axisPos, dataRectangle.y, axisPos, dataRectangle.y + dataRectangle.height);
			
			//draw lines over axis
			Shape oldClip = graphics.getClip();
			graphics.setClip(graph.getPlotArea());
	
			// Here all const lines are drawn after the axis line, clipped to the plot area, with
			// no under/over split.
			for(int constLineNo =0; constLineNo < constLines.size(); constLineNo++)
				((ConstLine) constLines.elementAt(constLineNo)).draw(graphics, dataRectangle, scaleRasterizer, suppressDrawing);
			
			graphics.setClip(oldClip);
		}
		
		// The width covers half the tick, the gap and the widest label, and it is computed even
		// when drawing is suppressed.
		axisRectangle = (labelsPosition == 1) ? new Rectangle( axisPos - tickHeight/2 - labelGap - maxStrWidth, dataRectangle.y, tickHeight/2 + labelGap + maxStrWidth, dataRectangle.height) : new Rectangle( axisPos, dataRectangle.y, tickHeight/2 + labelGap + maxStrWidth, dataRectangle.height);
	}
	
	public void addDataSeries(DataSeries newDS)
	{
		// Rejects series without Y data; only the Y component is handed to the base class.
		if(! (newDS instanceof XYDataSeries))
			throw new IllegalArgumentException("cannot use series that does not implement XYDataSeries: need Y data");
		super.addDataSeries(((XYDataSeries) newDS).getYDataSeries());
	}
}
