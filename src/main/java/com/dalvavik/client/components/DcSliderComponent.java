/*
 * Draws a horizontal or vertical slider made of a sunken track, a raised thumb and optional tick
 * marks, and turns mouse presses and drags into an integer value between minimum and maximum.
 * paint recomputes the bounds, track and thumb rectangles through layoutComponents on every call,
 * so most setters just store a field and repaint, while the mouse handlers read those cached
 * rectangles. A press on the thumb starts a drag that lasts until release, and a press elsewhere
 * in the bounds steps the value by the major tick spacing. Value changes reach the listener
 * through fireValueChanged.
 */
package com.dalvavik.client.components;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;

/**
 * Lightweight AWT slider component with optional major and minor tick marks.
 */
public class DcSliderComponent extends Component
{

	// Listener.
	public DcSliderAdapter listener = null;
	
	// Orientation of the component.
	public String orientation = "H";
	
	// Current, minimum and maximum values.
	public int value, minimum = 0, maximum = 100;
	
	// Tick settings.
	public int majorTickSpacing, minorTickSpacing;
	public boolean majorTicksVisible, minorTicksVisible;

	// Thumb settings.
	public int thumbHeight, thumbWidth, trackThickness;
	/**
	 * When true, every value change during a drag is reported at once; otherwise a drag reports at
	 * most once, on release.
	 */
	public boolean continuous;
	public Color thumbColor, draggingColor, tickColor;
	public int majorTickLength, minorTickLength;

	// Rendering cached values.
	public Rectangle thumbRect, trackRect;
	/**
	 * Pixels available for thumb travel: the component length minus thumbWidth, so a thumb at
	 * either end still fits inside the bounds.
	 */
	public int trackLength;
	/**
	 * Band getThumbExtent() thick, centred across the component, that a press must fall inside to
	 * count as a track click; tick marks hang from its far edge.
	 */
	public Rectangle boundsRect;
	
	// Mouse state.
	public boolean dragging;
	/**
	 * dragOffset is the distance from the press point to the thumb's leading edge, so the thumb
	 * does not jump under the pointer; lastFiredValue is the last value reported during a drag.
	 */
	public int dragOffset, lastFiredValue;


	/**
	 * Constructor, defaults the values.
	 */
	public DcSliderComponent()
	{
		value = 50;
		continuous = false;
		majorTicksVisible = false;
		majorTickSpacing = 10;
		minorTicksVisible = false;
		minorTickSpacing = 5;
		majorTickLength = 5;
		minorTickLength = 2;
		
		thumbColor = null;
		draggingColor = null;
		tickColor = Color.black;
		
		thumbHeight = 16;
		thumbWidth = 8;
		trackThickness = 6;

		dragging = false;
		thumbRect = new Rectangle();
		trackRect = new Rectangle();
		boundsRect = new Rectangle();
				
		
		// Enabling mouse events lets presses reach processMouseEvent without any registered
		// listener; motion events are enabled only between startDrag and endDrag.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);		
	}	


	public void setListener (DcSliderAdapter listener)
	{
 this.listener = listener;
}


	/**
	 * Anything but "H" or "V" is ignored, and the field is given the literal rather than the
	 * argument, so the == and != checks on orientation throughout the class compare against the
	 * same interned literals.
	 */
	public void setOrientation (String orientation)
	{
		String newOrientation = null;

		if (orientation.equals("H"))
			newOrientation = "H";
		else if (orientation.equals("V"))
			newOrientation = "V";
		else
			return;
	
		if (this.orientation != newOrientation)
		{
			this.orientation = newOrientation;

			// Only invalidates, since the minimum and preferred sizes swap axes and the container
			// must lay out again.
			invalidate();
		}		
	}
	

	/**
	 * A value below the new minimum is raised to it and reported; the repaint re-runs
	 * layoutComponents through paint, so the thumb moves to match the new range.
	 */
	public void setMinimum (int minimum)
	{
		if (this.minimum != minimum)
		{
			this.minimum = minimum;
		
			if (value < this.minimum)
			{
				value = this.minimum;
				fireValueChanged();
			}
			
 		repaint();
		}
	}


	/**
	 * Mirrors setMinimum for the upper end: a value above the new maximum is lowered to it and
	 * reported.
	 */
	public void setMaximum (int maximum)
	{
		if (this.maximum != maximum)
		{
			this.maximum = maximum;

			if (value > this.maximum)
			{
				value = this.maximum;
				fireValueChanged();
			}
			
 		repaint();
		}
	}
	
	
	
	
	public int getValue()
	{
		return value;
	}

