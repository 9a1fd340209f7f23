/*
 * Drives application API features through the static hooks of the Server class. Each test builds
 * an Application, mostly through NativeServerJobsTest.run, then plays client input with
 * Server.type, openWindow, dripline or poll and checks component state, Server records and the
 * shared NativeServerJobsTest.events list. That list is cleared by run, or by hand in the factory
 * test, so each expected string covers only that test's events. Server.load runs once before the
 * tests, and most tests end with Server.stop.
 */
package com.dalvavik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvavik.api.event.ValueChangeListener;
import com.dalvavik.api.security.EncryptionProviderAdapter;
import com.dalvavik.api.util.AppSettings;
import com.dalvavik.api.util.Log;
import com.dalvavik.api.util.ParseTable;

import droplets.server.Server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** Application API jobs A1, A4, A9, A11 and A13 on the native server stand-in. */
public class ApiJobsTest {

    /**
     * Appends "value " plus the new value to the shared list, so an assertion such as "[value 42]"
     * checks the whole sequence of value changes since the list was last cleared.
     */
    static final ValueChangeListener RECORD = e -> NativeServerJobsTest.events.add("value " + e.getNewValue());

    @BeforeClass
    public static void loadServer() {
        // Server output goes to a buffer nobody reads, which keeps loading quiet; the low-memory
        // test swaps in its own stream to capture it.
        Server.out = new PrintStream(new ByteArrayOutputStream());
        Server.load();
    }

    /** A droplet factory as a project has one, created by class name as the server does. */
    public static class BootFactory extends ApplicationFactoryDefaults {
        public String getApplicationName() { return "Boot"; }
        /**
         * Preferred and minimum protocol are the same value that the factory in
         * NativeServerJobsTest.run returns.
         */
        public int getPreferredProtocol() { return 0x22100; }
        public int getMinSupportedProtocol() { return 0x22100; }
        public Application createApplication(int token) {
            Application app = new Application(token);
            // Only the class name "Note" yields a window; any other name gets null, which the test
            // checks with "Other".
            app.setWindowFactory((a, cls, qualifier) -> cls.equals("Note") ? new BootWindow(a, false, "Note") : null);
            // Added with main set to true, which makes this the window whose close the test
            // expects to stop the application.
            app.addWindow(new BootWindow(app, true, "Main"));
            return app;
        }
    }

    static class BootWindow extends Frame {
        BootWindow(Application a, boolean main, String title) { super(a, main); setTitle(title); }
        protected void addAllComponents() { addComponent(new Label(new LayoutPlacement(0, 0, 50, 20), getTitle(), this)); }
        /**
         * Records "start <title>", so the events list shows the order in which windows start: Main
         * on Server.start, Note when it is opened.
         */
        protected void start() { NativeServerJobsTest.events.add("start " + getTitle()); }
    }

    @Test
    public void factoryBootsApplicationAndMainWindowCloseStopsIt() throws Exception {
        NativeServerJobsTest.events.clear();
        Application app = Server.createApplication(BootFactory.class.getName());
        Server.start(app);
        Window note = Server.openWindow(app, "Note", "");
        assertNull(Server.openWindow(app, "Other", ""));
        assertEquals("[start Main, start Note]", NativeServerJobsTest.events.toString());
        // Takes the first window id of the application's record, then looks up that window's
        // record to reach the Window object.
        Window main = Server.windows.get(Server.app(app).windows.get(0)).window;
        assertTrue(main.isMainWindow());
        // Closing the main window is expected to stop the application, close the other open window
        // and leave the application no longer valid.
        main.close();
        assertFalse(Server.app(app).running);
        assertTrue(Server.win(main).closed);
        assertTrue(Server.win(note).closed);
        assertFalse(app.isValid());
    }

