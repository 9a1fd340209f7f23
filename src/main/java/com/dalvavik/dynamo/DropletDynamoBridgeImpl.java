package com.dalvavik.dynamo;

import atg.nucleus.GenericRMIService;
import atg.nucleus.ServiceException;
import atg.server.drp.DrpServer;
import atg.service.dynamo.Configuration;
import atg.servlet.sessionsaver.SavingSessionManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

// This class is the actual implementation of Dynamo-side droplet logic.
public class DropletDynamoBridgeImpl extends GenericRMIService
                                     implements DropletDynamoBridge {
  // Fallback session invalidation time, in milliseconds.  Only used if we
  // couldn't find a servlet session manager.
  private static final long DEFAULT_SESSION_INVALIDATION_TIME = 30 * 60 * 1000;

  // This is the servlet-session saving manager.
  private SavingSessionManager m_sessionManager;

  // This is used to make a valid URL, on which we can do HTTP stuff.
  private String m_sessionCookieName = "JSESSIONID";
  private String m_httpHostname      = "localhost";
  private int m_httpPort             = 8840;

  // Name of the page that is requested to force creation of session
  // components.  It is configurable so that the page can be renamed.
  private String m_jhtmlPageName = "DROPLET_componentRetriever.jhtml";

  // IP and port of the local DRP server, used as the dyn_server parameter
  // when building request URLs.
  private String m_drpServerIP;

  // When we're creating components, we send a request to
  // DROPLET_componentRetriever.jhtml.  To get it to do what we want, we will
  // need to add something different depending on the Dynamo version.  Some
  // parts of the code will depend on the Dynamo version in any case.
  private String m_dynamoVersion = "unknown";

  public DropletDynamoBridgeImpl() throws RemoteException {
    super();
  }

  public void doStartService() throws ServiceException {
    // Try to find out what session manager we're using.  Since we actually
    // need the name of the session cookie, note that we are very dependent on
    // the servlet session-saving session manager here.
    m_sessionManager = null;
    try {
      m_sessionManager = (SavingSessionManager) resolveName(
          "/atg/dynamo/servlet/sessiontracking/SessionManager");
    }
    catch (ClassCastException cce) {}

    if (m_sessionManager != null) {
      m_sessionCookieName = m_sessionManager.getSessionCookieName();
    }

    // Need to find the the IP + port of the droplet server on which this
    // service is running.
    try {
      deduceDrpServerIP();
    }
    catch (UnknownHostException uhe) {
      throw new ServiceException(
        "Unable to determine IP address of local machine", uhe);
    }

    // Try to learn the Dynamo version.
    try {
      Configuration config = (Configuration)
                             resolveName("/atg/dynamo/Configuration");
      m_dynamoVersion = config.getVersion();
    }
    catch (Exception e) {}  // Can't be that picky.
  }

  // Builds "<local IP>:<DRP port>", taking the port from the DrpServer
  // component if it can be found.
  private void deduceDrpServerIP() throws UnknownHostException {
    String localhost = InetAddress.getLocalHost().getHostAddress();

    // Default DRP port.
    int dropletServerPort = 8850;

    DrpServer localDRP = null;
    try {
      localDRP = (DrpServer)resolveName("/atg/dynamo/server/DrpServer");
    }
    catch (ClassCastException cce) {}

    if (localDRP != null)
      dropletServerPort = localDRP.getPort();

    m_drpServerIP = localhost + ":" + dropletServerPort;
  }

  //--------------------------- DropletDynamoBridge: -------------------------//

  // @see DropletDynamoBridge#getSessionCookieName()
  public final String getSessionCookieName() {
    return m_sessionCookieName;
  }

  /**
   * Returns the session invalidation time of the servlet session manager, or
   * a default if it could not be found.
   */
  public long getSessionInvalidationTime() throws RemoteException {
    if (m_sessionManager != null) {
      return m_sessionManager.getSessionInvalidationTime();
    }
    else {
      // Servlet session manager could not be found... just return default.
      return DEFAULT_SESSION_INVALIDATION_TIME;
    }
  }

  public String getHttpHostname() {
    return m_httpHostname;
  }

  public void setHttpHostname(String hostname) {
    m_httpHostname = hostname;
  }

  public int getHttpPort() {
    return m_httpPort;
  }

  public void setHttpPort(int port) {
    m_httpPort = port;
  }

  public String getJhtmlPageName() {
    return m_jhtmlPageName;
  }

  public void setJhtmlPageName(String name) {
    m_jhtmlPageName = name;
  }

  public final String getNonexistentDocURL() {
    StringBuilder sb = new StringBuilder();

    sb.append("http://").append(m_httpHostname).append(":").append(m_httpPort);
    sb.append("/DROPLET_NONEXISTENT_DOC.jhtml");
    sb.append("?dyn_server=").append(m_drpServerIP);

    return sb.toString();
  }

  public String createSession() throws RemoteException {
    try {
      URL url = new URL(getNonexistentDocURL());
      URLConnection conn = url.openConnection();
      // We won't be reading anything from the response.

      // Now, we can get the cookie that was given to us.
      String setCookieValue = conn.getHeaderField("Set-Cookie");
      ((HttpURLConnection) conn).disconnect();
      if (setCookieValue == null) {
        throw new RemoteException("Couldn't find Set-Cookie header");
      }

      return extractSessionIDFromHeader(setCookieValue);
    }
    catch (RemoteException re) {
      throw re;
    }
    catch (Exception e) {
      throw new RemoteException("", e);
    }
  }

  public Object getSessionComponent(String name, String sessionID,
                                    boolean create) 
      throws InvalidSessionIDException, RemoteException
  {
    if (sessionID == null || sessionID.length() == 0) {
      throw new InvalidSessionIDException("Specified session ID (" +
                                          sessionID + ") is invalid");
    }
  
    if (name == null || name.length() == 0) {
      throw new IllegalArgumentException("name must not be null or empty");
    }

    // Whether we are trying to create or get the component, we need to 
    // verify that the requested session-ID corresponds to an existing session.
    verifySessionExists(sessionID);

    if (!name.startsWith("/")) {
      // User didn't put a leading / in the component name.
      name = "/" + name;
    }

    String sessionComponentName =
        "/atg/dynamo/servlet/sessiontracking/SessionManager/" + sessionID +
        name;

    // Try to retrieve the component
    Object returnVal = resolveName(sessionComponentName);
    if (returnVal != null) {
      return returnVal;
    }
    
    // No component to be found.  Will we attempt creation?
    if (!create) {
      return null;
    }

    if (!createSessionComponent(name, sessionID)) {
      // Failure to create = just return NULL, not a big deal.
      return null;
    }

    returnVal = resolveName(sessionComponentName);
    if (returnVal == null) {
      throw new RemoteException(
          "Strange error: failed to retrieve component after creating it");
    }

    return returnVal;
  }

  public Object getGlobalComponent(String name, boolean create)
      throws RemoteException
  {
    return resolveName(name, create);
  }

  //-------------------------- Various Private Methods: ----------------------//

  // Extracts the session ID value from the entire "Set-Cookie" string
  // returned from the HTTP request.
  String extractSessionIDFromHeader(String setCookieEntry)
      throws RemoteException
  {
    String kvPairSearch = getSessionCookieName() + "=";
    int kvPairLocation = setCookieEntry.indexOf(kvPairSearch);
    if (kvPairLocation == -1) {
      throw new RemoteException("Couldn't find " + kvPairSearch);
    }

    int startPosition = kvPairLocation + kvPairSearch.length();
    StringBuffer sessionID = new StringBuffer(25);
    
    // Now, we go from the start position to the next character that can't be
    // part of a JSESSIONID entry.  The letters and digits shouldn't cause valid
    // JSESSIONIDs to cause the loop to end early.
    char character;
    for (int i = startPosition; i < setCookieEntry.length(); ++i) {
      character = setCookieEntry.charAt(i);
      if (Character.isLetter(character) || Character.isDigit(character)) {
        sessionID.append(character); 
      }
      else {
        // Found a breaking character
        break;
      }
    }
    
    // Done.
    return sessionID.toString();
  }

  // Verifies that a session with the parameter sessionID exists.
  private void verifySessionExists(String sessionID) {
    Object sessionCheck = resolveName(
        "/atg/dynamo/servlet/sessiontracking/SessionManager/" + sessionID);

    if (sessionCheck == null) {
      throw new InvalidSessionIDException("Session with ID " + sessionID +
          " does not exist");
    }
  }

  // Issues an HTTP request to the Dynamo server in an attempt to force
  // component creation.
  private boolean createSessionComponent(String relativeComponentName,
                                         String sessionID)
      throws RemoteException
  {
    String encodedName = URLEncoder.encode(relativeComponentName);
    String targetURL = null;
    if (m_dynamoVersion.indexOf("4.") >= 0) {
      // Dynamo 4.x form: ;$<cookie name>$<session ID>
      targetURL = 
          getJhtmlPageURL() + ";$" + getSessionCookieName().toLowerCase() +
          "$" + sessionID + "?component=" + encodedName;                    
    }
    else {
      // Other versions: ;<cookie name>=<session ID>
      targetURL = 
          getJhtmlPageURL() + ";" + getSessionCookieName().toLowerCase() +
          "=" + sessionID + "?component=" + encodedName;                    
    }
    
    Reader urlReader = null;
    char firstCharacter;

    try {
      URL url = new URL(targetURL);
      urlReader = new InputStreamReader(url.openStream());

      // The first character will be a + if successful, - if failure.
      firstCharacter = (char)urlReader.read();
    }
    catch (Exception e) {
      throw new RemoteException("Reading from component creation URL failed", e);
    }
    finally {
      if (urlReader != null) {
        try {
      	  urlReader.close();
        }
        catch (IOException ignoredIO) {
      	  // Ignored.
        }
      }
    }

    return firstCharacter == '+';
  }

  private final String getJhtmlPageURL() {
    return "http://" + m_httpHostname + ":" + m_httpPort + "/" + 
           m_jhtmlPageName;
  }
}
