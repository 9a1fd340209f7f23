/*
 * Starts an in-process Dynamo session manager and the Droplets bridge, publishes the bridge in a
 * local RMI registry, and checks session access through it. Setup order matters. The session
 * manager is bound and the test component is defined first. The bridge gets a free HTTP port, and
 * the session manager serves the bridge's JHTML page there before the bridge service starts. Only
 * then is the bridge exported under its name in the registry. Both tests share these static
 * objects, which are unexported and stopped after the class.
 */
package com.dalvavik.dynamo;

import atg.nucleus.GenericRMIService;
import atg.servlet.sessionsaver.SavingSessionManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

import static org.junit.Assert.*;

public class DynamoBridgeTest {
  private static final String NAME = "/com/dalvavik/dynamo/DropletDynamoBridge";
  private static final String COMPONENT = "/test/VisitStart";
  private static SavingSessionManager sessionManager;
  private static DropletDynamoBridgeImpl bridge;
  private static Registry registry;
  private static int rmiPort;

  @BeforeClass
  public static void startDynamo() throws Exception {
    // Shares the fixtures among the tests and teardown; set once in startDynamo.
    sessionManager = new SavingSessionManager(
        "/atg/dynamo/servlet/sessiontracking/SessionManager", 1000);
    GenericRMIService.bind("/atg/dynamo/servlet/sessiontracking/SessionManager", sessionManager);
    // Registers the component path to be made as a Date, which is what the session test expects to
    // get back.
    GenericRMIService.define(COMPONENT, Date.class);
    bridge = new DropletDynamoBridgeImpl();
    bridge.setHttpPort(freePort());
    // The session manager listens on the bridge's HTTP port and page, so the bridge must have its
    // port before this call.
    sessionManager.serve(new InetSocketAddress("localhost", bridge.getHttpPort()),
        bridge.getJhtmlPageName());
    bridge.doStartService();
    rmiPort = freePort();
    registry = LocateRegistry.createRegistry(rmiPort);
    // The registry name drops the leading slash of the component path.
    registry.rebind(NAME.substring(1), bridge);
  }

  @AfterClass
  public static void stopDynamo() throws Exception {
    // Forced unexport, so the RMI threads end even if calls are pending.
    UnicastRemoteObject.unexportObject(bridge, true);
    UnicastRemoteObject.unexportObject(registry, true);
    sessionManager.stop();
  }

  /**
   * Port 0 lets the system pick a free port; closing the socket releases it for the caller to
   * bind.
   */
  private static int freePort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  @Test
  public void sessionIsCreatedKeptAliveAndHoldsItsComponent() throws Exception {
    DynamoSessionAdapter adapter = new DynamoSessionAdapter("localhost", rmiPort);
    try {
      // The first lookup creates the session and its component.
      Object component = adapter.getSessionComponent(COMPONENT);
      assertTrue(component instanceof Date);
      // The second lookup passes false and must still return an equal component, so the session
      // has to survive a wait longer than its invalidation time.
      Thread.sleep(2500);  // past the session invalidation time
      assertEquals(component, adapter.getSessionComponent(COMPONENT, false));
    }
    finally {
      // Discarding in finally releases the adapter's session even when an assertion fails.
      adapter.discard();
    }
  }

  /**
   * Calls the bridge through the registry stub with a session ID that was never issued, which must
   * be rejected with InvalidSessionIDException.
   */
  @Test(expected = InvalidSessionIDException.class)
  public void unknownSessionIDIsRejected() throws Exception {
    ((DropletDynamoBridge) registry.lookup(NAME.substring(1)))
        .getSessionComponent(COMPONENT, "NOSUCHSESSION", true);
  }
}
