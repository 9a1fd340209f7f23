package org.renmefen.tg;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * A line style: style 1 solid, 2 dashed; thickness in pixels (units 1) or in axis units (units
 * 2, turned into pixels by the caller that knows the axis). Draws in the current colour.
 */
public class CustomLine
{
	protected int style;
	protected double thickness;
	protected int thicknessUnits = 1;
	
	public CustomLine(int style, double thickness)
	{
		this.style = style;
		this.thickness = thickness;
	}
	
	public void draw(Graphics graphics, int x1, int y1, int x2, int y2, boolean suppressDrawing)
	{
		draw(graphics, x1, y1, x2, y2, thickness, suppressDrawing);
	}
	
	void draw(Graphics graphics, int x1, int y1, int x2, int y2, double pixelThickness, boolean suppressDrawing)
	{
		if(suppressDrawing)
			return;
		Graphics2D g2 = (Graphics2D) graphics;
		Stroke oldStroke = g2.getStroke();
		float width = (float) Math.max(1, pixelThickness);
		float[] dash = (style == 2) ? new float[] {3 * width, 3 * width} : null;
		g2.setStroke(new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10, dash, 0));
		g2.drawLine(x1, y1, x2, y2);
		g2.setStroke(oldStroke);
	}
	
	public void setStyle(int style)
	{
		this.style = style;
	}
	
	public void setThickness(double thickness)
	{
		this.thickness = thickness;
	}
	
	public void setThicknessUnits(int units)
	{
		this.thicknessUnits = units;
	}
}