	/**
	 * Clamps the request into minimum..maximum and calls the listener here only when clamping
	 * changed the value; drag, trackClick and endDrag report ordinary changes themselves. Example
	 * with range 0..100 and value 50: setValue(130) stores 100 and fires, setValue(60) stores 60
	 * silently.
	 */
	public void setValue (int value)
	{
		boolean fire = false;
		
		if (value < minimum)
		{
			value = minimum;
			fire = true;
		}
		else if (value > maximum)
		{
			value = maximum;
			fire = true;
		}
	
		if (this.value != value)
		{
		 // The old thumb area is copied before layoutComponents overwrites thumbRect in place, so
		 // the union covers both the spot the thumb leaves and the spot it moves to.
		 Rectangle oldThumbRect = thumbRect.getBounds();
		
			this.value = value;

			layoutComponents();
			
		 Rectangle newRect = oldThumbRect.union(thumbRect);
		
		 repaint(newRect.x, newRect.y, newRect.width, newRect.height);

			if (fire)		
				fireValueChanged();			
		}
	}
		
	
	public void setMajorTickSpacing (int majorTickSpacing)
	{
		if (this.majorTickSpacing != majorTickSpacing)
		{
			this.majorTickSpacing = majorTickSpacing;
			repaint();
		}
	}


	public void setMinorTickSpacing (int minorTickSpacing)
	{
		if (this.minorTickSpacing != minorTickSpacing)
		{
			this.minorTickSpacing = minorTickSpacing;
			repaint();
		}
	}


	public void setMajorTicksVisible (boolean majorTicksVisible)
	{
		if (majorTicksVisible != this.majorTicksVisible)
		{
			this.majorTicksVisible = majorTicksVisible;
			repaint();
		}
	}


	public void setMinorTicksVisible (boolean minorTicksVisible)
	{
		if (minorTicksVisible != this.minorTicksVisible)
		{
			this.minorTicksVisible = minorTicksVisible;
			repaint();
		}
	}
	
	
	public void setThumbHeight (int thumbHeight)
	{
		if (this.thumbHeight != thumbHeight)
		{
			this.thumbHeight = thumbHeight;
			repaint();
		}
	}
	
	
	public void setThumbWidth (int thumbWidth)
	{
		if (this.thumbWidth != thumbWidth)
		{
			this.thumbWidth = thumbWidth;
			repaint();
		}
	}
	
	public void setTrackThickness (int trackThickness)
	{
		if (this.trackThickness != trackThickness)
		{
			this.trackThickness = trackThickness;
			repaint();
		}
	}
	
	

	
	
	/**
	 * No repaint, because this flag only changes when the listener is called.
	 */
	public void setContinuous (boolean continuous)
	{
		this.continuous = continuous;
	}
	

	/**
	 * Repaints only when major ticks are shown, since the length draws nothing otherwise.
	 */
	public void setMajorTickLength (int majorTickLength)
	{
		if (this.majorTickLength != majorTickLength)
		{
			this.majorTickLength = majorTickLength;
			
			if (majorTicksVisible)
				repaint();
		}
	}


	public void setMinorTickLength (int minorTickLength)
	{
		if (this.minorTickLength != minorTickLength)
		{
			this.minorTickLength = minorTickLength;
			
			if (minorTicksVisible)
 				repaint();
		}
	}

		

	public void setThumbColor(Color thumbColor)
	{
		this.thumbColor = thumbColor;
		repaint();
	}
	
	/**
	 * No repaint: this colour is drawn only while dragging, and startDrag repaints.
	 */
	public void setDraggingColor (Color draggingColor)
	{
		this.draggingColor = draggingColor;
	}
	
	public Color getTickColor()
	{
		return tickColor;
	}

	public void setTickColor (Color tickColor)
	{
		this.tickColor = tickColor;
		repaint();
	}
	


	/**
	 * Determines the minimum size for the component.
	 *
	 * @return Minimum size.
	 */
	public Dimension getMinimumSize()
	{
		// The long axis gets a fixed 40 pixels and the cross axis the thumb extent, 16 with the
		// default thumb height 16 and track thickness 6.
		if (orientation == "V")
			return new Dimension(getThumbExtent(), 40);
		else
			return new Dimension(40, getThumbExtent());			
	}


