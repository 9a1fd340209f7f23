/*
 * Wraps a string into lines that fit a rectangle and draws them, or only measures them when the
 * Graphics is null. draw scans characters and measures a candidate line with the FontMetrics only
 * once it might no longer fit. It cuts lines at a space, newline, hyphen or ellipsis, and collects
 * as many as the height allows before aligning and painting them. calculateHeight passes a null
 * Graphics and a tall rectangle to get the height alone.
 */
package pv.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PVMultiLine {

	/* height of the text when wrapped into the given width
	 */
public static int calculateHeight (FontMetrics metric, String string,
			int widthOrHeight, int lineSpacing, boolean justify) {
	// A 10000-pixel height lets nearly any text wrap in full; the height comes back through the
	// one-element array.
	Rectangle rect = new Rectangle(0, 0, widthOrHeight, 10000);
	int[] height = new int [1];
	draw (null, metric, string, rect, 0 ,false, lineSpacing,justify,height);
	return (height[0]);

}

/**
 * Returns the number of lines drawn, 0 when g is null. tab 1 centres, 2 right-aligns, and above 2
 * indents the first line by that many pixels. With justify false, each source line up to its
 * newline gives at most one display line.
 */
public static int draw (Graphics g, FontMetrics metric, String string,
	  Rectangle rect, int tab, boolean bgNeg, int lspace, boolean justify,
	  				int[] heightWithReturn) {

	Rectangle r = rect;
	String text = string;
	String add;
	char ch = '\0';
	boolean cut;
	boolean doneWord = false;
	int i, j, c, s, w;
	int lpos = 0, loff;
	int coff = 0;
	int lastBreak = -1;
	int len;

	if (heightWithReturn != null && heightWithReturn.length > 0)
		heightWithReturn[0] = 0;
	if (text == null) return (0);
	len = text.length();
	if (len == 0) return (0);

	int pos = 0;

	int fpoint = metric.charWidth('.');
	int fpace = metric.charWidth('W');

	int fmax = r.height + 1;
	int fpix = metric.getHeight();
	int mpix = metric.getDescent();
	/* bit 16 aligns the text to the bottom */
	boolean bottom = (lspace & (1<<16)) != 0;
	// After bits 8 to 19 are cleared, 0 or less means the font height and 1 means a tighter
	// spacing without the descent.
	if ((lspace &= ~0xfff00) <= 0) lspace = fpix;
	else if (lspace == 1) {
		lspace = fpix - mpix;
		fmax -= mpix;
	}

	if (r.width < fpoint || fpoint < 1) return (0);
	int maxLines = fmax > lspace ? fmax/lspace : 1;
	j = r.width;
	// Most characters that could fit if all were as narrow as '.'; width 100, 3 lines and a
	// 4-pixel dot give 75.
	w = r.width*maxLines/fpoint;

	/* cut off to prevent overflow */
	if (len > w) {
		if (fpace <= fpoint + 1) w++;
		text = text.substring(0, len = w);
	}
	if (tab > 2) j -= tab;
	// loff characters at the widest width ('W') surely fit, so measuring waits until pos reaches
	// c; each measurement pushes c on by the spare pixels over that width.
	loff = j/fpace;
	int lastLine = maxLines - 1;

	String[] line = new String[maxLines];
	while(true) {

	if (pos + 1 < len && text.charAt(pos) <= ' ') {
		pos++;
		continue;
	}

	s = !doneWord?0:pos;
	c = loff;

	while (true) {
	scan: {
	if (++pos < len) {
		ch = text.charAt(pos);
		if (ch < ' ') {
			lastBreak = pos;
			if (ch != '\t') break scan;
			/* expand tab to spaces */
			text = text.substring(0, pos) + "   " + text.substring(1 + pos);
			len += 2;
			--pos;
		}
		coff = 1;
		if (pos + 1 < len && text.charAt(pos + 1) < ' ') coff = 0;
		cut = pos >= c;
		if (cut) {
			w = metric.stringWidth(text.substring(s, pos + coff)) + 2;
			cut = w >= j;
			if (!cut) c = pos + coff - s + (j - w)/fpace;
		}
		if (!cut) {
			if (ch == ' ') lastBreak = pos;
			continue;
		}
		if (tab > 2 && pos == 1 && lpos == 0) pos = 0;
	}
	}

	    if (!justify) {
	if (metric.stringWidth(text.substring(s, pos)) + 2 > j) --pos;
	    }
	else
	    if (lpos == lastLine) {
	/* Last Line - Chop rest */
	if (pos != len) {
	// On the last line with text left over, two or three characters (three when 'W' is about as
	// narrow as '.') make room for "..." when the line overflows.
	cut = w + fpoint*3 > j;
	w = fpace <= fpoint + 1 ? 3 : 2;
	if (pos > w && cut) {
		pos -= w;
		cut = false;
	}
	text = text.substring(0, pos);
	if (!cut) text += "...";
	pos = len = text.length();
	}
    } else
	if (pos < len && lastBreak > 0) pos = lastBreak;
	else
		if (len > pos && pos > s + 1 && Character.isLetter(ch)) {
		/* hyphen when word too long */
		if (metric.stringWidth(text.substring(s, pos) + '-') + 2 > j) pos--;
		coff = -1;
		}

	add = text.substring(s, pos);
	if (coff < 0) add += '-';

	/* strip trailing blanks */
	for (coff = pos - s; coff > 1 && add.charAt(coff - 1) <= ' '; coff--);
	if (coff + s != pos) add = add.substring(0, coff);
	line[lpos++] = add;

	j = r.width;
	// With lines and text left, the rest becomes the new text and the outer loop starts the next
	// line; otherwise the lines are placed and drawn.
	if (lpos <= lastLine && pos < len) {
		text = text.substring(pos);
		if (!justify) {
			i = text.indexOf('\n');
			text = i < 0 ? "" : text.substring(i + 1);
		}
		len = text.length();
		doneWord = true;
		pos = 0;
		lastBreak = 0;
		if (len > 0) break;
	}

	if (tab > 2) j -= tab;

	// Baseline of the first line: a spacing taller than the rectangle is centred, bgNeg centres
	// the block, and bottom puts the last line's descent on the bottom edge.
	int base = fpix - mpix;
	if (lspace >= r.height) base -= (lspace - r.height + 1)/2;
	else if (bgNeg) {
		if ((i = r.height - lpos*lspace) > 1) base += i >>> 1;
	} else if (bottom && r.height > fpix)
		base = r.height - (lspace*(lpos - 1) + mpix);

	c = 0;
	while (g != null && c < lpos) {
		add = line[c++];
		i = metric.stringWidth(add);
		int xpos;
		if (tab == 1) xpos = r.x + ((j - i) >> 1);
		else if (tab == 2) xpos = r.x + (j - i - 3);
		else {
			/* indent only the first line */
			xpos = r.x + (1 + tab);
			tab = 0;
		}
		g.drawString(add, xpos, base + r.y);
		j = r.width;
		base += lspace;
	}

		// Height is spacing times lines plus one descent, e.g. 3 lines at 15 pixels with descent 3
		// give 48.
		if (heightWithReturn != null
			&& heightWithReturn.length > 0) heightWithReturn[0] =
			lspace*lpos + mpix;
		return (c);
	}
	}
}

public static int draw (Graphics g, String text, Rectangle r) {
	return (draw(g, text, r, 0, false, 0, true));
}

public static int draw (Graphics g, String text, Rectangle r,
		  int center, boolean left, int multi,boolean justify) {
	return (draw(g, g.getFontMetrics(), text, r, center, left, multi,
		justify, null));
}

}
