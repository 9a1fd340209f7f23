/*
 * Checks the user-manager fixtures the way the server uses them at a login. The server settings
 * name the fixture class. An application then asks for a login in the context "shop", and
 * Server.authenticate decides whether its handler is told of success. The settings are loaded once
 * per class and shared by the tests, with one password set for ann. askingForLogin sets the
 * manager and clears heard, and heard records which callbacks the handler received.
 */
package com.dalvavik.usermanagerfixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvavik.api.ApiJobsTest;
import com.dalvavik.api.Application;
import com.dalvavik.api.event.AuthenticationHandler;

import droplets.server.Server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The fixtures as the server calls them at a login: loaded by the class name its settings give, called through the api interfaces. */
public class UserManagerFixtureTest {

    /**
     * Filled by the handler in askingForLogin and cleared each time that method runs, so each
     * check sees only its own callbacks.
     */
    static final List<String> heard = new ArrayList<String>();

    @BeforeClass
    public static void loadServer() {
        // Server output goes to a discarded buffer.
        Server.out = new PrintStream(new ByteArrayOutputStream());
        Server.load();
        // A password for ann in the shop context, under the fixture's settings key.
        Server.settings.setProperty("UserManagerJavaFixture/shop/password_ann", "secret");
    }

    @AfterClass
    public static void noUserManager() {
        // Removed so that later tests in the same run do not inherit a user manager.
        Server.settings.remove("UserManager");
    }

    /** An application that asks for a login in the context "shop", with the server's user manager set. */
    static Application askingForLogin(String userManager) throws Exception {
        Server.settings.setProperty("UserManager", "com.dalvavik.usermanagerfixture." + userManager);
        heard.clear();
        // A fresh application for every login request.
        Application app = Server.createApplication(ApiJobsTest.BootFactory.class.getName());
        app.requestAuthentication("shop", new AuthenticationHandler() {
            public void authenticationCompleted(String authString) { heard.add(authString); }
            public void authenticationCancelled() { heard.add("cancelled"); }
            public void handlerReplaced() { }
        });
        return app;
    }

    @Test
    public void passwordLookupChecksTheClientsDigest() throws Exception {
        Application app = askingForLogin("UserManagerFixture");
        // A wrong password and an unknown user both fail, and neither one reaches the handler.
        assertFalse(Server.authenticate(app, "ann", "demo"));
        assertFalse(Server.authenticate(app, "bob", "secret"));
        assertEquals("[]", heard.toString());
        assertTrue(Server.authenticate(app, "ann", "secret"));
        assertEquals("[ann]", heard.toString());
        // demo with password demo is also accepted, on a new application, although no setting for
        // demo is made here.
        assertTrue(Server.authenticate(askingForLogin("UserManagerFixture"), "demo", "demo"));
    }

    @Test
    public void authenticatorChecksThePlainPassword() throws Exception {
        Application app = askingForLogin("UserManagerAuthFixture");
        // A wrong password fails without any callback. The right one reports the user name through
        // authenticationCompleted.
        assertFalse(Server.authenticate(app, "demo", "wrong"));
        assertEquals("[]", heard.toString());
        assertTrue(Server.authenticate(app, "demo", "demo"));
        assertEquals("[demo]", heard.toString());
    }
}