	/**
	 * Determines the preferred size for the component.
	 *
	 * @return Preferred size.
	 */
	public Dimension getPreferredSize()
	{
		if (orientation == "V")
			return new Dimension(getThumbExtent(), 80);
		else
			return new Dimension(80, getThumbExtent());			
	}
	
		

	/**
	 * Layout runs on every paint, so the rectangles match the current size, value and range before
	 * the ticks, then the track and thumb, are drawn.
	 */
	public void paint (Graphics g)
	{
		layoutComponents();		
			
		paintTicks(g);
		paintTrack(g);
	}



	/**
	 * Renders the dirty area into an offscreen image of that size, with the graphics shifted by
	 * (-x, -y) so paint's component coordinates land inside it, then copies it to the screen at
	 * (x, y) over the background colour. When createImage returns null, as AWT does for a
	 * component that is not displayable, it falls back to the normal AWT repaint.
	 */
	public void repaint (int x, int y, int width, int height)
	{	
		Image bufferImage = createImage (width, height);

		if (bufferImage == null)
			super.repaint (x, y, width, height);
		else 
		{		
			// Render the component in an offscreen buffer.
		 Graphics g1 = bufferImage.getGraphics();

			g1.translate (-x, -y);
			paint(g1);
		
			// Blit the image back to the screen.
		 Graphics g2 = this.getGraphics();

			g2.drawImage (bufferImage, x, y, getBackground(), null);
			
			// Clean up.
			g1.dispose ();
			g2.dispose ();
		}				
	}



	/**
	 * Processes AWT events for the component.
	 *
	 * @param ev AWT event.
	 */

	public void processMouseEvent (java.awt.event.MouseEvent ev)
	{
		// A press on the thumb wins over one on the track because thumbRect lies inside
		// boundsRect; presses outside boundsRect do nothing.
		if (ev.getID() == MouseEvent.MOUSE_PRESSED)
		{		
			if (thumbRect.contains (ev.getPoint()))
				startDrag (ev.getPoint());
			else if (boundsRect.contains (ev.getPoint()))
				trackClick (ev.getPoint());
		}		
		else if (ev.getID() == MouseEvent.MOUSE_RELEASED)
		{	
			if (dragging)
				endDrag (ev.getPoint());
		}	
	}



	public void processMouseMotionEvent (MouseEvent ev)
	{
		// The motion mask is enabled only by startDrag, and the dragging flag gates these events
		// as well.
		if (ev.getID() == MouseEvent.MOUSE_DRAGGED)	
		{
			if (dragging)
				drag (ev.getPoint());
		}
	}






	
	
	/**
	 * Paints the component ticks.
	 *
	 * @param g Graphics context.
	 */
	private void paintTicks (Graphics g)
	{
		// Nothing is drawn when both tick kinds are hidden or both spacings are zero or negative.
		if ((!majorTicksVisible && !minorTicksVisible) ||
			((minorTickSpacing <= 0) && (majorTickSpacing <= 0)))
			return;
						
		int tick = minimum;				
		int tickSpacing = 0;
		int length = 0;
		
	 int pos = 0;

		g.setColor (getTickColor());
					
		// Steps by the minor spacing when minor ticks show, otherwise by the major one; a step is
		// drawn long when its value is a multiple of majorTickSpacing. Example with range 0..100,
		// minor 5 and major 10: long ticks at 0, 10, 20, short ones at 5, 15, 25. Multiples are
		// tested on the value itself, so with minimum 3 the steps 3, 8, 13 are all short.
		tickSpacing = (minorTicksVisible && (minorTickSpacing > 0)) ?
			minorTickSpacing : majorTickSpacing;

		if (tickSpacing <= 0)
			return;

		while (tick <= maximum)
		{
		 // Same proportion layoutComponents uses for the thumb's leading edge; adding trackRect.x,
		 // which is thumbWidth/2 in from the bounds, puts each tick under the thumb's centre.
		 pos = ((tick - minimum) * trackLength) / (maximum - minimum);

			length = 0;
			
			if (majorTicksVisible && (majorTickLength > 0) && (majorTickSpacing > 0) && ((tick % majorTickSpacing) == 0))
				length = majorTickLength;
			else if (minorTicksVisible && (minorTickSpacing > 0))
				length = minorTickLength;

			if (length != 0)
			{
				// Ticks stand on the bottom edge of boundsRect when horizontal and on its right
				// edge when vertical, reaching length pixels inward.
				if (orientation == "H")
				{
				 int x = trackRect.x + pos;
				 int y = boundsRect.y + boundsRect.height;
					
					g.drawLine (x, y - length, x, y - 1);
				}
				else
				{
				 int y = trackRect.y + pos;
				 int x = boundsRect.x + boundsRect.width;
					
					g.drawLine (x - length, y, x - 1, y);
				}
			}

			tick += tickSpacing;
		}
	}


