package com.dalvavik.api;

import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.ObjectInvalidationEvent;
import com.dalvavik.api.event.ObjectInvalidationListener;

/**
 * Class that implements the <code>ObjectInvalidationListener</code> mechanism
 * for Droplets objects.
 *
 * <p>
 *
 * The invalidation mechanism tells any interested party that an object is 
 * no longer valid for use.
 *
 */
public abstract class InvalidationEventSource {
    private boolean m_valid = true;
    private EventListenerList m_invalidationListeners = new EventListenerList();
    
    /**
     * Invalidates this object and notifies all listeners that this object
     * is no longer valid
     */
    protected void invalidate() {
        // Order matters. The flag drops first so listeners already see isValid() as false, and the
        // list is emptied only after firing so each listener hears once and is then released.
        m_valid = false;
        fireInvalidationEvent();
        m_invalidationListeners.removeAll();    // no longer need
    }
    
    /**
     * Answers whether the object is still valid
     */
    public boolean isValid() {
        return m_valid;
    }
    
    /**
     * Checks whether the object is still valid and throws an
     * IllegalStateException if it is not
     */
    protected void ensureValid() {
        if (!isValid()) {
            throw new IllegalStateException("Window method invoked after " +
                                            "destruction");
        }
    }
    
    
    /**
     * Attach a listener to receive object invalidation messages.
     *
     * @param l The listener to attach.
     */
    public void addInvalidationListener(com.dalvavik.api.event.ObjectInvalidationListener l) {
        // The listener class is loaded once, on the first add or remove, and then cached in a
        // static field.
        m_invalidationListeners.add(objectInvalidationListenerClass == null ?
           (objectInvalidationListenerClass = loadClass("com.dalvavik.api.event.ObjectInvalidationListener"))
            : objectInvalidationListenerClass,
           l);
    }
    
    /**
     * Remove a listener from the object invalidation mechanism.
     *
     * @param l The listener to remove.
     */
    public void removeInvalidationListener(com.dalvavik.api.event.ObjectInvalidationListener l) {
        m_invalidationListeners.remove(objectInvalidationListenerClass == null ?
            (objectInvalidationListenerClass = loadClass("com.dalvavik.api.event.ObjectInvalidationListener"))
             : objectInvalidationListenerClass,
            l);
    }
    
    /**
     * Method that generates an object invalidation event.
     *
     * Follows the pattern for firing events outlines in the EventListenerList
     * class documentation.
     */
    protected void fireInvalidationEvent() {
        ObjectInvalidationEvent e = new ObjectInvalidationEvent(this);

        // The array holds class and listener in pairs, with the listener at the odd index. Two
        // listeners give a length of 4, visited at i = 2 and then 0.
        Object[] listeners = m_invalidationListeners.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            ((ObjectInvalidationListener)listeners[i+1]).objectInvalidated(e);
        }
    }
    // Cached class object of the listener type, loaded on first use
    static Class objectInvalidationListenerClass;
    
    // Loads a class by name, turning a missing class into an error
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException ex) {
            // Turns the checked exception into an error so that add and remove need not declare
            // it.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
};
