package pv.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws the packed border styles and shadows of the pv components.
 *
 * A packed style holds two 15-bit halves: the low half colors the top and left sides, the high
 * half the bottom and right sides. Each half holds up to five 3-bit codes, one a one-pixel ring,
 * the lowest bits for the outermost ring: 0 none, 1 black, 2 dark shadow, 3 shadow, 4 the base
 * color, 5 light, 6 white, 7 gray. Every method that takes a rectangle shrinks it to the area
 * inside what it draws; with a null Graphics it only shrinks the rectangle.
 */
public class PVBorder {

public static void draw (Graphics g, Rectangle r, int style, Color c) {
	draw(g, r, style >> 15, style, 0, c);
}

/**
 * Draws the rings of the bottom-right codes br and the top-left codes tl, inside a margin of
 * blank pixels.
 */
public static void draw (Graphics g, Rectangle r, int br, int tl, int margin, Color c) {
	br &= 0x7FFF;
	tl &= 0x7FFF;
	inset(r, margin, margin, margin, margin);
	while (br != 0 || tl != 0) {
		if (g != null && r.width > 0 && r.height > 0) {
			if ((tl & 7) != 0) {
				g.setColor(code(tl & 7, c));
				g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
				g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
			}
			if ((br & 7) != 0) {
				g.setColor(code(br & 7, c));
				g.drawLine(r.x, r.y + r.height - 1, r.x + r.width - 1, r.y + r.height - 1);
				g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);
			}
		}
		inset(r, 1, 1, 1, 1);
		br >>= 3;
		tl >>= 3;
	}
}

/**
 * Draws a shadow of the given width at one corner (1 bottom-right, 2 bottom-left, 3 top-left,
 * 4 top-right; 0 none), filling the uncovered corners with the background color back.
 */
public static void shadow (Graphics g, Rectangle r, Color shadow, Color back, int where, int width) {
	if (where < 1 || where > 4 || width <= 0) return;
	boolean right = where == 1 || where == 4, bottom = where == 1 || where == 2;
	Rectangle full = new Rectangle(r);
	inset(r, bottom ? 0 : width, right ? 0 : width, bottom ? width : 0, right ? width : 0);
	if (g == null) return;
	g.setColor(back);
	g.fillRect(full.x, full.y, full.width, full.height);
	g.setColor(shadow);
	g.fillRect(r.x + (right ? width : -width), r.y + (bottom ? width : -width), r.width, r.height);
}

/** Draws a dotted focus rectangle, every other pixel. */
public static void focus (Graphics g, int x, int y, int w, int h) {
	for (int i = 0; i <= w; i += 2) {
		g.drawLine(x + i, y, x + i, y);
		g.drawLine(x + i, y + h, x + i, y + h);
	}
	for (int i = 0; i <= h; i += 2) {
		g.drawLine(x, y + i, x, y + i);
		g.drawLine(x + w, y + i, x + w, y + i);
	}
}

private static Color code (int code, Color c) {
	if (c == null) c = Color.lightGray;
	switch (code) {
	case 1: return Color.black;
	case 2: return c.darker().darker();
	case 3: return c.darker();
	case 5: return c.brighter();
	case 6: return Color.white;
	case 7: return Color.gray;
	default: return c;
	}
}

private static void inset (Rectangle r, int top, int left, int bottom, int right) {
	r.x += left;
	r.y += top;
	r.width -= left + right;
	r.height -= top + bottom;
}
}
