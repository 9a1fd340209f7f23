/*
 * Loads images for AWT components and paints small shaded tree and control icons with Graphics
 * primitives. The two loaders find an image (as a class resource, or through the enclosing
 * Applet's document base or the toolkit) and block on a MediaTracker until it is loaded. The
 * drawing methods take one base colour and derive their highlights and shadows from it through
 * shift. The Image form of node fills a background and then hands off to the Graphics form.
 */
package pv.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PVImage {

/**
 * Walks up the parent chain looking for an Applet: if one is found the file is resolved against
 * its document base, otherwise the component's toolkit loads it by name. Load errors are swallowed
 * and give null, and an interrupted wait returns the image as it stands.
 */
public static final Image file (Component comp, String file) {
	Image img = null;
	Component cont = comp;
	while (!(cont instanceof Applet)) {
		if (cont != null) { cont = cont.getParent(); continue; }
		try{ img = comp.getToolkit().getImage(file); } catch (Exception e) { }
		break;
	}
	if (cont != null) try {
	img = ((Applet)cont).getImage(((Applet)cont).getDocumentBase(), file);
	} catch (Exception e) { }
	if (null == img) return null;
	try {
	// Blocks until the image is fully loaded, so callers can read its size or draw it at once; the
	// tracker needs a component, which is why comp is required.
	MediaTracker track = new MediaTracker(comp);
	track.addImage(img, 0);
	track.waitForAll();
	} catch (InterruptedException e) { }
	return img;
}

/**
 * Reads the file as a resource relative to the class of comp, copies the stream into memory and
 * decodes the bytes; if that gives no image, the extended name is passed on to file.
 */
public static final Image file11 (Component comp, String file) {
	Image i = null;
	// A name with no dot, or a dot in its first two characters, gets ".gif" appended, e.g. "open"
	// becomes "open.gif".
	if (file.indexOf('.') < 2) file += ".gif";
	try {
	InputStream stream = comp.getClass().getResourceAsStream(file);
	if (stream != null) {
		try {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = new byte[4096];
		int n;
		while ((n = stream.read(bytes)) != -1) out.write(bytes, 0, n);
		i = Toolkit.getDefaultToolkit().createImage(out.toByteArray());
		} finally { stream.close(); }
	}
	} catch (Exception e) { }
	if (i == null) return file(comp, file);
	try {
	MediaTracker track = new MediaTracker(comp);
	track.addImage(i, 0);
	track.waitForAll();
	} catch (InterruptedException e) { }
	return i;
}

	/* node (image, color, background, width, pad, style)
		
		0, 1 = folder (1 = open)
		2 = circle
		3 = sphere
		4 = box
		5 = diamond
		6 = star
		7, 8 = page (8 = with lines)
		9 = stacked boxes
		10, 11 = square with minus / plus
		12, 13 = diamond with minus / plus ------------------------------*/
public static final void node (Image image, Color color, Color background,
			int width, int pad, int nodeStyle) {

	Graphics g;
	int x, y;

	if (image == null) return;
	g = image.getGraphics();

	if (background == null) background = Color.white;
	g.setColor(background);
	// The shape is drawn in a box one pixel smaller than the image, e.g. a 16 by 16 image passes
	// width 15 and pad 15, so the right and bottom edges stay inside.
	x = width - 1;
	y = pad - 1;
	g.fillRect(0, 0, width, pad);

	if (color == null) color = Color.lightGray;
	node(g, color, 0, 0, x, y, nodeStyle);
	g.dispose();
}

/**
 * Draws the style at x, y in a box width wide and pad high. Styles 0 and 1 fill the whole box as a
 * folder, styles 2 and up are squares centred vertically, and a style above 13 draws nothing.
 */
public static final void node (Graphics g, Color color,
			int x, int y, int width, int pad, int nodeStyle)
{

int[] xp = new int[8];	/* x-polygon */
int[] yp = new int[8];	/* y-polygon */
int i, j = 0;

	if (nodeStyle == 0) width--;
	g.setColor(color);
	if (nodeStyle >= 2) {
		// Clamp to a square, e.g. width 20 and pad 16 give side 16 and off 0, while width 12 and
		// pad 16 give off (16-12+1)/2 = 2.
		if (width > pad) width = pad;
		/* vertical offset to centre the node */
		int off = (pad - width + 1)/2;
		switch(nodeStyle) {
		case 2: { /* circle */
			width -= 2;
			y += off;
			// A negative shift lightens and a positive one darkens: light rims go up and left,
			// dark rims right and down, then the face is painted over both so only the edges show.
			g.setColor(shift(color, -4));
			g.drawOval(x, y, width, width);
			g.drawOval(x + 1, y, width, width);
			g.drawOval(x++, ++y, width, width);
			g.setColor(shift(color, 2));
			g.drawOval(x + 1, y, width, width);
			g.drawOval(x + 1, y + 1, width, width);
			g.drawOval(x, y, width, width);
			g.setColor(color);
			g.fillOval(x, y, width, width);
			g.drawOval(x, y, width, width);
			break;
			}
		case 3: { /* sphere */
			// Five nested ovals, each 3d smaller and d further in, going from dark (shift 6) to
			// light (shift -6); width 24 gives d = 1, diameters 24, 21, 18, 15 and 12 at offsets 1
			// to 5.
			double d = width/24.0;
			while (j < 5) {
			g.setColor(shift(color, 6 - j*3));
			i = (int)(width - d*3.0*j);
			j++;
			int k = (int)(d*j);
			g.fillOval(x + k, y + k + off, i, i);
			if (j == 0) g.drawOval(x + k, y + k + off, i, i);
			}
			break;
			}
		case 4: { /* box */
			width -= 2;
			y += off + 1;
			// Light outer frame, dark bottom and right edges, then the face inset by one pixel.
			g.setColor(shift(color, -4));
			g.drawRect(x, y, width, width);
			g.setColor(shift(color, 2));
			g.drawLine(x, y + width, x + width, y + width);
			g.drawLine(x + width, y + 1, x + width, y + width);
			g.setColor(color);
			width -= 2;
			x++;
			y++;
			g.fillRect(x, y, width, width);
			g.drawRect(x, y, width, width);
			break;
			}
		case 6: { /* star */
			// An odd width puts the centre i on a whole pixel, so the four rays cross exactly; the
			// disc is then drawn over their middle.
			if ((width & 1) == 0) width--;
			i = width >> 1;
			y += off;
			g.setColor(shift(color, 2));
			g.drawLine(x + 1, y + 1, x + width - 1, y + width - 1);
			g.drawLine(x + 1, y + width - 1, x + width - 1, y + 1);
			g.drawLine(x, y + i, x + width, y + i);
			g.drawLine(x + i, y, x + i, y + width);
			g.setColor(color);
			width -= 2;
			x++;
			y++;
			g.fillOval(x, y, width, width);
			g.setColor(shift(color, 2));
			g.drawOval(x, y, width, width);
			break;
			}
		case 7:
		case 8: { /* page with folded corner, 8 with text lines */
			// i is the folded corner, a third of the width; the six points run from the fold along
			// the top, down the left, across the bottom and up the right to the fold's lower end.
			i = (width + 1)/3;
			yp[1] = i + y;
			xp[3] = xp[4] = x;
			yp[0] = yp[5] = yp[4] = y;
			xp[1] = xp[2] = x + width;
			xp[0] = xp[5] = x + width - i;
			yp[2] = yp[3] = y + pad;
			g.setColor(shift(color, -3));
			g.fillPolygon(xp, yp, 6);
			g.setColor(Color.black);
			g.drawPolygon(xp, yp, 6);
			g.drawLine(xp[0], y, xp[0], y + i);
			g.drawLine(xp[0], y + i, x + width, y + i);
			width -= 3;
			// Text lines are spaced 2 + pad/18 apart and stop above the bottom sixth; width 15 and
			// pad 16 give i = 5, spacing 2 and end 14, so lines at 7, 9, 11 and 13.
			j = 2 + pad/18;
			int end = pad - pad/6;
			if (nodeStyle == 8)
				while ((i += j) < end)
					g.drawLine(x + 3, y + i, x + width, y + i);
			break;
			}
		case 9: { /* stacked boxes */
			// At most three equal layers, each 2 pixels right of and below the last; width 15
			// gives i = 2, w = 11 and layers at offsets 0, 2 and 4, while width 7 gives i = 0 and
			// a single layer.
			i = (width - 6)/2;
			if (i > 2) i = 2;
			int w = width - (i + i);
			int h = pad - (i + i);
			while (j <= i) {
			int k = j++ << 1;
			g.setColor(shift(color, -3));
			g.fillRect(x + k, y + k, w, h);
			g.setColor(shift(color, 3));
			g.drawRect(x + k, y + k, w, h);
			}
			break;
			}
		default: { /* diamond or square, 10 - 13 with minus or plus */
			if (nodeStyle > 13) return;
			// i is half the side; the diamond's five points start and end at the left corner so
			// the outline closes.
			i = width >>> 1;
			y += off;
			if (nodeStyle != 10 && nodeStyle != 11) {
			xp[4] = xp[0] = x;
			yp[1] = y;
			xp[1] = xp[3] = x + i;
			yp[2] = yp[4] = yp[0] = y + i;
			xp[2] = x + i + i;
			yp[3] = y + i + i;
			g.fillPolygon(xp, yp, 5);
			g.setColor(nodeStyle == 5 ? shift(color, 2) : Color.black);
			g.drawPolygon(xp, yp, 5);
			// Style 5 is a plain bevelled diamond: two light strokes on its upper left edges and
			// no sign.
			if (nodeStyle == 5) {
				g.setColor(shift(color, -4));
				g.drawLine(xp[0], yp[0], --xp[1], yp[1] + 1);
				g.drawLine(xp[0], yp[0], xp[1], yp[3] - 1);
				return;
			}
			} else {
			g.fillRect(x, y, i + i, i + i);
			g.setColor(Color.gray);
			g.drawRect(x, y, i + i, i + i);
			g.setColor(Color.black);
			}
			int cx = x + i;
			int cy = y + i;
			// The sign's arms reach 3 pixels from the centre once the half side is 6 or more, else
			// 2; the odd styles 11 and 13 add the vertical arm to make a plus.
			j = i >= 6 ? 3 : 2;
			g.drawLine(cx - j, cy, cx + j, cy);
			if ((nodeStyle & 1) != 0) g.drawLine(cx, cy - j, cx, cy + j);
			break;
			}
		}
		return;
	}
		/* folder shapes, style 1 drawn open */

	j = pad/10 + 1;
	// j, pad/10 + 1 (3 for pad 20), is both the tab height and the slope of its sides; the eight
	// points trace the tab on the upper left, about a quarter of the width, and the body below it,
	// and style 1 moves the lower left corner right by j.
	xp[4] = xp[3] = nodeStyle == 1 ? x + j : x;
	xp[5] = xp[4] + j;
	xp[6] = xp[5] + j + ((width - 5)/(1 + 3));
	xp[0] = xp[7] = xp[6] + j;
	xp[2] =
	xp[1] = x + width - 1;
	yp[5] =
	yp[6] = y;
	yp[7] =
	yp[1] =
	yp[4] =
	yp[0] = y + j;
	yp[3] =
	yp[2] = y + pad - 1;

	g.fillPolygon(xp, yp, 8);
	g.setColor(shift(color, 3));
	g.drawPolygon(xp, yp, 8);

	// Black shadow along the bottom and right, just outside the outline.
	g.setColor(Color.black);
	g.drawLine(xp[3] + 1, y + pad, x + width, y + pad);
	g.drawLine(x + width, yp[1] + 1, x + width, y + pad);
	if (nodeStyle == 1) {
		g.setColor(shift(color, -6));
		g.drawLine(xp[5], y + 1, xp[6] - 1, y + 1);
		g.drawLine(xp[4] + 1, yp[4], xp[4] + 1, yp[3] - 2);
		g.drawLine(xp[0], yp[0] + 1, xp[1] - 2, yp[0] + 1);
		g.setColor(color);
		// The front flap reuses the first six points: its top drops to 2j + 1 below y and starts
		// at x, its top right sits j in from the right edge, and it is painted over the body.
		xp[0] = xp[4] =
		xp[5] = x;
		xp[1] -= j;
		yp[5] =
		yp[1] =
		yp[0] =
		yp[4] += j + 1;
		yp[4]++;
		g.fillPolygon(xp, yp, 6);
	}
	g.setColor(shift(color, -6));
	g.drawLine(1 + x, 1 + yp[1], 1 + x + j*(nodeStyle == 1 ? 1 : 0),
		yp[3] - 1);
	g.drawLine(1 + x, 1 + yp[1], xp[1] - 1, 1 + yp[1]);

	if (nodeStyle == 1) {
		g.setColor(shift(color, 3));
		g.drawPolygon(xp, yp, 6);
	}
}

/**
 * Scales each RGB channel and drops alpha: how 0 keeps four fifths, a positive how multiplies by
 * 2/(2+how), and a negative how moves the channel -how/8 of the way to 255. A channel of 200 with
 * how 2 becomes 100; 100 with how -4 becomes 177.
 */
public static final Color shift (Color c, int how) {

	if (c == null) return Color.gray;

	int [ ] cc = new int[3];
	// cc[2] first holds the packed colour; the loop takes blue, green, then red, so red is read
	// from cc[2] before that slot is overwritten.
	cc[2] = c.getRGB();

	int i = -1;
	while (i++ < 2) {
	cc[i] = (cc[2] >> (i * 8)) & 255;
	if (how == 0) cc[i] = (cc[i] << 2)/5;
	else if (how > 0)
		 cc[i] = (cc[i] << 1)/(2 + how);
	else	cc[i] += ((cc[i] - 255) * how) >> 3;
	}
	return new Color(cc[2]<<16|cc[1]<<8|cc[0]);
}

/**
 * Shape is the low three bits minus one: 1 points left, 2 up, 3 right, 4 down, and anything else
 * gives 0, a bevelled square with a mark. For example, bittype 3 points up. When dark is null,
 * both tones are derived from shine using the shading bits b.
 */
public static final void triangle (Graphics g, Color shine, Color dark,
		int x, int y, int size, int bittype) {

	int shape, i, side, b;

	if (size < 2 || shine == null) return;
	/* low 3 bits select the shape, bits 4 - 7 the shading */
	b = (bittype >> 4) & 0xf;
	shape = (bittype & 7) - 1;
	if (shape < 1 || shape > 4) shape = 0;

	if (dark == null) {

	if ((b & 4) != 0)
	i = 0;
	else if (shape == 0)
	i = (b & 1) == 0 ? -6 : 4;
	else
	i = (b & 2) == 0 ? -(6 + (b&1)*2) : (b&1)*9 - 7;
	dark = shift(shine, i);

	i = shape == 0 ? ((b&1)==0 ? +4 : -6)
		: 3 - (b&1)*(2+(b&2)*4);
	shine = shift(shine, i);
	}

	if (shape == 0) {

	g.setColor(dark);
	g.drawLine(x, y, x + size - 2, y);
	g.drawLine(x, y, x, y + size - 2);

	i = (size - 4) >>> 1;
	side = (size - i - 1) / 2;
	g.drawLine(x + 2, y + side, x + 1 + i + i, y + side);
	g.drawLine(x + 2, y + (++side), x + 2 + i, y + side + i);

	g.setColor(shine);
	g.drawLine(x + 1, y + size - 1, x + size - 1, y + size - 1);
	g.drawLine(x + size - 1, y + 1, x + size - 1, y + size - 1);

	x += 2 + i;
	y += side;
	g.drawLine(x, y + (i), x + (i), y);
	g.drawLine(x + 1,   y + (i), x + (i), y + 1);
	return;
	}

	/* polygon nodes */

	size = (size + 1) & 0xfe;
	// Size is rounded up to even (7 becomes 8). The polygon is built at the origin, with vertex 0
	// as the tip and vertices 1 and 2 as the base, then moved to x, y. Shape 1 with size 8 gives
	// (0,3), (3,0), (3,6) and back to (0,3). Shapes 3 and 4 mirror the odd and even cases.
	Polygon poly = new Polygon(new int [4], new int [4], 4);
	poly.xpoints[0] = 0;
	poly.ypoints[0] = 0;
	poly.xpoints[1] = 0;
	poly.ypoints[1] = 0;
	poly.xpoints[2] = size;
	poly.ypoints[2] = size;

	if ((shape & 1) == 1) {
	poly.ypoints[2] -= 2;
	poly.ypoints[0] = poly.ypoints[2]>>>1;
	poly.xpoints[2] =
	poly.xpoints[1] = poly.ypoints[0];
	} else {
	poly.xpoints[2] -= 2;
	poly.xpoints[0] = poly.xpoints[2]>>>1;
	poly.ypoints[2] =
	poly.ypoints[1] = poly.xpoints[0];
	}
	poly.ypoints[3] =
	poly.xpoints[3] = poly.xpoints[0];
	poly.ypoints[3] = poly.ypoints[0];

	if (shape == 3) {
		poly.xpoints[3] = poly.xpoints[2] + 1;
		poly.xpoints[2] =
		poly.xpoints[1] = poly.xpoints[0] + 1;
		poly.xpoints[0] = poly.xpoints[3];
	} else
	if (shape == 4) {
		poly.ypoints[3] = poly.ypoints[2] + 1;
		poly.ypoints[2] =
		poly.ypoints[1] = poly.ypoints[0] + 1;
		poly.ypoints[0] = poly.ypoints[3];
	}

	for (i = 0; i < 4; ++i) {
	poly.xpoints[i] += x;
	poly.ypoints[i] += y;
	}
	g.setColor(shine);
	g.drawPolygon(poly);
	g.fillPolygon(poly);

	// Below size 6 the arrow stays flat; larger ones get dark edges, the two sides meeting at the
	// tip for left and up, the base for right and down.
	if (size < 6) return;

	g.setColor(dark);
	if (shape < 3) {
	g.drawLine(poly.xpoints[1], poly.ypoints[1],
		poly.xpoints[0], poly.ypoints[0]);
	g.drawLine(poly.xpoints[2], poly.ypoints[2],
		poly.xpoints[0], poly.ypoints[0]);
	} else
	g.drawLine(poly.xpoints[1], poly.ypoints[1],
		poly.xpoints[2], poly.ypoints[2]);
}

public static final void checkbox (Graphics g, Color back, boolean graphic) {
	checkbox(g, back, 0, 0, graphic, false);
}

/**
 * A 13 by 13 gray square with a 9 by 9 face in back, bevelled in white, dark gray and a darker
 * face tone unless invert is set; graphic adds a black tick three pixels thick.
 */
public static final void checkbox (Graphics g, Color back, int x, int y,
					boolean graphic, boolean invert) {

	if (back == null) back = Color.white;
	g.setColor(Color.gray);
	g.fillRect(x++, y++, 13, 13);
	g.setColor(back);
	g.fillRect(x + 1, y + 1, 9, 9);
	if (!invert) {
	g.setColor(Color.white);
	g.drawLine(x + 11, y, x + 11, y + 11);
	g.drawLine(x, y + 11, x + 11, y + 11);
	g.setColor(Color.darkGray);
	g.drawLine(x, y, x + 10, y);
	g.drawLine(x, y, x, y + 10);
	g.setColor(shift(back, 0));
	g.drawLine(x + 10, y + 1, x + 10, y + 10);
	g.drawLine(x + 1, y + 10, x + 10, y + 10);
	}

	if (!graphic) return;
	x += 2;
	y += 2;
	g.setColor(Color.black);
	g.drawLine(x, y + 2, x + 2, y + 4);
	g.drawLine(x, y + 3, x + 2, y + 5);
	g.drawLine(x, y + 4, x + 2, y + 6);
	x += 2;
	g.drawLine(x, y + 4, x + 4, y);
	g.drawLine(x, y + 5, x + 4, y + 1);
	g.drawLine(x, y + 6, x + 4, y + 2);
}

}