	private void paintTrack (Graphics g)
	{
		// The track is an unfilled sunken outline, and the raised thumb is filled on top of it.
		g.setColor (getBackground());
		g.draw3DRect (trackRect.x, trackRect.y, trackRect.width, trackRect.height, false);

		if (thumbColor == null)
			g.setColor (SystemColor.control);
		else
			g.setColor (thumbColor);
			
		g.fill3DRect (thumbRect.x, thumbRect.y, thumbRect.width, thumbRect.height, true);
		
		// While dragging, the thumb's inside is refilled in draggingColor when set, otherwise in
		// the thumb colour still on g, leaving only its one-pixel 3D border.
		if (dragging)
		{
			if (draggingColor != null)
				g.setColor (draggingColor);

			g.fillRect (thumbRect.x + 1, thumbRect.y + 1, thumbRect.width - 2, thumbRect.height - 2);
		}
	}



	/**
	 * Notes the start of a drag operation.
	 *
	 * @param pt Mouse coordinates.
	 */

	private void startDrag (Point pt)
	{
		if (orientation == "H")
			dragOffset = pt.x - thumbRect.x;
		else
			dragOffset = pt.y - thumbRect.y;

		// Baseline for deciding at release whether a non-continuous drag changed the value.
		lastFiredValue = value;
				
		dragging = true;
		repaint();
		
		enableEvents (AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}


	/**
	 * Handles drag operations.
	 *
	 * @param pt Mouse coordinates.
	 */

	private void drag (Point pt)
	{
		int p, max;
		
		if (orientation == "H")
		{		
			// The pointer is taken relative to the bounds start, minus the press offset, then
			// clamped to 0..trackLength, so p is the thumb's leading-edge offset.
			p = (pt.x - boundsRect.x);
			max = trackRect.width;
		}
		else
		{
			p = (pt.y - boundsRect.y);
			max = trackRect.height;
		}
		
		p -= dragOffset;
	
		if (p < 0)
			p = 0;
		else
		{
			if (p > max)
				p = max;
		}
														
		// Update the value.
		setValue ((p * (maximum - minimum)) / max + minimum);
		
	 // The value was just set by p * (maximum - minimum) / trackLength + minimum; with trackLength
	 // 72 and range 0..100, p 36 gives 3600 / 72 = 50. In continuous mode each new value is
	 // reported once, and lastFiredValue stops repeats while the pointer stays on the same value.
	 int newValue = getValue();

		if (continuous && (newValue != lastFiredValue))
		{
			lastFiredValue = newValue;
			fireValueChanged();
		}
	}


	/**
	 * Notes the end of a drag operation.
	 *
	 * @param pt Mouse coordinates.
	 */

	private void endDrag (Point pt)
	{
		// Process a final update to the drag.
		drag (pt);

		// Update internal state.
		dragging = false;
		disableEvents (AWTEvent.MOUSE_MOTION_EVENT_MASK);
		
		// Redraw.
		repaint();

		// In continuous mode the final drag step has already reported and updated lastFiredValue,
		// so this fires only for a non-continuous drag whose value moved since startDrag.
		if (value != lastFiredValue)
			fireValueChanged();
	}





	/**
	 * Steps one major spacing toward the pressed side of the thumb, snaps to a multiple of the
	 * spacing and always reports.
	 */
	private void trackClick (Point pt)
	{
		// Avoids a division by zero below.
		if (majorTickSpacing <= 0)
			return;
	
	 int direction = 0;

		// direction stays 0 when the point is level with the thumb along the axis, and the value
		// is then only snapped down.
		if (orientation == "H")
		{
			if (pt.x < thumbRect.x)
				direction = -1;
			else if (pt.x > thumbRect.x + thumbRect.width)
				direction = 1;
		}
		else
		{
			if (pt.y < thumbRect.y)
				direction = -1;
			else if (pt.y > thumbRect.y + thumbRect.height)
				direction = 1;
		}

	 int value = getValue() + direction * majorTickSpacing;

		// Adding spacing - 1 makes the division round a downward step up, so stepping left lands
		// on the next lower multiple. With spacing 10: from 47 right gives 57 → 50; left gives 37
		// + 9 = 46 → 40; from 50 left gives 49 → 40.
		if (direction < 0)
			value += majorTickSpacing - 1;
	
		setValue (Math.min (maximum, Math.max (minimum, (value / majorTickSpacing) * majorTickSpacing)));

		// Fire the event regardless of the continuous flag.
		fireValueChanged();		
	}

	
	
	/**
	 * Sends the stored field, so callers must update value before calling.
	 */
	private void fireValueChanged()
	{
		if (listener != null)
			listener.onValueChanged (this, value);
	}
	
	
	
	/**
	 * Fills the three cached rectangles in place from the current bounds, value and range; locals
	 * are named for the horizontal case, and width and height are swapped when the vertical one is
	 * stored. An 80x16 horizontal slider with default settings gets extent 16, trackLength 72 and
	 * a 72x6 track at (4,5); value 50 of 0..100 puts the thumb at x 36, centred on track point 40.
	 */
	private void layoutComponents()
	{
		Rectangle rect = getBounds();
		int extent, boundsLength;
	 int trackThicknessX2, thumbWidthDiv2;
	 int boundsY, trackY, thumbY;
	 int boundsX, trackX, thumbX;
	 int boundsWidth, trackWidth, thumbWidth;
	 int boundsHeight, trackHeight, thumbHeight;
		
		extent = getThumbExtent();

		if (orientation == "H")
			boundsLength = rect.width;
		else
			boundsLength = rect.height;
			
		trackLength = boundsLength - this.thumbWidth;
		thumbWidthDiv2 = this.thumbWidth / 2;
		trackThicknessX2 = trackThickness / 2;
		
		boundsWidth    = 0;
		boundsHeight   = extent;
		trackWidth     = trackLength;
		trackHeight    = trackThickness;
		thumbWidth     = this.thumbWidth;
		thumbHeight    = this.thumbHeight;
			
		if (orientation == "H")
		{
			boundsX = 0;
			boundsY = (rect.height / 2) - (extent / 2);
			boundsWidth = rect.width;

			trackX = boundsX + thumbWidthDiv2;
			trackY = boundsY + (extent / 2) - trackThicknessX2;

			thumbX = boundsX + ((value - minimum) * trackLength) / (maximum - minimum);
			thumbY = boundsY + (extent / 2) - (thumbHeight / 2);
				
		 	boundsRect.x = boundsX;
		 	boundsRect.y = boundsY;
		 	boundsRect.width = boundsWidth;
		 	boundsRect.height = boundsHeight;
		 	trackRect.x = trackX;
		 	trackRect.y = trackY;
		 	trackRect.width = trackWidth;
		 	trackRect.height = trackHeight;
		 	thumbRect.x = thumbX;
		 	thumbRect.y = thumbY;
		 	thumbRect.width = thumbWidth;
		 	thumbRect.height = thumbHeight;
		}
		else
		{
			boundsX = (rect.width / 2) - (extent / 2);							
			boundsY = 0;
			boundsWidth = rect.height;
			
			trackX = boundsX + (extent / 2) - trackThicknessX2;
			trackY = boundsY + thumbWidthDiv2;

			thumbX = boundsX + (extent / 2) - (thumbHeight / 2);
			thumbY = boundsY + ((value - minimum) * trackLength) / (maximum - minimum);		
	
		 	boundsRect.x = boundsX;
		 	boundsRect.y = boundsY;
		 	boundsRect.width = boundsHeight;
		 	boundsRect.height = boundsWidth;
		 	trackRect.x = trackX;
		 	trackRect.y = trackY;
		 	trackRect.width = trackHeight;
		 	trackRect.height = trackWidth;
		 	thumbRect.x = thumbX;
		 	thumbRect.y = thumbY;
		 	thumbRect.width = thumbHeight;
		 	thumbRect.height = thumbWidth;
		}
		
	}



	/**
	 * Cross-axis size: the larger of the thumb height and the track thickness.
	 */
	private int getThumbExtent()
	{
		return (thumbHeight > trackThickness) ? thumbHeight : trackThickness;		
	}

}
