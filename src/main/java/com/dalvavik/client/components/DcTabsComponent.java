package com.dalvavik.client.components;

import com.dalvavik.client.ComponentAdapter;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class DcTabsComponent extends Component {
	public static final int MARGIN = 5;
	public static final int EXTRA_Y = 6;
	public static final int EXTRA_X = 12;
	public static final int ICONTEXT_GAP = 4;
	public static final int ROUND_SIZE = 6;

	    // callback
	    public DcTabsAdapter adapter;

    /**
     * tabstrip placement.
     * note: despite the class attribute is a string, the value will be only "T" or "B".
     * any other value assigned to this property will get ignored.
     * default is "T".
     */
    public String placement;

    /**
     * index of the selected tab. default is -1.
     */
    public int selectedIndex;

    /**
     * background color for non selected tabs.
     * default is null, that means the root component back color.
     */
    public Color tabBackground;

    /**
     * background color for selected tab.
     * default is null, that means the non selected tabs background color.
     */
    public Color selectedBackground;
   
    /**
     * top border color.
     * default is null, that means the foreground color.
     */
    public Color topColor;
    
    /**
     * left border color.
     * default is null, that means the foreground color.
     */
    public Color leftColor;
    
    /**
     * bottom border color.
     * default is null, that means the foreground color.
     */
    public Color bottomColor;
    
    /**
     * right border color.
     * default is null, that means the foreground color.
     */
    public Color rightColor;

    public boolean hasBorder;		// true if some border color is set
	public boolean borderUniform;	// true if uniform colored 4 color borders or no borders at all
	
    /**
     * number of tabs, this number is fixed and must be set before add any tab.
     * note: tab 0 is on the left.
     * default is 0.
     */
    public int tabCount;

    /**
     * number of rows of the tabstrip. this is automatically calculated from all the tabs assigned rows.
     * default is 1.
     */
    public int rowCount;


    public String[] tabTitles;    		// assigned tab title text to each tab
    public int[] tabRows;	     		// assigned row to each tab
    public Image[] tabIcons;    		// assigned icon image to each tab
    public int[] slots = new int[10]; // display slot of each row; the selected tab's row is at slot 0
    public boolean layoutValid;		// indicate if the tabstrip was laid out
    public int[] tabWidths;			// width of each tab
    public int rowHeight;			// height of all the tab rows
    public int rowOriginY;			// calculated top pixel of the first row (may be not 0 in case of top placement)
    public int fontHeight;			// font height
    public int ascent;				// font ascent
    public int contentWidth, contentHeight; // calculated size

    public Image offscreen;			// component offscreen image

	public DcTabsComponent(DcTabsAdapter adapter) {
		this.adapter = adapter;
        tabCount = 0;
        rowCount = 1;
        placement = "T";
        selectedIndex = -1;
        tabBackground = null;
        selectedBackground = null;
        hasBorder = false;
		borderUniform = true;
        topColor = null;
        leftColor = null;
        bottomColor = null;
        rightColor = null;
        tabTitles = null;
        tabRows = null;
        tabIcons = null;
        tabWidths = null;
        layoutValid = false;
        offscreen = null;

		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		// init slots assignation
		for(int i=0; i < slots.length; i++)
			slots[i] = i;
	}
	
	public void setPlacement (String value) {
		String p = null;
		// A null value throws NullPointerException here; any string other than "T" or "B" is
		// ignored.
		if (value.equals("T")) {
			p = "T";
		} else if(value.equals("B")) {
			p = "B";
		}
		// The reference comparison holds because placement only ever receives the literals "T" or
		// "B". The == tests in paint and drawTab rely on that too.
		if (p != null && p != this.placement) {
			this.placement = p;
			layoutValid = false;
			repaint();
		}
	}
	
	public void setTabBackground(Color color) {
        tabBackground = color;
		repaint();
	}

	public void setSelectedBackground(Color color) {
        selectedBackground = color;
		repaint();
	}

	/**
	 * sets border colors
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setBorderColors(Color left, Color top, Color right, Color bottom) {
		leftColor = left;
		topColor = top;
		rightColor = right;
		bottomColor = bottom;
		hasBorder = ! (leftColor == null && topColor == null && rightColor == null && bottomColor == null);
		borderUniform = false;
		if (hasBorder) {
			// Uniform needs all four colours set and equal; all null also counts as uniform.
			if (topColor != null && topColor.equals(leftColor) && topColor.equals(rightColor) && topColor.equals(bottomColor)) {
				borderUniform = true;
			}
		} else {
			// no borders at all
			borderUniform = true;
		}
		repaint();
	}

	/**
	 * sets selected index and deselect currently selected tab, if any;
	 * valid -1 - last assigned tabCount -1
	 * @param index
	 */
	public void setSelectedIndex(int index) {
		// Indexes at or past tabCount become -1, meaning no selection.
		if(index >= tabCount ) {
			index = -1;
		}
    	if(selectedIndex != index) {
    		// Slot 0 always belongs to the selected tab's row. The new row takes slot 0 and hands
    		// its old slot to the row that held 0. With slots [0,1,2], selecting a tab in row 2
    		// while row 0 held the selection gives [2,1,0]. Selecting within the same row leaves
    		// the slots unchanged.
    		if(index > -1 && selectedIndex > -1) {
    			int firstRow = tabRows[selectedIndex];
    			int selectedRow = tabRows[index];
    			slots[firstRow] = slots[selectedRow];
    			slots[selectedRow] = 0;
    		} else if(index > -1) {
    			// Deselecting to -1 leaves the slots as they were, so the row still at slot 0 must
    			// be found by search.
    			int firstRow = 0;
    			for(int i=0; i<rowCount; i++) {
    				if(slots[i] == 0) {
    					firstRow = i;
    					break;
    				}
    			}
    			int selectedRow = tabRows[index];
    			slots[firstRow] = slots[selectedRow];
    			slots[selectedRow] = 0;
    		}
	        selectedIndex = index;
	        repaint();
    	}
	}
	
	/**
	 * called in initialization
	 * @param count
	 */
	public void setTabCount(int count) {
		tabCount = count;
        // The arrays are reallocated, so titles, rows and icons set earlier are lost; rowCount is
        // kept.
        tabTitles = new String[count];
        tabRows = new int[count];
        tabIcons = new Image[count];
        if(selectedIndex >= tabCount) {
        	selectedIndex = -1;
        }

        layoutValid = false;
        invalidate();
	}

	
	/**
	 * tab definition in order
	 * index is bounded by tabCount  
	 * must does not have gaps (valid because rows are assigned sequentially)
	 * @param index
	 * @param title
	 * @param row
	 */
	public void setTab(int index, String title, int row) {
		
		// Indexes outside 0..tabCount-1 are ignored, so setTabCount must come first.
		if ( index >= 0 && index < tabCount )
		{
			tabTitles[ index ] = title;
			tabRows[ index ] = row;
			ensureRowCount(row);

			layoutValid = false;
			invalidate();
		}
	}	

	// following rows does not have gaps in our semantic
	private void ensureRowCount(int row) {
		// rowCount only grows, and every row below it takes a display slot. For example, slots of
		// length 10 and row 10 give an array of 22, with the first 10 copied and slots[10]=10.
		if(row + 1 > rowCount) {
			int newRowCount = row + 1;
			if(slots.length < newRowCount) {
				// grow size * 2
				int[] newSlots = new int[newRowCount * 2];
				System.arraycopy(slots, 0, newSlots, 0, rowCount);
				for(int i=rowCount; i < newRowCount; i++)
					newSlots[i] = i;
				slots = newSlots;
			}
			rowCount = newRowCount;
		}
	}

	public void setTabIcon(int index, Image image) {
		if ( index >= 0 && index < tabCount )
		{
			tabIcons[ index ] = image;
	        layoutValid = false;
	        invalidate();
		}
	}
	
	public Dimension getMinimumSize() {
    	calculateLayout();
        return new Dimension(contentWidth, contentHeight);
    }

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}
    
	public void invalidate() {
        // Dropping the buffer forces the next paint to create a new one.
        offscreen = null;
        layoutValid = false;
        super.invalidate();
	}
	
	public void paint(Graphics g) {
		calculateLayout();
        Rectangle bounds = getBounds();
        if( bounds.width == 0 || bounds.height == 0 ) {
            return;
        }
        Image ofscreen = offscreen;
        // The buffer is kept between paints and recreated only when missing or when the component
        // size changed.
        if (ofscreen == null) {
            ofscreen = createImage(bounds.width, bounds.height);
        } else {
	        // test if image size has changed
	        if ((ofscreen.getWidth(null) != bounds.width) || 
	        	(ofscreen.getHeight(null) != bounds.height)) {
	            ofscreen = createImage(bounds.width, bounds.height);
	        }
	    }
        offscreen = ofscreen;
        int firstRowLimit = 0;
        if( placement == "T" ) {
        	// For "T" the rows sit against the bottom edge and the separator is the last pixel
        	// row; for "B" both start at 0.
        	rowOriginY = bounds.height - rowCount * rowHeight;
        	firstRowLimit = bounds.height - 1;
        } else {
        	rowOriginY = 0;
        	firstRowLimit = 0;
        }
        Graphics screen = g;
        g = ofscreen.getGraphics();
        // fill bg
        g.setColor(getBackground());
		g.fillRect(0, 0, bounds.width, bounds.height);
        g.setColor(getForeground());
    	g.setFont(getFont());

    	// draw tabs
    	int selectedX = 0;
    	// The farthest slot is drawn first so nearer rows overlap it. Tabs sharing a slot run left
    	// to right in index order, the same order handleClick scans.
    	for(int r = rowCount - 1; r >= 0; r--) {
    		int x = MARGIN;
    		for(int t = 0; t < tabCount; t++) {
    			if(slots[tabRows[t]] == r) {
    		        // draw tab
    				if(t != selectedIndex) {
    					drawTab(g, t, x);
    				} else {
    					selectedX = x;
    				}
    				x += tabWidths[t];
    			}
    		}
    	}
    	// draw selectedTab if any
    	if(selectedIndex >= 0) {
	        // The selected tab is drawn last so its widened shape covers its neighbours.
	        drawTab(g, selectedIndex, selectedX);
    	}

    	// draw lines before and after selected tab
    	Color lineColor = placement == "T" ? topColor : bottomColor;
		g.setColor(lineColor == null ? getForeground() : lineColor);

		if(selectedIndex >= 0) {
	    	// The gap matches the selected tab, which drawTab widens by 2 px on each side.
	    	g.drawLine(0, firstRowLimit, selectedX - 2, firstRowLimit);
	    	g.drawLine(selectedX + tabWidths[selectedIndex] + 2, firstRowLimit, bounds.width - 1, firstRowLimit);
		} else {
	    	g.drawLine(0, firstRowLimit, bounds.width - 1, firstRowLimit);
		}
		
        screen.drawImage(ofscreen, 0, 0, null);
        // Only the buffer's graphics is disposed; the screen graphics belongs to the caller.
        g.dispose();
	}

	public void processMouseEvent(MouseEvent event) {
        super.processMouseEvent(event);
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            handleClick(event.getPoint());
        }
	}

	public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        layoutValid = false;
	}
	
	public void update(Graphics graphics) {
        // Skips Component.update's background clear, since paint covers the whole area from the
        // buffer.
        paint(graphics);
	}
	
	public void calculateLayout() {
		if (layoutValid) {
			return;
		}
        tabWidths = new int[tabCount];

        FontMetrics fm = getFontMetrics(getFont());
        ascent = fm.getAscent();
        fontHeight = ascent + fm.getDescent();
        rowHeight = fontHeight + EXTRA_Y;
        
        // iterate to get the widest row and the biggest row height
        int[] rowsWidth = new int[rowCount];
        for(int i=0; i < rowsWidth.length; i++) {
        	rowsWidth[i] = MARGIN;
        }
        int cWidth = MARGIN;
        for(int i=0; i<tabCount; i++) {
        	String title = tabTitles[i];
	        int tabRow = tabRows[i];
        	Image image = tabIcons[i];
        	// Width is EXTRA_X plus text width, plus the gap when both text and icon exist, plus
        	// icon width. A 40 px title with a 16 px icon gives 12+40+4+16=72.
        	int tabWidth = EXTRA_X;
	        if (title != null && ! title.equals("")) {
	        	// calculate
	        	tabWidth += fm.stringWidth(title);
	        	if(image != null) {
		        	tabWidth += ICONTEXT_GAP;
	        	}
	        }
	        if (image != null) {
	        	((ComponentAdapter)adapter).waitForImage(image, true);
	        	int imageWidth = image.getWidth(null);
	        	tabWidth += imageWidth;
	        	// A row grows to fit the tallest icon plus 4 px.
	        	int imageHeight = image.getHeight(null) + 4;
	        	if(rowHeight < imageHeight) {
	        		rowHeight = imageHeight;
	        	}
	        }
	        // assign width to this tab
	        tabWidths[i] = tabWidth;
	        rowsWidth[tabRow] += tabWidth;
	        if(rowsWidth[tabRow] > cWidth) {
	        	cWidth = rowsWidth[tabRow];
	        }
        }
		// contentWidth is the widest row including the left MARGIN, plus 2 px. Tabs of 72 and 50
		// px in one row give 5+122+2=129.
		cWidth += 2;
	    contentWidth = cWidth;

        contentHeight = rowCount * rowHeight;
		layoutValid = true;
	}
	
	private void drawTab(Graphics g, int tabIndex, int x) {
        int row = tabRows[tabIndex];
        int y = rowOriginY;
        if( placement == "T" ) {
        	// For "T" slot 0 is the bottom row, for "B" the top row.
        	y += rowHeight * (rowCount - 1 - slots[row]);
        } else {
        	y += rowHeight * slots[row];
        }
        // top of the tab content (icon and text)
        int contentY = y;
		// get tabInfo
		int width = tabWidths[tabIndex] + 1;
        int height = rowHeight;
        int i = EXTRA_X / 2;
		int textLeft = x + i;
		// The baseline centres the font in the row: rowHeight 20, font height 14 and ascent 11 put
		// it at y+14.
		int textTop = y + (rowHeight - fontHeight) / 2 + ascent;
		String text = tabTitles[tabIndex];
        Image image = tabIcons[tabIndex];
		Color bgColor = getBackground();
		Color defaultFgColor = getForeground();
		Color backgroundColor = this.tabBackground == null ? bgColor : this.tabBackground;
		boolean filled = true;
		// The selected tab is widened 2 px each side and keeps full height. The others lose 2 px
		// on the side away from the content.
		if (tabIndex == selectedIndex) {
	        x -= 2;
			width += 4;
			backgroundColor = this.selectedBackground == null ? backgroundColor : this.selectedBackground;
			filled = true;
		} else {
			height -= 2;
			if (placement == "T") {
		        y += 2;
		        contentY += 2;
			    textTop += 2;
			} else {
		        contentY -= 2;
			    textTop -= 2;
			}
		}
		int rtsize = ROUND_SIZE;
		int rtwidth = width - 1;
		// The rectangle runs ROUND_SIZE past the content-side edge (shifted up for "B"), so the
		// rounded corners on that side fall outside the row.
		int rtheight = height + rtsize;
		int rx = x;
		int ry = y;
		if(placement == "B") {
			ry -= rtsize;
		}
		// fill background
		if(filled || backgroundColor != bgColor) {
			g.setColor(backgroundColor);
			g.fillRoundRect(rx, ry, rtwidth, rtheight, rtsize, rtsize);
		}

		// draw image if any
		if (image != null)
		{
			((ComponentAdapter)adapter).waitForImage(image, false);
			int imageWidth = image.getWidth(null);
			int imageHeight = image.getHeight(null);
            g.drawImage(image, textLeft, contentY + (rowHeight - imageHeight) / 2, null);
			textLeft += imageWidth + ICONTEXT_GAP;
		}

		// draw text if any
		if (text != null && !text.equals("")) {
			g.setColor(defaultFgColor);
			g.drawString(text, textLeft, textTop);
		}
		
		rtwidth = width - 1;
		rtheight = height + rtsize - 1;
		Color fgColor = defaultFgColor;
        if (hasBorder && borderUniform && topColor != null) {
            fgColor = topColor;
        }
        if(hasBorder)
        {
        	drawBorder(g, rx, ry, rtwidth, rtheight, backgroundColor);
        	return;
        }
		// draw border
		g.setColor(fgColor);
        g.drawRoundRect(rx, ry, rtwidth, rtheight, rtsize, rtsize);
	}

	// draw border; each side clipped and drawn with its own color
	private void drawBorder(Graphics g, int x, int y, int w, int h, Color color) {
		int bwidth = 1;
		int extraRight = 3 - bwidth;
		// The same round rectangle is drawn four times, each clipped to one side's strip, so each
		// side gets its own colour. After each side the prior clip is restored, or the whole
		// component when there was none.
		Rectangle clip = g.getClipBounds();
		
		if( clip == null )
			clip = new Rectangle(0, 0, getSize().width, getSize().height);
		// left border
    	g.setColor(leftColor == null ? getForeground() : leftColor);
    	g.clipRect(x, y, bwidth, h + 1);
    	g.drawRoundRect(x, y, w, h, ROUND_SIZE, ROUND_SIZE);
    	g.setClip(clip);
		// top border
    	g.setColor(topColor == null ? getForeground() : topColor);
    	g.clipRect(x + bwidth, y, w - bwidth - extraRight + 1, ROUND_SIZE);
    	g.drawRoundRect(x, y, w, h, ROUND_SIZE, ROUND_SIZE);
    	g.setClip(clip);
		// right border
    	g.setColor(rightColor == null ? getForeground() : rightColor);
    	g.clipRect(x + w - extraRight + 1, y, extraRight, h + 1);
    	g.drawRoundRect(x, y, w, h, ROUND_SIZE, ROUND_SIZE);
    	g.setClip(clip);
		// bottom border
    	g.setColor(bottomColor == null ? getForeground() : bottomColor);
    	g.clipRect(x + bwidth, y + h - ROUND_SIZE + 1, w - bwidth - extraRight + 1, ROUND_SIZE);
    	g.drawRoundRect(x, y, w, h, ROUND_SIZE, ROUND_SIZE);
    	g.setClip(clip);
	}

	private void handleClick(Point point) {
		// search the row, counted from the first row's top
		int row = Math.floorDiv(point.y - rowOriginY, rowHeight);
		// placements considerations
		if(placement.equals("T")) {
			row = rowCount - 1 - row;
		}
		// iterate row tabs to find the selected if any
		int width = MARGIN;
		for(int t=0; t < tabCount; t++) {
			if(slots[tabRows[t]] == row) {
				int tabWidth = tabWidths[t];
				// A press left of the next tab's start, in the margin, selects nothing.
				if(width > point.x) {
					// no tab
					break;
				}
				// Pressing the already selected tab neither reselects nor notifies.
				if(t != selectedIndex && point.x < width + tabWidth) {
					// select it
					setSelectedIndex(t);
					// The adapter hears only of clicks, never of direct setSelectedIndex calls.
					notifySelection();
					break;
				}
				width += tabWidth;
			}
		}
	}

	private void notifySelection() {
		adapter.onSelectionChanged(this, selectedIndex);
	}
}
