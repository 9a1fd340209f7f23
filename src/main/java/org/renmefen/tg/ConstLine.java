package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A line at a fixed value of its axis across the data rectangle: vertical on a horizontal axis,
 * horizontal on a vertical one. A null colour hides it.
 */
public class ConstLine
{
	protected Axis axis;
	protected double value = 0;
	protected Color lineColor = Color.black;
	protected CustomLine line = new CustomLine(2, 2);
	protected boolean underAxis = false;
	
	public ConstLine(Axis axis)
	{
		this.axis = axis;
	}
	
	public void draw(Graphics graphics, Rectangle dataRectangle, ScaleRasterizer scaleRasterizer, boolean suppressDrawing)
	{
		if(suppressDrawing || lineColor == null)
			return;
		int pos = scaleRasterizer.getPixelValue(value);
		// Thickness in axis units (2) is the pixel width of that many units at this value.
		double pixelThickness = (line.thicknessUnits == 2) ? scaleRasterizer.getPixelDistance(value, value + line.thickness) : line.thickness;
		graphics.setColor(lineColor);
		if(axis instanceof HorizontalAxis)
			line.draw(graphics, pos, dataRectangle.y, pos, dataRectangle.y + dataRectangle.height, pixelThickness, false);
		else
			line.draw(graphics, dataRectangle.x, pos, dataRectangle.x + dataRectangle.width, pos, pixelThickness, false);
	}
	
	public boolean isUnderAxis()
	{
		return underAxis;
	}
	
	public void setValue(double value)
	{
		this.value = value;
		axis.graph.graphChanged();
	}
	
	public void setLineColor(Color c)
	{
		this.lineColor = c;
	}
	
	public CustomLine getLine()
	{
		return line;
	}
}
