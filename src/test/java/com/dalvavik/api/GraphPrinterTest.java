/*
 * Builds a numerical graph with one blue line plot of two points and a horizontal annotation at 7,
 * and writes it as a spec to a temporary XML file. generateJpegFile then renders that spec to a
 * 320 by 240 JPEG, which the test reads back to check its size and count blue pixels in one area
 * with DrawplotMainTest.blue.
 */
package com.dalvavik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvavik.api.plot.XYDataPoint;
import com.dalvavik.drawplot.DrawplotMainTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class GraphPrinterTest {

    /** A7: a server-side graph written as a spec, and drawplot run on it for a JPEG. */
    @Test
    public void graphBecomesJpeg() throws Exception {
        GraphPrinter graph = new GraphPrinter();
        graph.setXAxisDataType(GraphPanel.TYPE_NUMERICAL);
        graph.setYAxisDataType(GraphPanel.TYPE_NUMERICAL);
        graph.setLegendVisible(true);
        LinePlot plot = new LinePlot(graph);
        plot.setLegendText("Sales 2010");
        plot.setLineColor(Color.BLUE);
        plot.addDataPoint(new XYDataPoint(new Double(1), new Double(5)));
        plot.addDataPoint(new XYDataPoint(new Double(2), new Double(9)));
        graph.addPlot(plot);
        GraphAnnotation target = new GraphAnnotation(GraphAnnotation.ORIENT_HORIZONTAL, graph);
        target.setLegendText("Sales target");
        target.setPosition(7);
        graph.addAnnotation(target);

        File spec = File.createTempFile("graph", ".xml");
        File jpeg = File.createTempFile("graph", ".jpg");
        // Only the path is kept; the JPEG itself is expected to be written by generateJpegFile.
        jpeg.delete();
        graph.generateSpecToStream(new FileOutputStream(spec));
        // The spec must already be written, since the render reads it from its path; the renderer
        // gets the test's own class path.
        graph.generateJpegFile(jpeg.getPath(), spec.getPath(), 320, 240, System.getProperty("java.class.path"));

        BufferedImage image = ImageIO.read(jpeg);
        assertEquals(320, image.getWidth());
        assertEquals(240, image.getHeight());
        // The line rises from (1,5) at the lower left; the legend sits at the upper right.
        assertTrue("the plot line is drawn", DrawplotMainTest.blue(image, 0, 120, 160, 240) > 100);
        spec.delete();
        jpeg.delete();
    }
}
