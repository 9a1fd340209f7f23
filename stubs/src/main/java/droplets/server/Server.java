/*
 * Stands in for the native Droplets server, the host that runs the JVM for the Application API
 * (com.dalvavik.api): stubs/native/droplets.c registers the api's native methods and hands each
 * call here as a static method <Class>_<method>(receiver, arguments...). This class keeps what
 * the server keeps (applications, windows and their components with attributes and value,
 * dialogs, documents, variables, settings, log lines), answers from that state, prints what the
 * user of the thin client would see, and makes the calls the server makes back into Java
 * (application start/stop, windows shown, client events) on behalf of a host program or test.
 *
 * Use: Server.load(); Application app = Server.createApplication("my.Factory"); Server.start(app);
 * then Server.click("OK"), Server.type("name", "Ann"), Server.closeDialog(), ... and read the
 * state with Server.component("name").attributes / .value / .commands.
 */
package droplets.server;

import com.dalvavik.api.Application;
import com.dalvavik.api.ApplicationFactory;
import com.dalvavik.api.ApplicationFactory2;
import com.dalvavik.api.Component;
import com.dalvavik.api.UserManager;
import com.dalvavik.api.UserManagerAuthenticator;
import com.dalvavik.api.VariableMap;
import com.dalvavik.api.Window;
import com.dalvavik.api.WorkingDialog;
import com.dalvavik.util.UtBase64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Server {

    /** An application the server runs, with what its client was asked to show or do. */
    public static final class App {
        public final int token;
        public Application application;
        public ApplicationFactory factory;
        public int protocol;
        public int pollTime;
        public String user = "";
        public String authContext;
        /** Whether the application asked for the login (and so hears how it ended). */
        public boolean authRequested;
        public String workingDialog;
        public final Map<String, String> variables = new LinkedHashMap<String, String>();
        public final List<Integer> windows = new ArrayList<Integer>();
        /** Open dialogs, last opened last: { "MsgDlg" or "ErrorDlg", close key, text }. */
        public final LinkedList<String[]> dialogs = new LinkedList<String[]>();
        public final List<String> documents = new ArrayList<String>();
        /** Other requests to the client: menu items, PDFs, droplets, files, dripline alerts. */
        public final List<String> requests = new ArrayList<String>();
        public Window openDialogWindow, sendFileWindow;
        public boolean running;
        App(int token) { this.token = token; }
    }

    /** A window and the tokens of its components in the order they were added. */
    public static final class Win {
        public final int token;
        public int app, mainPanel;
        public Window window;
        public boolean blocking, unique, shown, closed;
        public String title = "", typeString;
        public int[] bounds = { -1, -1, 0, 0 };
        public final List<Integer> components = new ArrayList<Integer>();
        public final List<String> printed = new ArrayList<String>();
        Win(int token) { this.token = token; }
    }

    /** A component: its type, tag, value, attributes, item lists and the commands sent for it. */
    public static final class Comp {
        public final int token;
        public int window, panel;
        public Component component;
        public String type, arg, tag, value;
        public int[] bounds;
        public final Map<String, String> attributes = new LinkedHashMap<String, String>();
        public final Map<String, String[]> lists = new LinkedHashMap<String, String[]>();
        public final List<String> commands = new ArrayList<String>();
        /** All that was sent to the client for it, in order ("name=value", "command name=value", ...). */
        public final List<String> sent = new ArrayList<String>();
        Comp(int token) { this.token = token; }
        public String attribute(String name) { return attributes.get(name); }
        public String toString() { return tag + " " + type + " \"" + value + "\""; }
    }

    public static PrintStream out = System.out;
    public static final Map<Integer, App> apps = new LinkedHashMap<Integer, App>();
    public static final Map<Integer, Win> windows = new LinkedHashMap<Integer, Win>();
    public static final Map<Integer, Comp> components = new LinkedHashMap<Integer, Comp>();
    public static final Map<Integer, Map<String, String>> variableMaps = new HashMap<Integer, Map<String, String>>();
    /** Answers of AppSettings ("prefix/section") and UserManagerSettings ("configuration/prefix/section"). */
    public static final Properties settings = new Properties();
    public static final List<String> log = new ArrayList<String>();
    /** Window state kept by type string between a window's close and its next showing. */
    public static final Map<String, byte[]> stored = new HashMap<String, byte[]>();
    private static final LinkedBlockingQueue<Runnable> posted = new LinkedBlockingQueue<Runnable>();
    private static int nextToken = 1;
    private static boolean loaded;

    private Server() { }

    // ------------------------------------------------------------------ host side

    /** Loads the library the build made: -Ddroplets.native.lib, else ${buildDir}/native/libdroplets.so. */
    public static synchronized void load() {
        load(System.getProperty("droplets.native.lib",
                System.getProperty("buildDir", "target") + "/native/libdroplets.so"));
    }

    public static synchronized void load(String path) {
        if (loaded)
            return;
        System.load(new File(path).getAbsolutePath());
        loaded = true;
        try {
            String file = System.getProperty("droplets.settings");
            if (file != null) {
                InputStream in = new FileInputStream(file);
                settings.load(in);
                in.close();
            }
            // The configuration the server starts the JVM with: its options, then -Ddroplets.config lines.
            StringBuilder options = new StringBuilder();
            for (String o : java.lang.management.ManagementFactory.getRuntimeMXBean().getInputArguments())
                options.append(' ').append(o);
            call(null, cls("com.dalvavik.api.JavaGlobals"), "initialize", new Class[] { String.class },
                    "jvm-options=" + options.toString().trim() + "\n" + System.getProperty("droplets.config", ""));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        out.println("server: " + call(null, cls("com.dalvavik.api.JavaGlobals"), "getJVMInfo", new Class[0]));
    }

    public static Application createApplication(String factoryClass) throws Exception {
        return createApplication((ApplicationFactory) cls(factoryClass).getDeclaredConstructor().newInstance(),
                new HashMap<String, String>());
    }

    /** Creates the application as the server does for a client asking for the factory's droplet. */
    public static Application createApplication(ApplicationFactory factory, Map<String, String> variables) {
        App a = new App(nextToken++);
        apps.put(a.token, a);
        a.factory = factory;
        a.protocol = factory.getPreferredProtocol();
        a.variables.putAll(variables);
        out.println("server: application " + factory.getApplicationName() + " (protocol 0x"
                + Integer.toHexString(a.protocol) + ")");
        VariableMap map = variableMap(a.variables);
        if (factory instanceof ApplicationFactory2 && ((ApplicationFactory2) factory).hasLoginContext(map))
            a.authContext = ((ApplicationFactory2) factory).getLoginContextName(map);
        else if (factory.getRequiresImmediateAuthentication())
            a.authContext = factory.getApplicationName();
        if (a.authContext != null)
            out.println("client: log in to " + a.authContext);
        if (factory.getShowStartupWorkingDialog()) {
            WorkingDialog d = factory.getStartupWorkingDialog();
            a.workingDialog = d.getTitle() + ": " + d.getMessage();
            out.println("client: working dialog " + a.workingDialog);
        }
        factory.createApplication(a.token);
        return a.application;
    }

    /** A variable map of the given variables, as the server hands one to factories and user managers. */
    public static VariableMap variableMap(Map<String, String> variables) {
        int token = nextToken++;
        variableMaps.put(token, variables);
        return new VariableMap(token);
    }

    /** Starts the application and shows the windows it added. */
    public static void start(Application app) {
        App a = app(app);
        call(app, Application.class, "start", new Class[0]);
        a.running = true;
        for (Integer w : new ArrayList<Integer>(a.windows))
            if (!windows.get(w).shown)
                show(windows.get(w).window);
        a.workingDialog = null;
    }

    /** The client asks for a window by class name: the application's window factory makes it, and it is the application's. */
    public static Window openWindow(Application app, String className, String qualifier) {
        Window w = (Window) call(app, Application.class, "invokeWindowFactory",
                new Class[] { String.class, String.class }, className, qualifier);
        if (w == null)
            out.println("server: no window " + className);
        else {
            app(app).windows.add(win(w).token);
            show(w);
        }
        return w;
    }

    /** Builds the window's components, restores its stored state, starts it and sends it to the client. */
    public static void show(Window window) {
        Win w = win(window);
        w.typeString = (String) call(window, Window.class, "invokeGenerateTypeString", new Class[0]);
        call(window, Window.class, "addComponents", new Class[0]);
        w.mainPanel = ((Integer) call(window, Window.class, "getMainPanelToken", new Class[0])).intValue();
        out.println(spec(window));
        w.shown = true;
        byte[] state = stored.get(w.typeString);
        if (state != null)
            call(window, Window.class, "invokeDoRetrieve", new Class[] { byte[].class }, state);
        call(window, Window.class, "invokeStart", new Class[0]);
    }

    /** The window as the client has it. */
    public static String spec(Window window) {
        return (String) call(window, Window.class, "getSpec", new Class[0]);
    }

    /** Closes a window as the client does: its state is stored, it is stopped and its close listeners run. */
    public static void close(Window window) {
        Win w = win(window);
        if (w.closed)
            return;
        w.closed = true;
        byte[] state = (byte[]) call(window, Window.class, "invokeDoStore", new Class[0]);
        if (state != null && w.typeString != null)
            stored.put(w.typeString, state);
        call(window, Window.class, "invokeStop", new Class[0]);
        call(window, Window.class, "onClose", new Class[0]);
        out.println("client: window \"" + w.title + "\" closed");
    }

    /** Ends the application: its windows close, pending dialogs complete, and it is invalidated. */
    public static void stop(Application app) {
        App a = app(app);
        if (!a.running)
            return;
        a.running = false;
        for (Integer w : new ArrayList<Integer>(a.windows))
            close(windows.get(w).window);
        call(app, Application.class, "stop", new Class[0]);
        for (Integer w : a.windows)
            call(windows.get(w).window, cls("com.dalvavik.api.InvalidationEventSource"), "invalidate", new Class[0]);
        call(app, cls("com.dalvavik.api.InvalidationEventSource"), "invalidate", new Class[0]);
        out.println("server: application stopped");
    }

    // ------------------------------------------------------------------ client events

    public static void click(String component) { action(component, "Click", ""); }

    /** The user typed a value into a component. */
    public static void type(String component, String value) {
        Comp c = component(component);
        c.value = value;
        call(c.component, Component.class, "valueChanged", new Class[] { String.class }, value);
    }

    public static void action(String component, String name, String data) {
        call(component(component).component, Component.class, "action", new Class[] { String.class, String.class }, name, data);
    }

    public static void attributeChanged(String component, String name, String value) {
        Comp c = component(component);
        c.attributes.put(name, value);
        call(c.component, Component.class, "attributeChanged", new Class[] { String.class, String.class }, name, value);
    }

    /** The user picked a menu item, by label or tag, from a window's menu bar; false if it has none such. */
    public static boolean menu(Window window, String item) {
        for (Integer t : win(window).components) {
            Comp c = components.get(t);
            if (!c.type.equals("U"))
                continue;
            // The bar's description: per item a line of kind letter, flags and tag ("mi" and a number), then its label.
            String[] lines = c.arg.replace("\\n", "\n").replace("\\\\", "\\").split("\n");
            for (int i = 0; i + 1 < lines.length; i++) {
                String tag = lines[i].replaceFirst("^[A-Z]\\d+", "");
                if (lines[i].matches("[A-Z]\\d+mi\\d+") && (item.equals(tag) || item.equals(lines[i + 1]))) {
                    call(c.component, Component.class, "action", new Class[] { String.class, String.class }, "S", tag);
                    return true;
                }
            }
        }
        return false;
    }

    /** The user closed the dialog opened last; false if the application had none open. */
    public static boolean closeDialog(Application app) {
        App a = app(app);
        if (a.dialogs.isEmpty())
            return false;
        String[] d = a.dialogs.removeLast();
        out.println("client: dialog \"" + d[2] + "\" closed");
        return ((Boolean) call(app, Application.class, "applicationAction",
                new Class[] { String.class, String.class, String.class }, d[0], "Closed", d[1])).booleanValue();
    }

    /**
     * The user logged in (user != null) or cancelled the login; an application that asked for it is
     * told. With a user manager class named by the setting "UserManager", the login is first checked
     * through it in the login context as domain; a refused login is printed and stays open.
     */
    public static boolean authenticate(Application app, String user, String password) {
        App a = app(app);
        String refused = user != null ? refusal(a, user, password) : null;
        if (refused != null) {
            out.println("client: login refused: " + refused);
            return false;
        }
        if (user != null)
            a.user = user;
        a.authContext = null;
        if (a.authRequested) {
            a.authRequested = false;
            call(app, Application.class, "onAuthentication", new Class[] { int.class, String.class },
                    user != null ? 1 : 0, user != null ? user : "");
        }
        return true;
    }

    /** Why the user manager refuses the login, or null if it lets the user in or none is set. */
    private static String refusal(App a, String user, String password) {
        String name = settings.getProperty("UserManager");
        if (name == null)
            return null;
        String domain = a.authContext != null ? a.authContext : "";
        try {
            Constructor<?> c = cls(name).getDeclaredConstructor();
            c.setAccessible(true);
            Object manager = c.newInstance();
            if (manager instanceof UserManagerAuthenticator) {
                int result = ((UserManagerAuthenticator) manager).authenticate(user, password, domain, "localhost",
                        variableMap(a.variables));
                return result == UserManagerAuthenticator.AUTH_SUCCESS ? null
                        : result == UserManagerAuthenticator.AUTH_FAILURE_USER_INVALID ? "unknown user " + user
                        : result == UserManagerAuthenticator.AUTH_FAILURE_PASSWORD_INVALID ? "wrong password" : "failed";
            }
            // No plain password here: the client sends the Base64 of the MD5 digest of its name, the user and the password.
            String stored = ((UserManager) manager).getPassword(user, domain);
            String sent = UtBase64.Encode(MessageDigest.getInstance("MD5").digest(("DcDropletClient" + user + password).getBytes()));
            return stored == null ? "unknown user " + user : stored.equals(sent) ? null : "wrong password";
        } catch (Exception e) {
            return e.toString();
        }
    }

    /** The client polled: the server checks memory and tells the application. */
    public static void poll(Application app) {
        if (!((Boolean) call(null, cls("com.dalvavik.api.JavaGlobals"), "checkMemory", new Class[0])).booleanValue())
            out.println("server: low memory");
        call(app, Application.class, "notifyClientPoll", new Class[0]);
    }

    /** The user chose a file in the open dialog the application asked for. */
    public static void fileChosen(Application app, String path) {
        call(app, Application.class, "notifyFileChosen", new Class[] { Window.class, String.class },
                app(app).openDialogWindow, path);
    }

    /** The file the application sent has arrived; reply is what its URL answered. */
    public static void fileSent(Application app, String reply) {
        call(app, Application.class, "notifyFileSent", new Class[] { Window.class, String.class },
                app(app).sendFileWindow, reply);
    }

    /** A dripline event from the client: type TokenChange or Invoke, data "channel\ncontent". */
    public static boolean dripline(Application app, String type, String data) {
        return ((Boolean) call(app, Application.class, "applicationAction",
                new Class[] { String.class, String.class, String.class }, "Dripline", type, data)).booleanValue();
    }

    /** The server's configuration changed: a parameter as the server hands it to the JVM. */
    public static void configure(String key, String value) {
        call(null, cls("com.dalvavik.api.JavaGlobals"), "setConfigParameter", new Class[] { String.class, String.class }, key, value);
    }

    /** Runs the events the application posted, waiting up to waitMillis for the first. */
    public static int runPostedEvents(long waitMillis) throws InterruptedException {
        int n = 0;
        Runnable r = posted.poll(waitMillis, TimeUnit.MILLISECONDS);
        for (; r != null; r = posted.poll(), n++)
            r.run();
        return n;
    }

    // ------------------------------------------------------------------ state lookups

    public static App app(Application app) {
        for (App a : apps.values())
            if (a.application == app)
                return a;
        throw new IllegalArgumentException("unknown application");
    }

    public static Win win(Window window) {
        for (Win w : windows.values())
            if (w.window == window)
                return w;
        throw new IllegalArgumentException("unknown window");
    }

    public static Comp comp(Component component) {
        for (Comp c : components.values())
            if (c.component == component)
                return c;
        throw new IllegalArgumentException("unknown component");
    }

    /** A component of an open window by scripting name, tag or value (a button's label). */
    public static Comp component(String name) {
        Comp byValue = null;
        for (Comp c : components.values()) {
            Win w = windows.get(c.window);
            if (w == null || w.closed)
                continue;
            if (name.equals(c.attributes.get("$n")) || name.equals(c.tag))
                return c;
            if (byValue == null && name.equals(c.value))
                byValue = c;
        }
        if (byValue == null)
            throw new IllegalArgumentException("no component " + name);
        return byValue;
    }

    // ------------------------------------------------------------------ Application natives

    public static void Application_BaseSetAppReference(Object self, int token, Application app) {
        App a = apps.get(token);
        if (a == null)
            apps.put(token, a = new App(token));
        a.application = app;
    }

    public static void Application_BaseAddWindow(Object self, int token, int window) {
        apps.get(token).windows.add(window);
        windows.get(window).app = token;
        if (apps.get(token).running)
            show(windows.get(window).window);
    }

    public static void Application_BaseMessageBox(Object self, int token, String title, String message) {
        apps.get(token).dialogs.add(new String[] { "MsgDlg", title + message, title + ": " + message });
        out.println("client: message box \"" + title + ": " + message + "\"");
    }

    public static void Application_BaseShowErrorDialog(Object self, int token, String message) {
        apps.get(token).dialogs.add(new String[] { "ErrorDlg", message, message });
        out.println("client: error dialog \"" + message + "\"");
    }

    public static void Application_BaseShowWorkingDialog(Object self, int token, String headline, String message, boolean retry) {
        apps.get(token).workingDialog = headline + ": " + message;
        out.println("client: working dialog \"" + headline + ": " + message + "\"" + (retry ? " [Retry]" : ""));
    }

    public static void Application_BaseCloseWorkingDialog(Object self, int token) {
        apps.get(token).workingDialog = null;
        out.println("client: working dialog closed");
    }

    public static void Application_BaseExecuteDropletMenuItem(Object self, int token, String item) {
        App a = apps.get(token);
        a.requests.add("menu " + item);
        out.println("client: droplet menu " + item);
        if (item.equals("Exit") || item.equals("LogOffExit"))
            stop(a.application);
    }

    public static String Application_BaseGetAuthenticatedUserName(Object self, int token) {
        return apps.get(token).user;
    }

    public static void Application_BaseReportServerError(Object self, int token, String error) {
        request(token, "server error " + error);
    }

    public static void Application_BaseSaveUrlToFile(Object self, int token, String url, String file) {
        request(token, "save " + url + " to " + file);
    }

    public static void Application_BaseShowOpenDialog(Object self, int token, int window) {
        apps.get(token).openDialogWindow = windows.get(window).window;
        request(token, "open dialog");
    }

    public static void Application_BaseSendFile(Object self, int token, int window, String path, int method, String url) {
        apps.get(token).sendFileWindow = windows.get(window).window;
        request(token, "send file " + path + " to " + url + " (method " + method + ")");
    }

    public static String Application_BaseGetVariableValue(Object self, int token, String name, String def) {
        String v = apps.get(token).variables.get(name);
        return v != null ? v : def;
    }

    public static void Application_BaseRequestAuthentication(Object self, int token, String context) {
        apps.get(token).authContext = context;
        apps.get(token).authRequested = true;
        out.println("client: log in to " + context);
    }

    public static void Application_BasePostEvent(Object self, int token, Runnable event) {
        posted.add(event);
    }

    public static void Application_BaseShowDocument(Object self, int token, String url, String target) {
        apps.get(token).documents.add(url + " " + target);
        out.println("client: show document " + url + " in " + target);
    }

    public static void Application_BasePrintPdf(Object self, int token, String path) {
        request(token, "print pdf " + path);
    }

    public static void Application_BaseStartDroplet(Object self, int token, String id, int destination,
            String variables, String context, String popup, String returnTo) {
        request(token, "start droplet " + Arrays.asList(id, destination, variables, context, popup, returnTo));
    }

    public static int Application_BaseGetPollTime(Object self, int token) {
        return apps.get(token).pollTime;
    }

    public static int Application_BaseGetProtocolVersion(Object self, int token) {
        return apps.get(token).protocol;
    }

    public static void Application_BaseSetPollTime(Object self, int token, int pollTime) {
        apps.get(token).pollTime = pollTime;
    }

    public static void Application_BaseRegisterDriplineChannel(Object self, int token, String channel, String version,
            String displayName, String icon, String channelToken, boolean canChangeToken) {
        request(token, "dripline channel " + Arrays.asList(channel, version, displayName, icon, channelToken, canChangeToken));
    }

    public static void Application_BaseAlertWithIcon(Object self, int token, String channel, String tooltip,
            String icon, String animTarget, String channelToken) {
        request(token, "dripline icon " + Arrays.asList(channel, tooltip, icon, animTarget, channelToken));
    }

    public static void Application_BaseAlertWithAnimatedIcons(Object self, int token, String channel, String tooltip,
            int count, String icon, String animTarget, String channelToken) {
        request(token, "dripline icons " + Arrays.asList(channel, tooltip, count, icon, animTarget, channelToken));
    }

    public static void Application_BaseHideIcon(Object self, int token, String channel) {
        request(token, "dripline hide " + Arrays.asList(channel));
    }

    public static void Application_BaseAlertWithPopup(Object self, int token, String channel, String tooltip,
            String icon, String animTarget, int height, String url, String channelToken) {
        request(token, "dripline popup " + Arrays.asList(channel, tooltip, icon, animTarget, height, url, channelToken));
    }

    public static void Application_BaseAlertWithBringToFront(Object self, int token, String channel, String tooltip) {
        request(token, "dripline front " + Arrays.asList(channel, tooltip));
    }

    public static void Application_BaseShowIcon(Object self, int token, String channel, String icon,
            String animTarget, String channelToken) {
        request(token, "dripline show " + Arrays.asList(channel, icon, animTarget, channelToken));
    }

    public static void Application_BaseSetDriplineChannelToken(Object self, int token, String channel, String channelToken) {
        request(token, "dripline token " + Arrays.asList(channel, channelToken));
    }

    private static void request(int token, String what) {
        apps.get(token).requests.add(what);
        out.println("client: " + what);
    }

    // ------------------------------------------------------------------ Window natives

    public static int Window_BaseCreateWindow(Object self, int app, boolean blocking, boolean unique) {
        Win w = new Win(nextToken++);
        w.app = app;
        w.window = (Window) self;
        w.blocking = blocking;
        w.unique = unique;
        windows.put(w.token, w);
        return w.token;
    }

    public static int Window_BaseCreatePageWindow(Object self, int app, String title, int parent, int binderPanel) {
        int token = Window_BaseCreateWindow(self, app, false, false);
        windows.get(token).title = title;
        return token;
    }

    public static void Window_BaseAddComponent(Object self, int token, int component) {
        Window_BaseAddComponentToPanel(self, token, 0, component);
    }

    public static void Window_BaseAddComponentToPanel(Object self, int token, int panel, int component) {
        Comp c = components.get(component);
        c.panel = panel;
        windows.get(token).components.add(component);
        call(c.component, Component.class, "setAddedToWindow", new Class[] { boolean.class }, true);
    }

    public static void Window_BaseRelease(Object self, int token) {
        windows.get(token).closed = true;
    }

    public static void Window_BaseClose(Object self, int token) {
        close(windows.get(token).window);
    }

    public static void Window_BaseFlush(Object self, int token) {
        out.println("client: window \"" + windows.get(token).title + "\" updated");
    }

    public static void Window_BaseReset(Object self, int token) {
        for (Integer c : windows.get(token).components)
            Component_BaseReset(null, c);
    }

    public static void Window_BaseLocate(Object self, int token, int x, int y, int width, int height) {
        windows.get(token).bounds = new int[] { x, y, width, height };
    }

    public static void Window_BaseSetTitle(Object self, int token, String title) {
        windows.get(token).title = str(title);
    }

    public static String Window_BaseGetTitle(Object self, int token) {
        return windows.get(token).title;
    }

    public static Component Window_BaseGetComponentByName(Object self, int token, String name) {
        for (Integer t : windows.get(token).components) {
            Comp c = components.get(t);
            if (name.equals(c.tag) || name.equals(c.attributes.get("$n")))
                return c.component;
        }
        return null;
    }

    public static int Window_BaseGetProtocolVersion(Object self, int token) {
        return apps.get(windows.get(token).app).protocol;
    }

    /** The window as sent to the client: a title line, then each component's specification. */
    public static String Window_BaseGetSpec(Object self, int token) {
        Win w = windows.get(token);
        StringBuilder b = new StringBuilder("window \"" + w.title + "\"" + (w.blocking ? " main" : "")
                + " at " + w.bounds[0] + "," + w.bounds[1] + " " + w.bounds[2] + "x" + w.bounds[3]);
        for (Integer t : w.components) {
            String spec = (String) call(components.get(t).component, Component.class, "getSpecification", new Class[0]);
            if (spec.length() > 0)
                b.append("\n  ").append(spec);
        }
        return b.toString();
    }

    public static void Window_BasePrint(Object self, int token, String message) {
        windows.get(token).printed.add(message);
        out.println("client: print " + message);
    }

    // ------------------------------------------------------------------ Component natives

    public static int Component_BaseCreateComponent(Object self, String type, int left, int top, int width,
            int height, String arg, int window) {
        Comp c = new Comp(nextToken++);
        c.component = (Component) self;
        c.type = type;
        c.arg = c.value = str(arg);
        c.tag = "c" + c.token;
        c.bounds = new int[] { left, top, width, height };
        c.window = window;
        components.put(c.token, c);
        return c.token;
    }

    /** type tag [in panel] at left,top widthxheight "value" name=value ... */
    public static String Component_BaseGetSpecification(Object self, int token) {
        Comp c = components.get(token);
        StringBuilder b = new StringBuilder(c.type + " " + c.tag);
        if (c.panel != 0)
            b.append(" in ").append(components.get(c.panel).tag);
        b.append(" at ").append(c.bounds[0]).append(',').append(c.bounds[1]).append(' ')
                .append(c.bounds[2]).append('x').append(c.bounds[3]).append(" \"").append(c.value).append('"');
        if (!c.arg.equals(c.value))
            b.append(" arg=\"").append(c.arg).append('"');
        for (Map.Entry<String, String> e : c.attributes.entrySet())
            b.append(' ').append(e.getKey()).append('=').append(e.getValue());
        for (Map.Entry<String, String[]> e : c.lists.entrySet())
            b.append(' ').append(e.getKey()).append('=').append(Arrays.asList(e.getValue()));
        return b.toString();
    }

    public static boolean Component_BaseSetAttribute(Object self, int token, String name, String init, String value) {
        Comp c = components.get(token);
        value = str(value);
        boolean changed = !value.equals(c.attributes.put(name, value));
        if (changed)
            sent(c, name + "=" + value);
        return changed;
    }

    /** Kept for the component without being sent to the client. */
    public static boolean Component_BaseStoreAttribute(Object self, int token, String name, String value, String tag) {
        return !str(value).equals(components.get(token).attributes.put(name, str(value)));
    }

    public static void Component_BaseSendCommandAttribute(Object self, int token, String name, String value) {
        Comp c = components.get(token);
        c.commands.add(name + "=" + str(value));
        sent(c, "command " + name + "=" + value);
    }

    public static String Component_BaseGetAttribute(Object self, int token, String name, String nullSpec) {
        String v = components.get(token).attributes.get(name);
        return v != null ? v : nullSpec;
    }

    public static void Component_BaseReset(Object self, int token) {
        Comp c = components.get(token);
        c.value = "";
        c.commands.clear();
    }

    public static String Component_BaseGetValue(Object self, int token) {
        return components.get(token).value;
    }

    public static boolean Component_BaseSetValue(Object self, int token, String value, boolean submit) {
        Comp c = components.get(token);
        c.value = str(value);
        sent(c, "value \"" + value + "\"");
        return true;
    }

    public static void Component_BaseSetScriptingName(Object self, int token, String name) {
        components.get(token).attributes.put("$n", name);
    }

    public static String Component_BaseGetTag(Object self, int token) {
        return components.get(token).tag;
    }

    public static void Component_BaseSetTag(Object self, int token, String tag) {
        components.get(token).tag = tag;
    }

    public static void Component_BaseSetArg(Object self, int token, String arg) {
        components.get(token).arg = str(arg);
    }

    public static void Component_BaseDelete(Object self, int token) {
        Comp c = components.remove(token);
        if (windows.containsKey(c.window))
            windows.get(c.window).components.remove(Integer.valueOf(token));
    }

    public static void Component_BaseSetItemListAttribute(Object self, int token, String name, String[] values) {
        Comp c = components.get(token);
        c.lists.put(name, values);
        sent(c, name + "=" + Arrays.asList(values));
    }

    /** The server passes a null string on as an empty one. */
    private static String str(String s) {
        return s != null ? s : "";
    }

    /** A change the client sees at once, printed once the window is shown. */
    private static void sent(Comp c, String what) {
        c.sent.add(what);
        Win w = windows.get(c.window);
        if (w != null && w.shown && !w.closed)
            out.println("client: " + c.tag + (c.attributes.containsKey("$n") ? " (" + c.attributes.get("$n") + ")" : "")
                    + " " + what);
    }

    // ------------------------------------------------------------------ other natives

    public static String VariableMap_BaseGetValue(Object self, int token, String name, String def) {
        String v = variableMaps.get(token).get(name);
        return v != null ? v : def;
    }

    public static void VariableMap_BaseSetVarReference(Object self, int token, VariableMap map) {
        if (!variableMaps.containsKey(token))
            variableMaps.put(token, new HashMap<String, String>());
    }

    public static String AppSettings_getSetting(Object cls, String prefix, String section, boolean clientSpecific, String def) {
        return settings.getProperty(prefix + "/" + section, def);
    }

    public static String UserManagerSettings_getSetting(Object cls, String configuration, String prefix, String section,
            boolean clientSpecific, String def) {
        return settings.getProperty(configuration + "/" + prefix + "/" + section, def);
    }

    private static final String[] PRIORITIES = { "DEBUG", "ERROR", "INFO", "WARNING" };

    public static void DropletLog_NativeWriteToLog(Object self, int priority, String tag, String message) {
        String line = (priority >= 0 && priority < 4 ? PRIORITIES[priority] : "" + priority) + " " + tag + ": " + message;
        log.add(line);
        out.println("log: " + line);
    }

    // ------------------------------------------------------------------ calls into the api

    private static Class<?> cls(String name) {
        try {
            return Class.forName(name, true, Server.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(name);
        }
    }

    /** Calls a (package-private) callback as the server does; its exceptions come through unwrapped. */
    private static Object call(Object target, Class<?> cls, String name, Class<?>[] types, Object... args) {
        try {
            Method m = cls.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            if (t instanceof Error)
                throw (Error) t;
            throw new RuntimeException(t);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
