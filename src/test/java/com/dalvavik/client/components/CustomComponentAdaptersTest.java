package com.dalvavik.client.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dalvavik.api.Application;
import com.dalvavik.api.Slider;
import com.dalvavik.api.Tabs;
import com.dalvavik.api.event.ValueChangeEvent;
import com.dalvavik.api.event.ValueChangeListener;
import com.dalvavik.apix.GameBoard;

import droplets.server.Server;
import examples.ThinClientComponents;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** C2–C4, A14: a server-side custom component joined to its adapter as the thin client joins it. */
public class CustomComponentAdaptersTest {

    @BeforeClass
    public static void loadServer() {
        Server.out = new PrintStream(new ByteArrayOutputStream());
        Server.load();
    }

    /** The droplet of the example with the given component, started, and its adapter joined to it. */
    static ThinClientComponents join(String kind, int width, int height) throws Exception {
        Application app = Server.createApplication(new ThinClientComponents.Droplet(kind), new HashMap<String, String>());
        Server.start(app);
        ThinClientComponents client = new ThinClientComponents(ThinClientComponents.Droplet.component);
        client.adapter.getAwtComponent().setBounds(0, 0, width, height);
        return client;
    }

    static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void draggedSliderValueReachesServerListener() throws Exception {
        ThinClientComponents client = join("slider", 300, 40);
        Slider slider = (Slider) ThinClientComponents.Droplet.made;
        final List<String> values = new ArrayList<String>();
        slider.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent e) { values.add(e.getNewValue()); }
        });
        DcSliderComponent c = ((DcSliderAdapter) client.adapter).slider;
        c.paint(new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
        assertEquals(120, c.getValue());
        // Thumb left edge at 120 * 292 / 200 = 175; grabbed 4 px in, dropped at x 70: (70 - 4) * 200 / 292.
        mouse(c, MouseEvent.MOUSE_PRESSED, 179, 20);
        mouse(c, MouseEvent.MOUSE_DRAGGED, 120, 20);
        mouse(c, MouseEvent.MOUSE_RELEASED, 70, 20);
        assertEquals("[45]", values.toString());
        assertEquals(45, slider.getIntValue());
    }

    @Test
    public void clickedTabIsSelectedOnServer() throws Exception {
        ThinClientComponents client = join("tabs", 300, 60);
        DcTabsComponent c = ((DcTabsAdapter) client.adapter).tabsComponent;
        c.setFont(new Font("Dialog", Font.PLAIN, 12));
        // A component that is not displayable makes no buffer of its own.
        c.offscreen = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
        c.paint(new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB).getGraphics());
        // The tab row lies against the bottom of the 60 px component.
        mouse(c, MouseEvent.MOUSE_PRESSED, DcTabsComponent.MARGIN + c.tabWidths[0] + c.tabWidths[1] + 5, 55);
        assertEquals(2, c.selectedIndex);
        assertEquals("Three", ((Tabs) ThinClientComponents.Droplet.made).getValue());
    }

    @Test
    public void movedPieceReachesServerAndComesBack() throws Exception {
        ThinClientComponents client = join("gameboard", 240, 240);
        GameBoard board = (GameBoard) ThinClientComponents.Droplet.made;
        DcGameBoardComponent c = ((DcGameBoardAdapter) client.adapter).boardComponent;
        // A cell with a colour and no image, on both sides.
        assertNull(c.cellAttributes[0][1].imageName);
        assertNull(board.getCellAttributes(0, 1).getBackgroundImageName());
        // 60 px cells: the piece at 0,1 dragged to 1,2; the server's listener moves it back on the client.
        mouse(c, MouseEvent.MOUSE_PRESSED, 40, 100);
        mouse(c, MouseEvent.MOUSE_DRAGGED, 70, 130);
        mouse(c, MouseEvent.MOUSE_RELEASED, 100, 160);
        assertNotNull(board.getPiece(1, 2));
        assertNull(c.pieces[0][1]);
        assertEquals("piece1.gif", c.pieces[1][2].imageName);
    }
}
