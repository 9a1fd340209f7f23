/*
 * Draws its Graph into a new off-screen image on each paint, then overlays the zoom outline and
 * the hint box, and turns mouse events into point edits, zooms and hints. Only plots registered
 * with addHintPlot are searched for points: for dragging when the plot is editable, and for hints
 * when its template is not empty. A press chooses the mode. On such a point it starts a drag that
 * writes the series on every move and reports the change once on release; elsewhere it starts a
 * zoom rectangle that is applied on release.
 */
package org.renmefen.tg.live;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.renmefen.tg.DataSeries;
import org.renmefen.tg.Graph;
import org.renmefen.tg.MultiDataSeries;
import org.renmefen.tg.Plot;
import org.renmefen.tg.Plot2D;
import org.renmefen.tg.XYDataSeries;

/**
 * Paints a graph (double buffered) and works the mouse: a point of an editable plot is dragged up
 * or down and reported to the plot on release; elsewhere a dragged rectangle zooms in (if
 * zoomable) and the right button offers to undo the zoom; resting on a point of a hint plot shows
 * its hint.
 */
public class GraphComponent extends Canvas implements MouseListener, MouseMotionListener, ActionListener
{
	protected Graph graph;
	/**
	 * Keys are plots; a plot with no entry is never searched for points.
	 */
	protected Hashtable hintSettings = new Hashtable();
	protected boolean zoomable = true;
	
	/**
	 * Set on a press when zooming is allowed and no point was hit; zoomRectangle is built from it
	 * while the mouse drags.
	 */
	protected Point zoomStart = null;
	protected Rectangle zoomRectangle = null;
	
	/**
	 * Non-null from a press on an editable point until release; dragOldY keeps the value at the
	 * press so the release can report both the old and the new value.
	 */
	protected Plot2D dragPlot = null;
	protected int dragIndex;
	protected double dragOldY, dragNewY;
	
	protected String hint = null;
	protected Point hintPoint = null;
	protected PopupMenu popup = null;
	
	private static final int NEAR = 5;
	
