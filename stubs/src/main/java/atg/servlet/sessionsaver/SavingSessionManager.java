// Stand-in for ATG Dynamo's atg.servlet.sessionsaver.SavingSessionManager
// (not available), together with the part of Dynamo's HTTP side the droplet
// bridge asks for.  Sessions are kept in memory and bound in the Nucleus
// namespace under <manager name>/<session ID>, their components under
// <manager name>/<session ID><component name>.  A session not requested for
// its invalidation time is dropped with its components.
//
// Pages served: the component retriever page creates the session component
// named by its "component" parameter and answers "+" (or "-" if no such
// component is defined); any other page doesn't exist (404).  Every request
// carries its session as ";<cookie name in lower case>=<ID>" in the path, or
// gets a new session and a Set-Cookie header.
package atg.servlet.sessionsaver;

import atg.nucleus.GenericRMIService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SavingSessionManager {
  private final String name;
  private final long sessionInvalidationTime;
  private final String sessionCookieName = "JSESSIONID";
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private HttpServer server;
  private ScheduledExecutorService sweeper;

  private static class Session {
    final String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
    volatile long lastAccess = System.currentTimeMillis();
  }

  public SavingSessionManager(String name, long sessionInvalidationTime) {
    this.name = name;
    this.sessionInvalidationTime = sessionInvalidationTime;
  }

  public String getSessionCookieName() {
    return sessionCookieName;
  }

  public long getSessionInvalidationTime() {
    return sessionInvalidationTime;
  }

  public void serve(InetSocketAddress address, String retrieverPage) throws IOException {
    server = HttpServer.create(address, 0);
    server.createContext("/", exchange -> handle(exchange, "/" + retrieverPage));
    server.start();
    sweeper = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "session sweeper");
      t.setDaemon(true);
      return t;
    });
    sweeper.scheduleWithFixedDelay(this::dropExpiredSessions, 1, 1, TimeUnit.SECONDS);
  }

  public void stop() {
    server.stop(0);
    sweeper.shutdownNow();
  }

  private void dropExpiredSessions() {
    long now = System.currentTimeMillis();
    for (Session session : sessions.values()) {
      if (now - session.lastAccess > sessionInvalidationTime) {
        sessions.remove(session.id);
        GenericRMIService.unbind(name + "/" + session.id);
      }
    }
  }

  private void handle(HttpExchange exchange, String retrieverPath) throws IOException {
    String[] path = exchange.getRequestURI().getRawPath().split(";");
    String sessionParam = sessionCookieName.toLowerCase() + "=";
    Session session = null;
    for (int i = 1; i < path.length; i++) {
      if (path[i].startsWith(sessionParam)) {
        session = sessions.get(path[i].substring(sessionParam.length()));
      }
    }
    if (session == null) {
      session = new Session();
      sessions.put(session.id, session);
      GenericRMIService.bind(name + "/" + session.id, session);
      exchange.getResponseHeaders().add("Set-Cookie",
          sessionCookieName + "=" + session.id + "; path=/");
    }
    session.lastAccess = System.currentTimeMillis();

    int status = 404;
    String body = "Not found";
    if (path[0].equals(retrieverPath)) {
      String component = queryParameter(exchange.getRequestURI().getRawQuery(), "component");
      boolean defined = component != null && GenericRMIService.isDefined(component);
      if (defined) {
        GenericRMIService.bind(name + "/" + session.id + component,
            GenericRMIService.newComponent(component));
      }
      status = 200;
      body = defined ? "+" : "-";
    }
    byte[] bytes = body.getBytes("UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String queryParameter(String query, String parameter) throws IOException {
    if (query != null) {
      for (String pair : query.split("&")) {
        if (pair.startsWith(parameter + "=")) {
          return URLDecoder.decode(pair.substring(parameter.length() + 1), "UTF-8");
        }
      }
    }
    return null;
  }
}
