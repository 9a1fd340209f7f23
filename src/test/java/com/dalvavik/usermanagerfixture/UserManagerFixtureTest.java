package com.dalvavik.usermanagerfixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvavik.api.UserManager;
import com.dalvavik.api.UserManagerAuthenticator;
import com.dalvavik.util.UtBase64;

import droplets.server.Server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/** The fixtures as the server calls them: loaded by class name, called through the api interfaces. */
public class UserManagerFixtureTest {

    @BeforeClass
    public static void loadServer() {
        Server.out = new PrintStream(new ByteArrayOutputStream());
        Server.load();
        Server.settings.setProperty("UserManagerJavaFixture/shop/password_ann", "secret");
    }

    static String hash(String user, String password) throws Exception {
        return UtBase64.Encode(MessageDigest.getInstance("MD5").digest(("DcDropletClient" + user + password).getBytes()));
    }

    @Test
    public void passwordLookup() throws Exception {
        UserManager um = (UserManager) Class.forName("com.dalvavik.usermanagerfixture.UserManagerFixture").newInstance();
        assertEquals(hash("ann", "secret"), um.getPassword("ann", "shop"));
        assertEquals(hash("demo", "demo"), um.getPassword("demo", "shop"));
        assertNull(um.getPassword("bob", "shop"));
    }

    @Test
    public void authentication() throws Exception {
        UserManagerAuthenticator auth = (UserManagerAuthenticator)
            Class.forName("com.dalvavik.usermanagerfixture.UserManagerAuthFixture").newInstance();
        assertEquals(UserManagerAuthenticator.AUTH_SUCCESS,
            auth.authenticate("demo", "demo", "shop", "localhost", Server.variableMap(new HashMap<String, String>())));
        assertEquals(UserManagerAuthenticator.AUTH_FAILURE_PASSWORD_INVALID,
            auth.authenticate("demo", "wrong", "shop", "localhost", Server.variableMap(new HashMap<String, String>())));
    }
}
