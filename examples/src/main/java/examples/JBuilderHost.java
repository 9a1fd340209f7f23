package examples;

import com.borland.primetime.ide.Browser;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.Manifest;

import javax.swing.SwingUtilities;

/**
 * Does JBuilder's part for the Droplets OpenTools: reads the OpenTools entries of every manifest
 * on the class path (Core before UI), starts each class named there through its
 * initOpenTool(major, minor) with OpenTools version 4.0, then shows the browser with the menus,
 * tool bar and gallery they registered.
 */
public class JBuilderHost {
    static final String[] CATEGORIES = {"OpenTools-Core", "OpenTools-UI"};

    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                startOpenTools();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            new Browser().setVisible(true);
        });
    }

    public static void startOpenTools() throws Exception {
        for (String category : CATEGORIES) {
            for (Enumeration<URL> e = JBuilderHost.class.getClassLoader().getResources("META-INF/MANIFEST.MF"); e.hasMoreElements(); ) {
                try (InputStream in = e.nextElement().openStream()) {
                    String tools = new Manifest(in).getMainAttributes().getValue(category);
                    for (String name : tools == null ? new String[0] : tools.trim().split("\\s+"))
                        Class.forName(name).getMethod("initOpenTool", byte.class, byte.class).invoke(null, (byte) 4, (byte) 0);
                }
            }
        }
    }
}
