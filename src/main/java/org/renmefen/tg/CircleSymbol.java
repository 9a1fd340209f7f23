/*
 * Draws a filled circle centred on the point; the no-argument form has size 5 and a null colour,
 * so it draws in the current colour.
 */
package org.renmefen.tg;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A filled circle of the given diameter.
 */
public class CircleSymbol extends CustomSymbol
{
	public CircleSymbol()
	{
		this(null, 5);
	}
	
	public CircleSymbol(Color color, int size)
	{
		super(color, size);
	}
	
	protected void drawSymbol(Graphics graphics, int x, int y)
	{
		graphics.fillOval(x - size/2, y - size/2, size, size);
	}
}
