package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A mark drawn centred on a data point, in its own colour or, when that is null, in the current
 * colour.
 */
public abstract class CustomSymbol
{
	protected Color color;
	protected int size;
	
	public CustomSymbol(Color color, int size)
	{
		this.color = color;
		this.size = size;
	}
	
	public void draw(Graphics graphics, int x, int y, boolean suppressDrawing)
	{
		if(suppressDrawing)
			return;
		if(color != null)
			graphics.setColor(color);
		drawSymbol(graphics, x, y);
	}
	
	protected abstract void drawSymbol(Graphics graphics, int x, int y);
}
