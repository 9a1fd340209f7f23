package org.renmefen.tg;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Stack;
import java.util.Vector;

/**
 * A horizontal and a vertical axis, the plots drawn against them and a legend. draw lays them out
 * in the given area: the vertical axis labels on the left, the horizontal ones below.
 */
public class Graph
{
	protected HorizontalAxis horizontalAxis;
	protected VerticalAxis verticalAxis;
	protected Legend legend;
	protected Vector plots = new Vector();
	
	protected Rectangle plotArea = new Rectangle();
	protected Rectangle lastDrawArea = new Rectangle();
	
	//{xmin, xmax, ymin, ymax} shown while zoomed, null otherwise; the stack holds earlier ones
	protected double[] visualRange = null;
	protected Stack zoomStack = new Stack();
	
	protected int updates = 0;
	protected Component component = null;
	
	private static final int MARGIN = 10;
	
	public Graph(XYDataSeries dataSeries)
	{
		horizontalAxis = new HorizontalAxis(this);
		verticalAxis = new VerticalAxis(this);
		addDataSeries(dataSeries);
	}
	
	/** Binds the series to both axes (the vertical one takes its Y values). */
	public void addDataSeries(DataSeries dataSeries)
	{
		horizontalAxis.addDataSeries(dataSeries);
		verticalAxis.addDataSeries(dataSeries);
		if(dataSeries instanceof BasicMultiDataSeries)
			((BasicMultiDataSeries) dataSeries).addGraph(this);
		graphChanged();
	}
	
	public void addPlot(Plot plot)
	{
		plots.addElement(plot);
		graphChanged();
	}
	
	public void draw(Graphics graphics, Rectangle area)
	{
		lastDrawArea = area;
		double[] x = horizontalAxis.getRange();
		double[] y = verticalAxis.getRange();
		double[] v = (visualRange != null) ? visualRange : new double[] {x[0], x[1], y[0], y[1]};
		
		// A first pass only measures the axes; the data rectangle is what their labels leave.
		Rectangle r = box(area.x + MARGIN, area.y + MARGIN, area.width - MARGIN * 4, area.height - MARGIN * 2);
		plotArea = r;
		verticalAxis.draw(graphics, r, true, y[0], y[1], v[2], v[3]);
		r = box(r.x + verticalAxis.axisRectangle.width, r.y, r.width - verticalAxis.axisRectangle.width, r.height);
		horizontalAxis.draw(graphics, r, true, x[0], x[1], v[0], v[1]);
		r = box(r.x, r.y, r.width, r.height - horizontalAxis.axisRectangle.height);
		plotArea = r;
		
		// The vertical axis line goes over the horizontal axis' grid.
		horizontalAxis.draw(graphics, r, false, x[0], x[1], v[0], v[1]);
		verticalAxis.draw(graphics, r, false, y[0], y[1], v[2], v[3]);
		
		// Points on the edges keep their whole symbol; zoomed-out parts are cut off.
		Shape oldClip = graphics.getClip();
		graphics.clipRect(r.x - 4, r.y - 4, r.width + 8, r.height + 8);
		for(int i=0; i < plots.size(); i++)
		{
			Plot plot = (Plot) plots.elementAt(i);
			plot.configure(graphics, r, false);
			plot.draw(graphics, r, false);
		}
		graphics.setClip(oldClip);
		
		if(legend != null)
			legend.draw(graphics, r);
	}
	
	/** An area too small for the axes still keeps one pixel. */
	private static Rectangle box(int x, int y, int width, int height)
	{
		return new Rectangle(x, y, Math.max(1, width), Math.max(1, height));
	}
	
	/** Shows the values under a rectangle of the data area; unzoom goes back. */
	public void zoom(Rectangle pixels)
	{
		zoomStack.push(visualRange);
		visualRange = new double[] {
			horizontalAxis.scaleRasterizer.getRealValue(pixels.x), horizontalAxis.scaleRasterizer.getRealValue(pixels.x + pixels.width),
			verticalAxis.scaleRasterizer.getRealValue(pixels.y + pixels.height), verticalAxis.scaleRasterizer.getRealValue(pixels.y)};
		graphChanged();
	}
	
	public void unzoom()
	{
		if(isZoomed())
			visualRange = (double[]) zoomStack.pop();
		graphChanged();
	}
	
	public boolean isZoomed()
	{
		return ! zoomStack.empty();
	}
	
	/** Changes between beginUpdates and endUpdates repaint once, at the end. */
	public void beginUpdates()
	{
		updates++;
	}
	
	public void endUpdates()
	{
		if(--updates == 0)
			graphChanged();
	}
	
	public void graphChanged()
	{
		if(updates == 0 && component != null)
			component.repaint();
	}
	
	/** The component that shows this graph, repainted on changes. */
	public void setComponent(Component component)
	{
		this.component = component;
	}
	
	public void setFont(Font font)
	{
		horizontalAxis.labelFont = font;
		verticalAxis.labelFont = font;
	}
	
	public HorizontalAxis getHorizontalAxis()
	{
		return horizontalAxis;
	}
	
	public VerticalAxis getVerticalAxis()
	{
		return verticalAxis;
	}
	
	public void addLegend(Legend legend)
	{
		this.legend = legend;
	}
	
	public Legend getLegend()
	{
		return legend;
	}
	
	public Rectangle getPlotArea()
	{
		return plotArea;
	}
	
	public Rectangle getLastDrawArea()
	{
		return lastDrawArea;
	}
}