    @Test
    public void typedFieldsTakeClientInput() {
        final ParseTable table = new ParseTable();
        table.add("private", "Private", 1);
        table.add("public", "Public", 2);
        Application app = NativeServerJobsTest.run(w -> {
            IntField i = new IntField(new LayoutPlacement(0, 0, 50, 20), w);
            i.setScriptingName("int");
            i.addValueChangeListener(RECORD);
            DoubleField d = new DoubleField(new LayoutPlacement(0, 1, 50, 20), w);
            d.setScriptingName("double");
            DateField date = new DateField(new LayoutPlacement(0, 2, 50, 20), w);
            date.setScriptingName("date");
            date.setLocale(Locale.US);
            EnumField e = new EnumField(new LayoutPlacement(0, 3, 50, 20), table, w);
            e.setScriptingName("enum");
            for (Component c : new Component[] { i, d, date, e })
                w.addComponent(c);
        });
        // Each call delivers text as client input to the component with that scripting name.
        Server.type("int", "42");
        Server.type("double", "2.5");
        Server.type("date", "3/4/2021");
        // "riv" occurs in the label Private but not in Public, and the field settles on Private,
        // whose value is 1.
        Server.type("enum", "riv");
        IntField i = (IntField) Server.component("int").component;
        assertEquals(42, i.getInt());
        // Only the int field has RECORD attached, so exactly one value event is expected.
        assertEquals("[value 42]", NativeServerJobsTest.events.toString());
        assertEquals(2.5, ((DoubleField) Server.component("double").component).getDouble(), 0);
        assertEquals("2021-03-04", new SimpleDateFormat("yyyy-MM-dd").format(((DateField) Server.component("date").component).getDate()));
        // The US locale reads "3/4/2021" month first, and the client is sent the date as "Thu 4
        // Mar 2021".
        assertEquals("Thu 4 Mar 2021", Server.component("date").value);
        assertEquals(1, ((EnumField) Server.component("enum").component).getEnum());
        assertEquals("Private", Server.component("enum").value);
        // Clearing the enum leaves the text shown.
        ((EnumField) Server.component("enum").component).setEnum(null);
        assertEquals("Private", Server.component("enum").value);
        // Text that is no int leaves the value, shows the error colour and fires nothing.
        Server.type("int", "4x");
        assertEquals(42, i.getInt());
        assertEquals(i.getErrorFontColor().getSpec(), Server.component("int").attribute("fc"));
        assertEquals("[value 42]", NativeServerJobsTest.events.toString());
        Server.stop(app);
    }

    @Test
    public void enumFieldOffersChoiceForAmbiguousInput() {
        final ParseTable table = new ParseTable();
        table.add("private", "Private", 1);
        table.add("protected", "Protected", 3);
        Application app = NativeServerJobsTest.run(w -> {
            EnumField e = new EnumField(new LayoutPlacement(0, 0, 50, 20), table, w);
            e.setScriptingName("choice");
            e.addValueChangeListener(RECORD);
            w.addComponent(e);
        });
        // "pr" starts both Private and Protected, so instead of a value the field opens a choice
        // list in a new window.
        Server.type("choice", "pr");
        Server.Comp list = null;
        // The last List component in a window that is still open is taken as the choice list.
        for (Server.Comp c : Server.components.values())
            if (c.component instanceof List && !Server.windows.get(c.window).closed)
                list = c;
        assertEquals("[Private, Protected]", Arrays.toString(list.lists.get("items")));
        // Typing an item into the list closes its window and sets the enum to that item's value,
        // 3, firing one value event.
        Server.type(list.tag, "Protected");
        assertTrue(Server.windows.get(list.window).closed);
        assertEquals(3, ((EnumField) Server.component("choice").component).getEnum());
        assertEquals("Protected", Server.component("choice").value);
        assertEquals("[value Protected]", NativeServerJobsTest.events.toString());
        Server.stop(app);
    }

