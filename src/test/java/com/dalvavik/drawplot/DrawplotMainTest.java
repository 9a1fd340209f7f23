/*
 * Runs the plot drawer as a separate headless JVM, the way a caller that launches it would, and
 * checks the JPEG it writes. The test writes a small XML spec with one plot of three data points
 * to a temp file. It starts com.dalvavik.drawplot.Main with the spec path, output path, width and
 * height. It then reads the image back and counts strongly blue pixels with the blue helper to
 * show that a line was drawn.
 */
package com.dalvavik.drawplot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.Test;

public class DrawplotMainTest {

    /** P6: drawplot.Main, in its own process as GraphPrinter runs it, draws a spec into a JPEG. */
    @Test
    public void specBecomesJpegOfGivenSize() throws Exception {
        File spec = File.createTempFile("graph", ".xml");
        File jpeg = File.createTempFile("graph", ".jpg");
        FileWriter w = new FileWriter(spec);
        w.write("<graph>\n  <attribute name=\"g__xt\">N</attribute>\n  <plot type=\"LG\">\n"
            + "    <attribute name=\"gllrgb\">0,0,255</attribute>\n    <data>\n"
            + "      <datum>1\t5</datum>\n      <datum>2\t9</datum>\n      <datum>3\t4</datum>\n"
            + "    </data>\n  </plot>\n</graph>\n");
        // Closing flushes the spec to disk before the child process reads it.
        w.close();
        // Uses the same runtime and class path as the test; headless mode lets AWT draw with no
        // display, and inheritIO sends the child's output to the test log.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), "com.dalvavik.drawplot.Main",
            spec.getPath(), jpeg.getPath(), "300", "200").inheritIO().start();
        // waitFor blocks until the child exits, and a non-zero exit code fails the test before the
        // image is read.
        assertEquals(0, p.waitFor());
        BufferedImage image = ImageIO.read(jpeg);
        assertEquals(300, image.getWidth());
        assertEquals(200, image.getHeight());
        // The whole 300 by 200 area is scanned, and more than 100 matching pixels count as a drawn
        // line.
        assertTrue("the plot line is drawn", blue(image, 0, 0, 300, 200) > 100);
        spec.delete();
        jpeg.delete();
    }

    /** The blue pixels of the image's rectangle from (left, top) to (right, bottom), right and bottom outside. */
    public static int blue(BufferedImage image, int left, int top, int right, int bottom) {
        // Counts pixels in the half-open rectangle [left, right) by [top, bottom); an empty
        // rectangle gives 0.
        int blue = 0;
        for (int x = left; x < right; x++)
            for (int y = top; y < bottom; y++) {
                int rgb = image.getRGB(x, y);
                // The low byte is the blue channel and bits 16 to 23 are red; green is ignored.
                // For example, 0x0000FF counts, but white, 0xFFFFFF, fails the red test.
                if ((rgb & 0xff) > 180 && ((rgb >> 16) & 0xff) < 80) blue++;
            }
        return blue;
    }
}
