package examples;

import com.dalvavik.api.Application;
import com.dalvavik.api.ApplicationFactory;
import com.dalvavik.api.Window;
import droplets.server.Server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the native server's part for one droplet: loads the server stand-in, creates the
 * application from its factory, starts it (showing its main window) and passes the user's client
 * events, read from stdin, back through the callbacks. Arguments: factory class, then name=value
 * variables. Commands: click C | type C VALUE | action C NAME [DATA] | attr C NAME VALUE |
 * menu ITEM | close-dialog | login USER [PASSWORD] | cancel-login | poll | choose-file PATH | file-sent REPLY |
 * open CLASS [QUALIFIER] | close TITLE | dripline TYPE CHANNEL CONTENT | show | quit
 */
public class DropletHost {
    static Application app;

    public static void main(String[] args) throws Exception {
        Server.load();
        Map<String, String> variables = new HashMap<String, String>();
        for (int i = 1; i < args.length; i++)
            variables.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        app = Server.createApplication((ApplicationFactory) Class.forName(args[0]).getDeclaredConstructor().newInstance(), variables);
        Server.start(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; Server.app(app).running && (line = in.readLine()) != null; ) {
            String[] w = line.trim().split(" ", 4);
            try {
                command(w, line.trim());
                Server.runPostedEvents(50);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        Server.stop(app);
    }

    static void command(String[] w, String line) {
        String rest = w.length > 1 ? line.substring(line.indexOf(' ') + 1) : "";
        String c = w[0];
        if (c.equals("click")) Server.click(rest);
        else if (c.equals("type")) Server.type(w[1], line.split(" ", 3).length > 2 ? line.split(" ", 3)[2] : "");
        else if (c.equals("action")) Server.action(w[1], w[2], w.length > 3 ? w[3] : "");
        else if (c.equals("attr")) Server.attributeChanged(w[1], w[2], w[3]);
        else if (c.equals("menu")) { if (!Server.menu(top(), rest)) System.out.println("no menu item " + rest); }
        else if (c.equals("close-dialog")) { if (!Server.closeDialog(app)) System.out.println("no dialog handled"); }
        else if (c.equals("login")) Server.authenticate(app, w[1], w.length > 2 ? w[2] : "");
        else if (c.equals("cancel-login")) Server.authenticate(app, null, null);
        else if (c.equals("poll")) Server.poll(app);
        else if (c.equals("choose-file")) Server.fileChosen(app, rest);
        else if (c.equals("file-sent")) Server.fileSent(app, rest);
        else if (c.equals("open")) Server.openWindow(app, w[1], w.length > 2 ? w[2] : "");
        else if (c.equals("close")) close(rest);
        else if (c.equals("dripline")) Server.dripline(app, w[1], w[2] + "\n" + w[3]);
        else if (c.equals("show")) { for (Server.Win x : Server.windows.values()) if (x.shown && !x.closed) System.out.println(Server.spec(x.window)); }
        else if (c.equals("quit")) Server.stop(app);
        else if (c.length() > 0) System.out.println("unknown command " + c);
    }

    /** The window opened last that is still open. */
    static Window top() {
        Window top = null;
        for (Server.Win x : Server.windows.values())
            if (x.shown && !x.closed)
                top = x.window;
        return top;
    }

    /** The user closes a window by its title; closing the main window ends the droplet. */
    static void close(String title) {
        for (Server.Win x : Server.windows.values())
            if (x.shown && !x.closed && x.title.equals(title)) {
                if (x.blocking) Server.stop(app); else Server.close(x.window);
                return;
            }
        System.out.println("no window " + title);
    }
}