    @Test
    public void driplineChannelAlertsAndClientEvents() {
        Application app = NativeServerJobsTest.run(w -> { });
        Dripline d = app.getDripline();
        d.registerChannel("news", "1.0", "News", "news.gif", "t1", true);
        d.alertWithIcon("news", "Headline", "alert.gif", "ding.wav", "story7");
        // The registration and the alert are each recorded as one request, in call order, with
        // their arguments as given.
        assertEquals("[dripline channel [news, 1.0, News, news.gif, t1, true], dripline icon [news, Headline, alert.gif, ding.wav, story7]]",
                Server.app(app).requests.toString());
        d.addDriplineInvokeListener(e -> NativeServerJobsTest.events.add("invoke " + e.getDriplineChannelId() + ":" + e.getArgs()));
        d.addTokenChangeListener("t1", e -> NativeServerJobsTest.events.add("token " + e.getToken()));
        // The first line of the payload is the channel id and the remaining lines are the args, so
        // the listener sees "news" and "story7\nmore".
        assertTrue(Server.dripline(app, "Invoke", "news\nstory7\nmore"));
        assertTrue(Server.dripline(app, "TokenChange", "t1\nv2"));
        // Setting a token locally both fires the token listener with v3 and adds a third request,
        // index 2, for the client.
        d.setChannelToken("t1", "v3");
        assertEquals("[invoke news:story7\nmore, token v2, token v3]", NativeServerJobsTest.events.toString());
        assertEquals("dripline token [t1, v3]", Server.app(app).requests.get(2));
        Server.stop(app);
    }

    /** An encryption provider that the application uses as its encryptor. */
    static class Base64Provider extends EncryptionProviderAdapter implements Encryptor {
        public String encrypt(String clear) { return Base64.getEncoder().encodeToString(clear.getBytes()); }
        public String decrypt(String cipher) { return new String(Base64.getDecoder().decode(cipher)); }
        public String getClientZip() { return "base64.zip"; }
        public String getClientClass() { return "Base64Client"; }
    }

    @Test
    public void encryptedComponentTalksThroughEncryptor() {
        Base64Provider provider = new Base64Provider();
        Application app = NativeServerJobsTest.run(w -> {
            TextField pin = new TextField(new LayoutPlacement(0, 0, 50, 20), w);
            pin.setScriptingName("pin");
            pin.addValueChangeListener(RECORD);
            w.addComponent(pin);
        });
        // The encryptor is set after the application has started, before the field is switched to
        // encrypted traffic.
        app.setEncryptor(provider);
        TextField pin = (TextField) Server.component("pin").component;
        pin.encryptCommunications(true);
        pin.setValue("1234");
        // Once encryption is on, the field is marked with ency=1, the client gets the encoded text
        // and getValue still returns the plain text.
        assertEquals("1", Server.component("pin").attribute("ency"));
        assertEquals(provider.encrypt("1234"), Server.component("pin").value);
        assertEquals("1234", pin.getValue());
        // Input typed by the client arrives encoded; the value event carries the decoded text
        // 4321.
        Server.type("pin", provider.encrypt("4321"));
        assertEquals("[value 4321]", NativeServerJobsTest.events.toString());
        Server.stop(app);
    }

    @Test
    public void lowMemorySettingsAndLogReachServer() throws Exception {
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Autoflush stream, so the server's messages can be found in the buffer straight after
        // poll.
        Server.out = new PrintStream(seen, true);
        // The server starts the JVM with its options; a 4k heap limit is far below what is in use.
        JavaGlobals.initialize("jvm-options=-Xms1m -XMX4k");
        Application app = NativeServerJobsTest.run(w -> { });
        // The low-memory message is expected in the captured output after one poll.
        Server.poll(app);
        assertTrue(seen.toString().contains("server: low memory"));
        Server.settings.setProperty("Boot/color", "blue");
        // The setting is stored under "Boot/color", so the fallback "red" is not used.
        assertEquals("blue", AppSettings.getSetting("Boot", "color", false, "red"));
        Log.warning("Boot", "stock low");
        assertEquals("WARNING Boot: stock low", Server.log.get(Server.log.size() - 1));
        // Restores discarded output so later tests do not write into this test's buffer.
        Server.out = new PrintStream(new ByteArrayOutputStream());
        Server.stop(app);
    }
}
