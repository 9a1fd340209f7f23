/*
 * Drives the Swing wizard frames the way a user would, then checks the files that Finish writes.
 * Each test fills and finishes a frame inside one invokeAndWait call. It then treats a frame that
 * is no longer displayable as a finished wizard and uses any visible message text as the failure
 * message. find walks component trees depth-first. The about box is opened through its main method
 * on its own thread. The test waits for the box to show, checks its product label against the
 * properties, closes it and expects main to return.
 */
package com.dalvavik.projectwizard.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvavik.projectwizard.DlgAboutDroplets;
import com.dalvavik.utils.DropletParamsFileParser;
import com.dalvavik.utils.ProjectInfo;
import com.dalvavik.utils.PropertiesReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** P1, P3 and P5: the wizard frames filled and finished as a user does, and the about box. */
public class WizardGuiTest {

    /**
     * Unlike a search that stops at matches, this one descends into matching containers too. It
     * fills and returns the list it is given.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    static List<JTextField> fields(JFrame frame) {
        return find(frame.getContentPane(), JTextField.class, new ArrayList<>());
    }

    static void press(JFrame frame, String text) {
        // Clicks the first button whose text matches. If no button matches, get throws.
        find(frame.getContentPane(), AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> b.getText().equals(text)).findFirst().get().doClick();
    }

    /** The text as typed: the field's key listeners see the last key go up. */
    static void type(JTextField field, String text) {
        field.setText(text);
        // Sends a KEY_RELEASED event with VK_UNDEFINED and the last character. Empty text would
        // throw, because charAt would get index -1.
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1)));
    }

    /** The shown error, if Finish left the frame open. */
    static String error(JFrame frame) {
        StringBuilder s = new StringBuilder();
        // Text areas and other text components that are not fields, and only the visible ones,
        // count as the message area.
        find(frame.getContentPane(), JTextComponent.class, new ArrayList<>()).stream()
                .filter(t -> !(t instanceof JTextField) && t.isVisible()).forEach(t -> s.append(t.getText()));
        return s.toString();
    }

    @Test
    public void projectWizardFinishWritesWholeProject() throws Exception {
        File root = Files.createTempDirectory("wizardgui").toFile();
        ProjectSetupWizardFrame frame = new ProjectSetupWizardFrame();
        // Everything runs on the event thread in one call, so each press has finished switching
        // pages before the next fields are read.
        SwingUtilities.invokeAndWait(() -> {
            frame.invokeWizard();
            List<JTextField> page1 = fields(frame);
            type(page1.get(0), "Shop");                     // factory, window and package follow the name
            page1.get(2).setText(root.getPath());
            press(frame, "Next >");
            List<JTextField> page2 = fields(frame);        // width, height
            page2.get(0).setText("300");
            press(frame, "Finish");
        });
        // Finish disposes the frame on success. If the frame is still displayable, the shown error
        // becomes the assertion message.
        assertFalse(error(frame), frame.isDisplayable());
        File project = new File(root, "Shop");
        // Only a name was typed, so the package is expected to be com.mypackage.shop.
        for (String f : new String[] { "src/com/mypackage/shop/ShopAppFactory.java", "src/com/mypackage/shop/ShopMainWindow.java",
                "Droplets/Shop.drp", "Droplets/Shop.html", "config/Shop.reg", "config/readme.html", "build/build.bat",
                "web/iisroot/Shop/params.txt", "classes", "lib" }) {
            assertTrue(f, new File(project, f).exists());
        }
        assertEquals("300", new DropletParamsFileParser(new File(project, "web/iisroot/Shop/params.txt").getPath()).getWidth());
    }

    @Test
    public void windowWizardFinishWritesWindowInPackage() throws Exception {
        File root = Files.createTempDirectory("wizardgui").toFile();
        assertTrue(new File(root, "Shop/src").mkdirs());     // a project with its source folder
        CreateWindowWizardFrame frame = new CreateWindowWizardFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.invokeWizard();
            List<JTextField> f = fields(frame);            // project, root, source, package, class, title, width, height
            f.get(0).setText("Shop");
            f.get(1).setText(root.getPath());
            f.get(3).setText("com.acme.shop");
            f.get(4).setText("Basket");
            press(frame, "Finish");
        });
        assertFalse(error(frame), frame.isDisplayable());
        assertTrue(new File(root, "Shop/src/com/acme/shop/Basket.java").isFile());
    }

    /**
     * The timeout bounds the wait loop below, which would otherwise spin forever if the box never
     * shows.
     */
    @Test(timeout = 30000)
    public void aboutBoxShowsProductAndVersion() throws Exception {
        // main runs on its own thread, and the test expects that thread to end once the box is
        // closed.
        Thread main = new Thread(() -> DlgAboutDroplets.main(new String[0]));
        main.start();
        DlgAboutDroplets about = null;
        // Polls every 50 ms until a showing instance of the about dialog appears.
        while (about == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof DlgAboutDroplets && w.isShowing()) about = (DlgAboutDroplets) w;
            }
        }
        PropertiesReader props = PropertiesReader.get();
        String product = (ProjectInfo.isGuiDesignerEnabled() ? "Droplets User Interface Designer" : "Droplets Project Wizard")
                + "   Version " + props.getProperty("ProjectWizardMajorVersion") + "." + props.getProperty("ProjectWizardMinorVersion");
        // Fails with the built text if either version property is missing, because concatenation
        // would then contain "null".
        assertFalse(product, product.contains("null"));
        assertTrue(find(about.getContentPane(), JLabel.class, new ArrayList<>()).stream().anyMatch(l -> product.equals(l.getText())));
        DlgAboutDroplets shown = about;
        // Clicks the first button in the dialog on the event thread to close it.
        SwingUtilities.invokeAndWait(() -> find(shown.getContentPane(), AbstractButton.class, new ArrayList<>()).get(0).doClick());
        main.join(10000);
        // main must have returned within 10 seconds of the click.
        assertFalse(main.isAlive());
    }
}
