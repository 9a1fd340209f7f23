/*
 * Keeps index-aligned lists of objects and their texts, and draws them as a white box with a black
 * border in one corner of the data rectangle, one row per entry. Each row shows a short line
 * sample in the object's colour and line style, plus the plot's symbol when it draws symbols,
 * followed by the text in black. Graph.draw calls draw after the plots, so the box covers them.
 */
package org.renmefen.tg;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A box naming line plots and const lines, each with a sample of its line. It sits in a corner of
 * the data rectangle: horizontal alignment 1 left, 2 right; vertical 1 top, 2 bottom; each with a
 * margin in pixels from that edge.
 */
public class Legend
{
	protected boolean visible = true;
	/**
	 * objects and texts are always changed together in addObject, so entry i of one belongs to
	 * entry i of the other.
	 */
	protected Vector objects = new Vector();
	protected Vector texts = new Vector();
	/**
	 * The defaults put the box in the top right corner, 20 pixels in from each edge.
	 */
	protected int horAlignment = 2, horMargin = 20;
	protected int vertAlignment = 1, vertMargin = 20;
	
	/**
	 * PAD is the spacing in pixels around and between the parts of a row; SAMPLE is the length of
	 * the line sample.
	 */
	private static final int PAD = 4, SAMPLE = 24;
	
	/** Names a LinePlot or a ConstLine; adding one again changes its text, an empty text removes it. */
	public void addObject(Object object, String text)
	{
		int i = objects.indexOf(object);
		// An empty text for an object that is not listed does nothing, and a null text throws.
		if(text.length() == 0)
		{
			if(i >= 0)
			{
				objects.removeElementAt(i);
				texts.removeElementAt(i);
			}
		}
		else if(i < 0)
		{
			objects.addElement(object);
			texts.addElement(text);
		}
		else
			texts.setElementAt(text, i);
	}
	
	public void draw(Graphics graphics, Rectangle dataRectangle)
	{
		if(! visible || objects.isEmpty())
			return;
		FontMetrics fm = graphics.getFontMetrics();
		int textWidth = 0;
		for(int i=0; i < texts.size(); i++)
			textWidth = Math.max(textWidth, fm.stringWidth((String) texts.elementAt(i)));
		int rowHeight = fm.getHeight();
		// Example: a widest text of 60 pixels gives 4+24+4+60+4 = 96 pixels wide; three rows of
		// height 15 give 4+45+4 = 53 pixels high.
		int width = PAD + SAMPLE + PAD + textWidth + PAD;
		int height = PAD + rowHeight * objects.size() + PAD;
		// With right alignment the margin is measured from the right edge of the data rectangle to
		// the right side of the box.
		int x = (horAlignment == 1) ? dataRectangle.x + horMargin : dataRectangle.x + dataRectangle.width - horMargin - width;
		int y = (vertAlignment == 1) ? dataRectangle.y + vertMargin : dataRectangle.y + dataRectangle.height - vertMargin - height;
		
		graphics.setColor(Color.white);
		graphics.fillRect(x, y, width, height);
		graphics.setColor(Color.black);
		graphics.drawRect(x, y, width, height);
		
		for(int i=0; i < objects.size(); i++)
		{
			Object object = objects.elementAt(i);
			int rowY = y + PAD + rowHeight * i;
			int lineY = rowY + rowHeight / 2;
			// A ConstLine with a null colour, and any other kind of object, gets no sample but
			// still gets its text.
			if(object instanceof LinePlot)
			{
				LinePlot plot = (LinePlot) object;
				graphics.setColor(plot.lineColor);
				plot.line.draw(graphics, x + PAD, lineY, x + PAD + SAMPLE, lineY, false);
				if(plot.drawSymbols)
					plot.symbol.draw(graphics, x + PAD + SAMPLE / 2, lineY, false);
			}
			else if(object instanceof ConstLine && ((ConstLine) object).lineColor != null)
			{
				ConstLine constLine = (ConstLine) object;
				graphics.setColor(constLine.lineColor);
				// The stored thickness is used as pixels here, capped at half the row height so a
				// thick sample stays within its row.
				constLine.line.draw(graphics, x + PAD, lineY, x + PAD + SAMPLE, lineY, Math.min(constLine.line.thickness, rowHeight / 2), false);
			}
			// The sample changed the colour, so the text colour is set again.
			graphics.setColor(Color.black);
			// The baseline at rowY plus the ascent puts the top of the text at rowY.
			graphics.drawString((String) texts.elementAt(i), x + PAD + SAMPLE + PAD, rowY + fm.getAscent());
		}
	}
	
	public void setVisible(boolean b)
	{
		visible = b;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public void setHorPosition(int alignment, int margin)
	{
		horAlignment = alignment;
		horMargin = margin;
	}
	
	public void setVertPosition(int alignment, int margin)
	{
		vertAlignment = alignment;
		vertMargin = margin;
	}
}
