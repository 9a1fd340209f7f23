/*
 * Runs both sides of the session bridge in one process. First it binds the session manager and the
 * other named components, gives the bridge its HTTP host and port, starts it and binds it in a
 * newly created RMI registry. Then two DynamoSessionAdapter clients connect through that registry,
 * each fetches the session component, and after twice the invalidation time each fetches it again
 * with false as the second argument. A direct remote call with an unknown session ID follows, and
 * the InvalidSessionIDException it raises is caught and printed. The finally block discards the
 * adapters, unexports the bridge and registry, and stops the session manager whatever happened
 * before.
 */
package examples;

import atg.nucleus.GenericRMIService;
import atg.server.drp.DrpServer;
import atg.service.dynamo.Configuration;
import atg.servlet.sessionsaver.SavingSessionManager;
import com.dalvavik.dynamo.DropletDynamoBridge;
import com.dalvavik.dynamo.DropletDynamoBridgeImpl;
import com.dalvavik.dynamo.DynamoSessionAdapter;
import com.dalvavik.dynamo.InvalidSessionIDException;

import java.net.InetSocketAddress;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

// Does ATG Dynamo's part for the droplet bridge (job D1): Nucleus components
// and the HTTP pages (stand-ins in stubs/), the bridge started as Nucleus
// starts it and exported in an RMI registry; then DynamoSessionAdapter
// creates two sessions, fetches a session component in each and keeps them
// alive, and a bad session ID is tried.  Settings (system properties):
// dynamo.host, dynamo.rmiPort, dynamo.httpPort, dynamo.drpPort,
// dynamo.sessionInvalidationTime (ms).
public class DynamoBridgeExample {
  private static final String SESSION_MANAGER =
      "/atg/dynamo/servlet/sessiontracking/SessionManager";
  private static final String COMPONENT = "/examples/VisitStart";

  public static void main(String[] args) throws Exception {
    String host = System.getProperty("dynamo.host", "localhost");
    int rmiPort = Integer.getInteger("dynamo.rmiPort", 8860);
    int httpPort = Integer.getInteger("dynamo.httpPort", 8840);
    // Defaults to 4000 ms; the client side later sleeps for twice this value, 8000 ms by default.
    long invalidationTime = Long.getLong("dynamo.sessionInvalidationTime", 4000);

    // Dynamo's side.
    SavingSessionManager sessionManager =
        new SavingSessionManager(SESSION_MANAGER, invalidationTime);
    GenericRMIService.bind(SESSION_MANAGER, sessionManager);
    GenericRMIService.bind("/atg/dynamo/server/DrpServer",
        new DrpServer(Integer.getInteger("dynamo.drpPort", 8850)));
    GenericRMIService.bind("/atg/dynamo/Configuration", new Configuration("5.6"));
    GenericRMIService.define(COMPONENT, Date.class);

    DropletDynamoBridgeImpl bridge = new DropletDynamoBridgeImpl();
    bridge.setHttpHostname(host);
    bridge.setHttpPort(httpPort);
    // The session manager serves on the same host and port that were just given to the bridge,
    // under the bridge's own page name, so both agree on the address before the bridge starts.
    sessionManager.serve(new InetSocketAddress(host, httpPort), bridge.getJhtmlPageName());
    bridge.doStartService();
    // createRegistry starts a registry inside this JVM and throws a RemoteException if it cannot,
    // for instance when the port is already taken.
    Registry registry = LocateRegistry.createRegistry(rmiPort);
    // This binding name must stay identical to the one the remote lookup below uses.
    registry.rebind("com/dalvavik/dynamo/DropletDynamoBridge", bridge);

    // The client's side.
    DynamoSessionAdapter first = null;
    // Both adapters start as null so the finally block discards only those that were actually
    // constructed.
    DynamoSessionAdapter second = null;
    try {
      first = new DynamoSessionAdapter(host, rmiPort);
      second = new DynamoSessionAdapter(host, rmiPort);
      System.out.println("Session " + first.getSessionID() + ": " + COMPONENT + " = "
          + first.getSessionComponent(COMPONENT));
      System.out.println("Session " + second.getSessionID() + ": " + COMPONENT + " = "
          + second.getSessionComponent(COMPONENT));

      System.out.println("Waiting " + 2 * invalidationTime
          + " ms, twice the session invalidation time...");
      // The second pair of reads comes after more than one invalidation period has passed, so
      // their output shows whether the sessions were kept alive in the meantime.
      Thread.sleep(2 * invalidationTime);
      System.out.println("Session " + first.getSessionID() + " kept alive: " + COMPONENT
          + " = " + first.getSessionComponent(COMPONENT, false));
      System.out.println("Session " + second.getSessionID() + " kept alive: " + COMPONENT
          + " = " + second.getSessionComponent(COMPONENT, false));

      // The lookup returns the registry's remote reference, so the bad-ID call travels through RMI
      // as an outside client's call would.
      DropletDynamoBridge remote = (DropletDynamoBridge)
          registry.lookup("com/dalvavik/dynamo/DropletDynamoBridge");
      try {
        remote.getSessionComponent(COMPONENT, "NOSUCHSESSION", true);
      }
      catch (InvalidSessionIDException e) {
        System.out.println("Bad session ID: " + e);
      }
    }
    finally {
      if (first != null) first.discard();
      if (second != null) second.discard();
      // Passing true unexports even while calls are pending; exported objects would otherwise keep
      // the JVM's RMI threads alive after main returns.
      UnicastRemoteObject.unexportObject(bridge, true);
      UnicastRemoteObject.unexportObject(registry, true);
      sessionManager.stop();
    }
  }
}
