package com.dalvavik.dynamo;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.Naming;
import java.rmi.RemoteException;

// This class is what a Swing client will use to make a Dynamo session and
// access components on the Dynamo server.
public class DynamoSessionAdapter {
  // Server information with which we proxy ourselves to the Dynamo server.
  private String m_rmiServerHost;
  private int m_rmiServerPort;

  // This is the name of the droplet RMI object that we will be binding to in
  // order to use this class.
  private String m_bridgeComponentName =
    "/com/dalvavik/dynamo/DropletDynamoBridge";

  // This is the actual RMI connection to Dynamo.
  private DropletDynamoBridge m_bridge;

  // This string represents the session object itself, which ties to objects in
  // the Dynamo server.
  private String m_sessionID;

  // Variables for the pinger thread, which keeps client-side sessions alive
  // as long as they are in use.
  private long m_pingPeriod = 0;
  private volatile boolean m_pingerShouldRun = false;
  private String m_pingURL;
  private String m_sessionCookieName;

  /**
   * Constructs a new virtual session from a Swing application.
   *
   * @param dynamoServerName The hostname for the RMI connection to Dynamo.
   * @param dynamoServerPort The port number for the RMI connection to Dynamo.
   */
  public DynamoSessionAdapter(String dynamoServerName, int dynamoServerPort)
  throws SessionCreationException, RemoteException, MalformedURLException
  {
    m_rmiServerHost = dynamoServerName;
    m_rmiServerPort = dynamoServerPort;

    bindBridge();

    // Explicitly check for failure in the following steps, and free resources
    // if we fail before they get that far.
    boolean generalFailureSignal = false;
 
    try {
      createSession();
      // session object works now.

      // All of the standard data retrievals, value gets.
      m_pingURL = m_bridge.getNonexistentDocURL();
      m_sessionCookieName = m_bridge.getSessionCookieName();

      // Finally, we have to make sure that the session stays valid.
      long sessionInvalidationTime = m_bridge.getSessionInvalidationTime();
      if (sessionInvalidationTime > 0) {
        m_pingPeriod = sessionInvalidationTime / 2;
      }
  
      if (m_pingPeriod > 0) {
        startPinger();
      }
  
      generalFailureSignal = true;
    }
    finally {
      if (!generalFailureSignal) {
        // Something went wrong along the way, so get rid of the bridge.
        m_bridge = null;
      }
    }
  }

  /**
   * Constructs a new virtual session from a Swing application.  This
   * constructor uses the defaults, localhost:8860 for getting to
   * DropletDynamoBridgeImpl.
   */
  public DynamoSessionAdapter()
    throws SessionCreationException, RemoteException, MalformedURLException
  {
    this("localhost", 8860);
  }

  /**
   * Stops the keepalive pinger and frees the reference to our RMI object.
   */
  public void discard() {
    // This will cause the pinger loop to exit.
    m_pingerShouldRun = false;

    m_bridge = null;

    // Even after discard, might as well keep values.
  }

  /**
   * Gets a component that lives on the Dynamo server, but exists within our
   * session.
   *
   * @param componentName Logical name of the component to get, generally in
   *        the form "/com/mycompany/MyComponent".
   * @param mustExist If <code>true</code>, creation of the component is
   *        attempted when it does not exist yet.
   *
   * @return A reference to the component, or NULL if it could not be
   *         retrieved or created, or if it does not exist and mustExist was
   *         <code>false</code>.
   */
  public Object getSessionComponent(String componentName, boolean mustExist)
      throws InvalidSessionIDException, RemoteException
  {
    if (componentName == null || componentName.length() == 0) {
      throw new IllegalArgumentException("name must not be null or empty");
    }

    // An invalid session is a fatal error for this adapter.
    try {
      return m_bridge.getSessionComponent(componentName, getSessionID(),
          mustExist);
    }
    catch (InvalidSessionIDException isie) {
      discard();
      throw isie;
    }
  }

  /**
   * Get a session component, but do allow it to be created if one under such
   * a name doesn't exist.
   */
  public Object getSessionComponent(String componentName)
      throws InvalidSessionIDException, RemoteException
  {
    return getSessionComponent(componentName, true);
  }

  /**
   * Get a component living in the Dynamo Nucleus namespace.
   *
   * @param componentName The name of the component, generally in the form
   *                      "/com/mycompany/MyComponent".
   * @param mustExist Passed on to the server's name resolution as its create
   *                  flag.
   */
  public Object getGlobalComponent(String componentName, boolean mustExist)
    throws RemoteException
  {
    if (componentName == null || componentName.length() == 0) {
      throw new IllegalArgumentException("name must not be null or empty");
    }

    return m_bridge.getGlobalComponent(componentName, mustExist);
  }

  public Object getGlobalComponent(String componentName)
      throws RemoteException
  {
    return getGlobalComponent(componentName, true);
  }

  //----------------------------- Get/Set: -----------------------------------//

  public String getSessionID() {
    return m_sessionID;
  }

  public synchronized long getPingPeriod() {
    return m_pingPeriod;
  }

  public synchronized void setPingPeriod(long millisecondsBetweenPings) {
    m_pingPeriod = millisecondsBetweenPings;
    if (millisecondsBetweenPings == 0) {
      m_pingerShouldRun = false;
    }
  }

  //---------------------------- Private: ------------------------------------//

  private String getPingURL() {
    return m_pingURL;
  }

  private final String getSessionCookieName() {
    return m_sessionCookieName;
  }

  private void bindBridge() throws RemoteException {
    String rmiLookupName = "rmi://" + m_rmiServerHost + ":" +
                           m_rmiServerPort + m_bridgeComponentName;

    try {
      m_bridge = (DropletDynamoBridge)Naming.lookup(rmiLookupName);
    }
    catch (Exception rmiFailure) {
      throw new RemoteException("Could not contact Dynamo at " +
        m_rmiServerHost + ":" + m_rmiServerPort, rmiFailure);
    }
  }

  // Asks the remote bridge to create a session in Dynamo.
  private void createSession() throws SessionCreationException {
    try {
      m_sessionID = m_bridge.createSession();
    }
    catch (RemoteException re) {
      throw new SessionCreationException("Couldn't create Dynamo session", re);
    }
  }

  // Starts a background thread that keeps the session alive.
  private void startPinger() throws MalformedURLException {
    m_pingerShouldRun = true;
    new Thread(new SessionKeepalivePinger()).start();
  }

  // Pings the session URL every ping period until m_pingerShouldRun is
  // cleared; it notices that only after its current sleep ends.
  private class SessionKeepalivePinger implements Runnable {
    private URL m_url;

    SessionKeepalivePinger() throws MalformedURLException {
      m_url = makeURL();
    }

    public void run() {
      while (m_pingerShouldRun) {
        ping();
        try {
          Thread.sleep(getPingPeriod());
        }
        catch (InterruptedException ignore) {}
      }
    }

    private void ping() {
      // If it fails, we'd still want to continue trying anyway.
      try {
        URLConnection connection = m_url.openConnection();
        try {
          connection.getHeaderField("not-a-header");
        }
        finally {
          if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection)connection).disconnect();
          }
        }
      }
      catch (Exception oops) {}
    }

    private URL makeURL() throws MalformedURLException {
      StringBuilder urlForm = new StringBuilder();

      // The ping URL with ;<cookie name>=<session ID> put before its query.
      urlForm.append(getPingURL());
      urlForm.insert(urlForm.indexOf("?"), ";" +
          getSessionCookieName().toLowerCase() + "=" + getSessionID());

      return new URL(urlForm.toString());
    }
  }
}
