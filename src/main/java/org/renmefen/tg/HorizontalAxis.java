/*
 * Draws a horizontal axis with ticks, grid lines, tick labels and constant lines across a data
 * rectangle, and records the area it used in axisRectangle. draw runs a pass loop: pass 0 only
 * measures whether each label fits between neighbouring ticks, and when one does not, the width it
 * needs is stored in tickRealPixelSize and the pass runs again. A pass that finishes without an
 * overflow advances axisPass, and pass 1 does the real painting. Const lines are split into those
 * painted before the axis line and those painted after it, both clipped to the graph's plot area.
 */
package org.renmefen.tg;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Date;

public class HorizontalAxis extends Axis
{
	public HorizontalAxis(Graph g)
	{
		super(g);
	}
	
	public void draw(Graphics graphics, Rectangle dataRectangle, boolean printing, double minValue, double maxValue, double visualMinValue, double visualMaxValue)
	{
		// Printing or an invisible axis still runs the layout passes, so axisRectangle and the
		// rasterizer are set, but nothing is painted.
		boolean suppressDrawing = (printing || (! visible));
		
		if((graphics == null) || (dataRectangle == null))
			throw new IllegalArgumentException("no null parameters allowed");
		
		String tickStr;
		int axisPos = 0;
		
		int stringWidth =0;
		boolean abort;
		int axisPass=0;
		graphics.setFont(labelFont);
		FontMetrics fmX = graphics.getFontMetrics();
		
		// Starts from the configured spacing; a failing pass replaces it with the failing label's
		// width plus tickLabelGap.
		tickRealPixelSize = tickPixelSize;
		
		do
		{
			// configureAxis is repeated on every pass, after tickRealPixelSize may have changed.
			// When the range collapses to one value, the scale factor is the width itself, which
			// avoids dividing by zero.
			configureAxis(dataRectangle.width, dataRectangle.height, minValue, maxValue, visualMinValue, visualMaxValue);
			
			//rasterize data values
			if(realMaxValue == realMinValue)
				scaleRasterizer = new LinearRasterizer(2, realMinValue, dataRectangle.x, dataRectangle.width);
			else
				scaleRasterizer = new LinearRasterizer(2, realMinValue, dataRectangle.x, dataRectangle.width/(realMaxValue - realMinValue));
		
			// Example: y=10, height=200 and positionPercent=50 give axisPos 110, while 100 puts
			// the axis on the bottom edge.
			axisPos = dataRectangle.y+ dataRectangle.height * positionPercent/100;
			
			double firstTick = firstTickValue;
			
			int tickLabelPosY = 0;
			
			// Screen y grows downward, so labelsPosition 1 puts the baseline below the axis,
			// offset by the ascent so the text top clears the tick. Any other value puts the
			// baseline above the axis, lifted by the descent.
			tickLabelPosY = (labelsPosition == 1) ? axisPos + tickHeight/2 + labelGap + fmX.getAscent() : axisPos - tickHeight/2 - labelGap - fmX.getDescent();
			
			int i =0;
			
			//pass 0 - draw ticks and check if they can fit..
			abort = false;
			
			//draw lines under axis first
			int x = -1;
			// The old clip is restored afterwards so later drawing is not clipped. Under-axis
			// lines are drawn suppressed during pass 0, so they are painted only on the drawing
			// pass.
			Shape oldClip = graphics.getClip();
			graphics.setClip(graph.getPlotArea());
			
			for(int constLineNo =0; constLineNo < constLines.size(); constLineNo++)
			{
				ConstLine constLine = (ConstLine) constLines.elementAt(constLineNo);
				if(constLine.isUnderAxis())
					constLine.draw(graphics, dataRectangle, scaleRasterizer, suppressDrawing || axisPass == 0);
			}
			
			graphics.setClip(oldClip);
			
			while(firstTick <= realMaxValue)
			{
				x = scaleRasterizer.getPixelValue(firstTick);
				
				if(axisPass > 0 && (! suppressDrawing)) //do not draw if still verify if all can fit in..
				{
					if(showGrid)
					{
						graphics.setColor(gridColor);
						gridLine.draw(graphics, x, dataRectangle.y + dataRectangle.height, x, dataRectangle.y, suppressDrawing);
					}
					
					graphics.setColor(tickColor);
					graphics.drawLine(x, axisPos - tickHeight/2, x, axisPos + tickHeight/2);
				}
				
				Object glabVal = (numberAxis) ? ((Object)new Double(firstTick)) : ((Object)new Date((long)firstTick));
				
				tickStr = tickLabelFormat.format(glabVal);
				
				stringWidth = fmX.stringWidth(tickStr);
				
				// Overflow check: for example, a 40-pixel label with tickLabelGap 5 against ticks
				// 30 pixels apart aborts the pass.
				if (stringWidth + tickLabelGap > scaleRasterizer.getPixelDistance(firstTick, firstTick + tickSize))		
				{
					abort = true;
					tickRealPixelSize = stringWidth + tickLabelGap;
					break;
				}
				else
					if(axisPass > 0)
					{
						// Labels are centred on their tick and drawn only when they lie wholly
						// inside the graph's last draw area.
						if((x + stringWidth/2) <= graph.getLastDrawArea().x + graph.getLastDrawArea().width && (x - stringWidth/2) >= graph.getLastDrawArea().x)
							if(! suppressDrawing)
							{
								graphics.setColor(labelColor);
								graphics.drawString(tickStr, x - stringWidth/2, tickLabelPosY);
							}
					}
				
				firstTick += tickSize;
				i++;
			}
		
			//if not aborted. words can fit in.
			if(! abort)
				axisPass++;
			
			//draw axis line, (if neccessary) and const lines over axis
			if(axisPass > 0 && (! suppressDrawing))
			{
				// The axis line goes over the ticks and under-axis lines, and the remaining const
				// lines go on top of it.
				graphics.setColor(lineColor);
				graphics.drawLine(dataRectangle.x, axisPos, dataRectangle.x + dataRectangle.width, axisPos);
				
				//draw lines over axis
				oldClip = graphics.getClip();
				graphics.setClip(graph.getPlotArea());
			
				for(int constLineNo =0; constLineNo < constLines.size(); constLineNo++)
				{
					ConstLine constLine = (ConstLine) constLines.elementAt(constLineNo);
					if(! constLine.isUnderAxis())
						constLine.draw(graphics, dataRectangle, scaleRasterizer, suppressDrawing);
				}
				graphics.setClip(oldClip);
			}
				
			// Spans from the axis down to the label descent, or from the label ascent down to the
			// axis, and is rebuilt every pass. The loop ends once a pass without overflow raises
			// axisPass to 2; an overflow during pass 1 repeats that pass.
			axisRectangle = (labelsPosition == 1) ? new Rectangle(dataRectangle.x, axisPos, dataRectangle.width, tickLabelPosY - axisPos + fmX.getDescent()) : new Rectangle(dataRectangle.x, tickLabelPosY - fmX.getAscent(),dataRectangle.width, axisPos - tickLabelPosY + fmX.getAscent());
		}
		while(axisPass < 2);
	}
}
