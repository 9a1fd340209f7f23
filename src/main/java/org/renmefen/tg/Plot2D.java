/*
 * Base for plots placed on a horizontal and a vertical axis. configure turns each axis's current
 * real range into a linear rasterizer, which subclasses use in draw to map data values to pixels.
 * The axes must therefore already hold their ranges when configure runs. The class also keeps an
 * editable flag and a copy-on-write list of listeners that are told about changes to a point's Y
 * value.
 */
package org.renmefen.tg;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

public abstract class Plot2D extends Plot
{
	protected HorizontalAxis horAxis;
	protected VerticalAxis vertAxis;
	
	protected ScaleRasterizer scaleRasterizerX;
	protected ScaleRasterizer scaleRasterizerY;
	
	protected MultiDataSeries dataSeries;
	
	protected boolean editable = false;
	
	/**
	 * Null until the first listener is added; add and remove replace the Vector instead of
	 * changing it in place.
	 */
	protected Vector dataPointChangeListeners = null;
	
	public Plot2D(MultiDataSeries dataSeries, HorizontalAxis horAxis, VerticalAxis vertAxis)
	{
		this.dataSeries = dataSeries;
		this.horAxis = horAxis;
		this.vertAxis = vertAxis;
	}
	
	public void configure(Graphics graphics, Rectangle dataRectangle, boolean printing)
	{
		//rasterize data values
		double limitMinX = horAxis.getRealMinValue();
		double limitMaxX = horAxis.getRealMaxValue();
		
		double limitMinY = vertAxis.getRealMinValue();
		double limitMaxY = vertAxis.getRealMaxValue();
		
		// The scale is pixels per data unit: a 400-pixel width over a range of 0 to 100 gives 4. X
		// is anchored at the left edge of the rectangle.
		scaleRasterizerX = new LinearRasterizer(2, limitMinX, dataRectangle.x, dataRectangle.width/(limitMaxX - limitMinX));
		// Y is anchored at the bottom edge, dataRectangle.y + height, and scaled by height over
		// the vertical range.
		scaleRasterizerY = new LinearRasterizer(1, limitMinY, dataRectangle.y + dataRectangle.height,  dataRectangle.height/(limitMaxY - limitMinY));
	}
	
	public abstract void draw(Graphics graphics, Rectangle dataRectangle, boolean printing);
	
	public void setHorAxis(HorizontalAxis horAxis)
	{
		this.horAxis = horAxis;
	}

	public HorizontalAxis getHorAxis()
	{
		return horAxis;
	}

	public void setVertAxis(VerticalAxis vertAxis)
	{
		this.vertAxis = vertAxis;
	}

	public VerticalAxis getVertAxis()
	{
		return vertAxis;
	}

	public ScaleRasterizer getScaleRasterizerX()
	{
		return scaleRasterizerX;
	}

	public ScaleRasterizer getScaleRasterizerY()
	{
		return scaleRasterizerY;
	}

	/** sets the data series. should be multi dataseries */
	public void setDataSeries(MultiDataSeries dataSeries)
	{
		this.dataSeries = dataSeries;
	}

	public MultiDataSeries getDataSeries()
	{
		return dataSeries;
	}
	
	public void setIsEditable(boolean b)
	{
		editable = b;
	}
	
	public boolean isEditable()
	{
		return editable;
	}
	
	/**
	 * The list reference is read once, so listeners added or removed during dispatch take effect
	 * from the next event on. A single event object is shared by all listeners.
	 */
	public void acceptDataPointChangeY(int index, double newY, double oldY)
	{
		if(dataPointChangeListeners != null)
		{
			Vector changeListeners = dataPointChangeListeners;
			int count = changeListeners.size();
			DataPointChangeEvent ev = new DataPointChangeEvent(this, index, newY, oldY);
			for (int i = 0; i < count; i++)
				((DataPointChangeListener) changeListeners.elementAt(i)).handleDataPointChange(ev);
		}
	}
	
	public void addDataPointChangeListener(DataPointChangeListener dlist)
	{
		// Copies the list before adding, so a dispatch in progress keeps iterating its own
		// snapshot. Adding a listener that is already present changes nothing.
		Vector v = (dataPointChangeListeners == null ) ? new Vector(2) : (Vector) dataPointChangeListeners.clone();
		if(! v.contains(dlist))
		{
			v.addElement(dlist);
			dataPointChangeListeners = v;
		}
    }
    
    public void removeDataPointChangeListener(DataPointChangeListener dlist)
    {
		// Removing an absent listener, or removing when none was ever added, leaves the list
		// untouched.
		if(dataPointChangeListeners != null && dataPointChangeListeners.contains(dlist))
		{
			Vector v = (Vector) dataPointChangeListeners.clone();
			v.removeElement(dlist);
			dataPointChangeListeners = v;
		}
    }
}
