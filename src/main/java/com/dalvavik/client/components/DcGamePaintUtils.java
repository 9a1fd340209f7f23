/*
 * Provides drawing helpers for the board, cells and pieces. A border is drawn as four filled
 * strips lying inside a rectangle. A named image is drawn into a rectangle either stretched to
 * fill it or centered at its natural size and cropped where it is too large. A missing name,
 * getter or image, or an image whose size is not yet known, skips drawing.
 */
package com.dalvavik.client.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Paint utility methods for the DcGame classes.  These methods do not
 * repaint the target operands - they just re-use some common
 * utility algorithms of painting.
 */
public class DcGamePaintUtils {
    public static void drawBorder(Graphics dbg,  Color color, int border, 
                                           int x, int y, 
                                   int width, int height) {
        // Strips lie inside the rectangle, so a 10x10 rectangle with border 2 keeps a 6x6
        // interior; a zero border, width or height draws nothing.
        if (border != 0 && width != 0 && height != 0) {
            dbg.setColor(color);

            // top
            dbg.fillRect(x, y, width, border);

            // left
            dbg.fillRect(x, y, border, height);

            // bottom
            dbg.fillRect(x, y + height - border, width, border);

            // right
            dbg.fillRect(x + width - border, y, border, height);
        }
    }

    public static void drawImage(Graphics dbg, DcGameImageGetter imageGetter,
                                 int x, int y, 
                                 int width, int height, 
                                 String imageName, 
                                 boolean stretchImage) {
        if (imageName == null)
            return;

        if (imageGetter == null)
            return;

        Image img = imageGetter.getImage(imageName);
        if (img == null)
            return;

        imageGetter.waitForImage(img, false);

        // A size of -1 means it is not known yet, and the image is skipped for this paint.
        int imgWidth = img.getWidth(null);
        int imgHeight = img.getHeight(null);
        if (imgWidth < 0 || imgHeight < 0)
            return;

        if (stretchImage) {
            // Stretching maps the whole source onto the area without keeping the aspect ratio.
            dbg.drawImage(img, x, y, x + width, y + height,
                0, 0, imgWidth, imgHeight, null);
        } else {
            // center the image, cropping it where it is larger than the area
            int x0, x1, sx0, sx1;
            int y0, y1, sy0, sy1;

            // Each axis is handled alone: a 20 px wide image in a 50 px area is drawn whole from
            // x+15, while an 80 px image is cropped to source columns 15 to 65.
            if (imgWidth < width) {
                x0 = x + (width - imgWidth) / 2;
                x1 = x0 + imgWidth;
                sx0 = 0;
                sx1 = imgWidth;
            } else {
                x0 = x;
                x1 = x + width;
                sx0 = (imgWidth - width) / 2;
                sx1 = sx0 + width;
            }

            if (imgHeight < height) {
                y0 = y + (height - imgHeight) / 2;
                y1 = y0 + imgHeight;
                sy0 = 0;
                sy1 = imgHeight;
            } else {
                y0 = y;
                y1 = y + height;
                sy0 = (imgHeight - height) / 2;
                sy1 = sy0 + height;
            }

            dbg.drawImage(img, x0, y0, x1, y1, sx0, sy0, sx1, sy1, null);
        }
    }
}
