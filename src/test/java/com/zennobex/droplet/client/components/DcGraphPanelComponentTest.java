/*
 * Builds a graph panel and a line plot from protocol attributes, paints them off screen, then
 * drags a data point with synthetic mouse events. It checks the message that the protocol writer
 * sends into a byte buffer. The panel and the plot share one singleton manager and one writer, and
 * the plot is attached to the panel. The drag positions come from the plot's own pixel mapping, so
 * the test does not depend on layout.
 */
package com.zennobex.droplet.client.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennobex.droplet.client.DcSingletonManager;
import com.zennobex.droplet.client.protocol.DcProtocolWriter;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.renmefen.tg.Plot2D;
import org.renmefen.tg.live.GraphComponent;

public class DcGraphPanelComponentTest {

    /** C1: attributes drive the graph; dragging a point of an editable plot sends "DP". */
    @Test
    public void attributesDriveGraphAndDraggedPointIsSent() {
        // Collects every byte the writer sends, so the sent message can be read back as text.
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        DcProtocolWriter writer = new DcProtocolWriter(sent);
        DcSingletonManager singletons = new DcSingletonManager();
        DcGraphPanelComponent panel = new DcGraphPanelComponent(singletons, "graph", writer);
        assertTrue(panel.SetAttribute("g__xt", "N"));
        assertTrue(panel.SetAttribute("glv", "1"));
        DcLineGraphComponent line = new DcLineGraphComponent(singletons, "plot1", writer, panel);
        // Three points, with fields separated by tabs, and the middle one carries an extra third
        // field. The point (10, 5) has index 1, the index the sent message reports.
        line.SetAttribute("gdp", "0\t1");
        line.SetAttribute("gdp", "10\t5\tmid");
        line.SetAttribute("gdp", "20\t3");
        line.SetAttribute("gaymm", "0");
        line.SetAttribute("gymn", "-10");
        line.SetAttribute("gymx", "10");
        line.SetAttribute("gie", "1");
        assertTrue(panel.GetGraph().getLegend().isVisible());

        GraphComponent c = ((DcGraphPanelComponent.AwtGraphComponent) panel.GetAwtComponent()).GetGraphComponent().getComponent();
        // The axis ranges and pixel positions below are read only after this off-screen paint at
        // 400 by 300.
        c.paintOffScreen(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics(), 400, 300);
        Plot2D plot = line.GetPlot();
        // The vertical axis takes the range of -10 to 10 set above.
        assertEquals(-10, plot.getVertAxis().getRealMinValue(), 0);
        assertEquals(10, plot.getVertAxis().getRealMaxValue(), 0);

        // Pixel position of the point (10, 5), and the target height 8 at the same x, so the drag
        // is purely vertical.
        int x = plot.getScaleRasterizerX().getPixelValue(10);
        int y = plot.getScaleRasterizerY().getPixelValue(5);
        int y2 = plot.getScaleRasterizerY().getPixelValue(8);
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(c, MouseEvent.MOUSE_DRAGGED, x, y2);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y2);
        String message = sent.toString().trim();
        // The message names plot1 and point 1, keeps x at 10.0, and ends with the new y.
        assertTrue(message, message.startsWith("A\t0\tplot1\tDP\t1\t10.0\t"));
        // Mapping pixels back to values rounds, so the new y only has to be within 0.2 of 8.
        assertEquals(8, Double.parseDouble(message.substring(message.lastIndexOf('\t') + 1)), 0.2);
    }

    private static void mouse(GraphComponent c, int id, int x, int y) {
        // Each event holds the first button down with a click count of 1.
        c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }
}
