/*
 * Builds the shop application: a window factory that makes a NoteWindow only when asked for
 * NoteWindow's fully qualified class name, a dripline listener that logs every invoke, and a
 * ShopWindow added as its window.
 */
package examples.app;

import com.dalvavik.api.Application;
import com.dalvavik.api.ApplicationFactoryDefaults;
import com.dalvavik.api.Window;
import com.dalvavik.api.WindowFactory;
import com.dalvavik.api.event.DriplineInvokeEvent;
import com.dalvavik.api.event.DriplineInvokeListener;
import com.dalvavik.api.util.Log;

/** A small droplet for examples.DropletHost: a shopping list with a table, a menu and a dripline listener. */
public class ShopFactory extends ApplicationFactoryDefaults {
    public String getApplicationName() {
        return "Shop";
    }

    public Application createApplication(int appToken) {
        Application app = new Application(appToken);
        app.setWindowFactory(new WindowFactory() {
            public Window createWindow(Application application, String className, String userQualifier) {
                // The qualifier becomes the note text; any other class name yields null, so no
                // window is made.
                return className.equals(NoteWindow.class.getName()) ? new NoteWindow(application, userQualifier) : null;
            }
        });
        app.getDripline().addDriplineInvokeListener(new DriplineInvokeListener() {
            public void handleDriplineInvoke(DriplineInvokeEvent e) {
                // Logs the channel id together with the arguments the invoke carried.
                Log.info("dripline " + e.getDriplineChannelId() + ": " + e.getArgs());
            }
        });
        app.addWindow(new ShopWindow(app));
        return app;
    }

    public int getPreferredProtocol() {
        // The preferred and the minimum supported protocol return the same value.
        return 0x22100;
    }

    public int getMinSupportedProtocol() {
        return 0x22100;
    }
}
