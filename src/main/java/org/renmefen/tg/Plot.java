package org.renmefen.tg;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Something a Graph draws into its data rectangle: configure runs after the axes are drawn, then
 * draw. An invisible plot draws nothing.
 */
public abstract class Plot
{
	protected boolean visible = true;
	
	public abstract void configure(Graphics graphics, Rectangle dataRectangle, boolean printing);
	
	public abstract void draw(Graphics graphics, Rectangle dataRectangle, boolean printing);
}
