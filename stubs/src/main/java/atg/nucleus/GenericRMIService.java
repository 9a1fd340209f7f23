// Stand-in for ATG Dynamo's atg.nucleus.GenericRMIService (not available):
// a Nucleus service that is an RMI remote object.  The Nucleus namespace is
// kept here in memory: components bound by absolute name, and classes from
// which a named component can be created on demand.
package atg.nucleus;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GenericRMIService extends UnicastRemoteObject {
  private static final Map<String, Object> components = new ConcurrentHashMap<>();
  private static final Map<String, Class<?>> definitions = new ConcurrentHashMap<>();

  public GenericRMIService() throws RemoteException {
    super();
  }

  public void doStartService() throws ServiceException {
  }

  public Object resolveName(String name) {
    return resolveName(name, true);
  }

  // Returns the component bound under name; with create, makes it from its
  // definition first if it isn't there yet.  null if it can't be had.
  public Object resolveName(String name, boolean create) {
    Object component = components.get(name);
    if (component == null && create && definitions.containsKey(name)) {
      component = components.computeIfAbsent(name, n -> newComponent(n));
    }
    return component;
  }

  public static void bind(String name, Object component) {
    components.put(name, component);
  }

  // Removes the component bound under name and everything below it.
  public static void unbind(String name) {
    components.keySet().removeIf(n -> n.equals(name) || n.startsWith(name + "/"));
  }

  public static void define(String name, Class<?> componentClass) {
    definitions.put(name, componentClass);
  }

  public static boolean isDefined(String name) {
    return definitions.containsKey(name);
  }

  public static Object newComponent(String name) {
    try {
      return definitions.get(name).newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Can't create " + name, e);
    }
  }
}