	public GraphComponent(Graph graph)
	{
		this.graph = graph;
		// Registering makes each graphChanged call repaint this canvas.
		graph.setComponent(this);
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	/** Draws the graph into width x height pixels of gc, e.g. of an image. */
	public void paintOffScreen(Graphics gc, int width, int height)
	{
		Font font = getFont();
		// A null component font leaves the graph's label fonts unchanged.
		if(font != null)
			graph.setFont(font);
		graph.draw(gc, new Rectangle(0, 0, width, height));
	}
	
	public void update(Graphics g)
	{
		// Goes straight to paint, so the canvas is not first cleared to its background; paint
		// fills the whole image itself.
		paint(g);
	}
	
	public void paint(Graphics g)
	{
		Dimension size = getSize();
		// A canvas with no area has nothing to draw into, so painting is skipped.
		if(size.width <= 0 || size.height <= 0)
			return;
		Image image = createImage(size.width, size.height);
		Graphics ig = image.getGraphics();
		ig.setColor(Color.white);
		ig.fillRect(0, 0, size.width, size.height);
		paintOffScreen(ig, size.width, size.height);
		if(zoomRectangle != null)
		{
			ig.setColor(Color.gray);
			ig.drawRect(zoomRectangle.x, zoomRectangle.y, zoomRectangle.width, zoomRectangle.height);
		}
		if(hint != null)
		{
			FontMetrics fm = ig.getFontMetrics();
			int w = fm.stringWidth(hint) + 6, h = fm.getHeight() + 4;
			// Places the hint 8 pixels to the right of the mouse and above it, pulled left to stay
			// inside the width and down so it never goes above the top edge.
			int x = Math.min(hintPoint.x + 8, size.width - w - 1), y = Math.max(hintPoint.y - h - 4, 0);
			ig.setColor(new Color(255, 255, 225));
			ig.fillRect(x, y, w, h);
			ig.setColor(Color.black);
			ig.drawRect(x, y, w, h);
			ig.drawString(hint, x + 3, y + 2 + fm.getAscent());
		}
		ig.dispose();
		g.drawImage(image, 0, 0, this);
	}
	
	/** Points of the plot may show a hint; its template is set through getHintSettings. */
	public void addHintPlot(Plot plot)
	{
		hintSettings.put(plot, new HintSettings());
	}
	
	public HintSettings getHintSettings(Plot plot)
	{
		return (HintSettings) hintSettings.get(plot);
	}
	
	public void setZoomable(boolean b)
	{
		zoomable = b;
	}
	
	/** The index of the point of plot within NEAR pixels of (x, y), or -1. */
	private int findPoint(Plot2D plot, int x, int y)
	{
		// Without a rasterizer no point can be mapped to pixels, so nothing matches.
		if(plot.getScaleRasterizerX() == null)
			return -1;
		MultiDataSeries ds = plot.getDataSeries();
		DataSeries yData = ((XYDataSeries) ds).getYDataSeries();
		// Returns the first point within NEAR pixels on both axes, a square rather than a circle;
		// for example, a point drawn at (100, 50) matches the mouse at (104, 46).
		for(int i=0; i < ds.getValueCount(); i++)
			if(Math.abs(plot.getScaleRasterizerX().getPixelValue(ds.getDoubleValue(i)) - x) <= NEAR
			   && Math.abs(plot.getScaleRasterizerY().getPixelValue(yData.getDoubleValue(i)) - y) <= NEAR)
				return i;
		return -1;
	}
	
	public void mousePressed(MouseEvent e)
	{
		hint = null;
		// The right button or the platform popup trigger only offers to undo the zoom and starts
		// neither a drag nor a zoom.
		if(e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
		{
			showUndoZoom(e.getX(), e.getY());
			return;
		}
		// Hashtable enumeration order is unspecified, so when the points of two editable plots
		// overlap, which plot takes the drag is not fixed.
		for(Enumeration plots = hintSettings.keys(); plots.hasMoreElements(); )
		{
			Object plot = plots.nextElement();
			if(plot instanceof Plot2D && ((Plot2D) plot).isEditable())
			{
				int index = findPoint((Plot2D) plot, e.getX(), e.getY());
				if(index >= 0)
				{
					dragPlot = (Plot2D) plot;
					dragIndex = index;
					// Old and new start equal, so a press and release without movement reports
					// nothing.
					dragOldY = dragNewY = ((XYDataSeries) dragPlot.getDataSeries()).getYDataSeries().getDoubleValue(index);
					return;
				}
			}
		}
		if(zoomable)
			zoomStart = e.getPoint();
	}
	
	public void mouseDragged(MouseEvent e)
	{
		if(dragPlot != null)
		{
			// Only y follows the mouse, turned into a value through the plot's vertical mapping;
			// the point's x stays.
			dragNewY = dragPlot.getScaleRasterizerY().getRealValue(e.getY());
			boolean date = ((XYDataSeries) dragPlot.getDataSeries()).getYDataSeries().getDataType() == DataSeries.DATE;
			// Writes column 1, the y values, in the type that column holds: a Date of the
			// truncated milliseconds or a Double; the series then notifies its graphs, which
			// repaint.
			dragPlot.getDataSeries().setValue(1, dragIndex, date ? (Object) new Date((long) dragNewY) : (Object) new Double(dragNewY));
		}
		else if(zoomStart != null)
		{
			// A Rectangle built from a point has zero size; add stretches it to cover both
			// corners, whichever way the mouse moved.
			zoomRectangle = new Rectangle(zoomStart);
			zoomRectangle.add(e.getPoint());
			repaint();
		}
	}
	
	public void mouseReleased(MouseEvent e)
	{
		if(dragPlot != null)
		{
			Plot2D plot = dragPlot;
			dragPlot = null;
			// Only a real change is reported, and only once per drag rather than on every move.
			if(dragNewY != dragOldY)
				plot.acceptDataPointChangeY(dragIndex, dragNewY, dragOldY);
		}
		else if(zoomRectangle != null)
		{
			// A rectangle of NEAR pixels or less in either direction counts as a click and only
			// removes the outline.
			if(zoomRectangle.width > NEAR && zoomRectangle.height > NEAR)
				graph.zoom(zoomRectangle);
			zoomRectangle = null;
			repaint();
		}
		// Cleared in every case, which also ends a zoom press that never dragged.
		zoomStart = null;
	}
	
	public void mouseMoved(MouseEvent e)
	{
		String newHint = null;
		// The search stops at the first plot that has a point under the mouse.
		for(Enumeration plots = hintSettings.keys(); plots.hasMoreElements() && newHint == null; )
		{
			Object plot = plots.nextElement();
			String template = ((HintSettings) hintSettings.get(plot)).template;
			if(plot instanceof Plot2D && template.length() > 0)
			{
				int index = findPoint((Plot2D) plot, e.getX(), e.getY());
				if(index >= 0)
					newHint = ((HintSettings) hintSettings.get(plot)).format((Plot2D) plot, index);
			}
		}
		// Repaints only when a hint is shown or one must be removed, so moving over empty space
		// causes no repaint.
		if(newHint != null || hint != null)
		{
			hint = newHint;
			hintPoint = e.getPoint();
			repaint();
		}
	}
	
	private void showUndoZoom(int x, int y)
	{
		// Without a zoom there is nothing to undo, so no menu appears.
		if(! graph.isZoomed())
			return;
		// The menu is built once, attached to this canvas, and then reused.
		if(popup == null)
		{
			popup = new PopupMenu();
			MenuItem item = new MenuItem("Undo zoom");
			item.addActionListener(this);
			popup.add(item);
			add(popup);
		}
		popup.show(this, x, y);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// The undo item is the only source of actions, so every action steps back one zoom level.
		graph.unzoom();
	}
	
	public void mouseClicked(MouseEvent e)
	{
	}
	
	public void mouseEntered(MouseEvent e)
	{
	}
	
	public void mouseExited(MouseEvent e)
	{
	}
	
	/**
	 * The hint of a plot's points: the template with {x}, {y} and {label} replaced by the point's
	 * values, formatted as the axis labels are.
	 */
	public static class HintSettings
	{
		/**
		 * An empty template turns hints off for the plot.
		 */
		protected String template = "";
		
		public void setTemplate(String template)
		{
			this.template = template;
		}
		
		String format(Plot2D plot, int index)
		{
			MultiDataSeries ds = plot.getDataSeries();
			// The label comes from a third column when there is one; otherwise {label} becomes an
			// empty string.
			String label = (ds.getDimensionCount() > 2) ? String.valueOf(ds.getValue(2, index)) : "";
			// String.replace replaces every occurrence of each placeholder, not just the first.
			return template.replace("{x}", plot.getHorAxis().formatValue(ds.getDoubleValue(index)))
			               .replace("{y}", plot.getVertAxis().formatValue(((XYDataSeries) ds).getYDataSeries().getDoubleValue(index)))
			               .replace("{label}", label);
		}
	}
}
