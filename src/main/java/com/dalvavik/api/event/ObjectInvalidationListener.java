package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Listener for the invalidation of the data object associated with a particular component,
 * file, or other asset.
 *
 */
public interface ObjectInvalidationListener extends EventListener {

    /**
     * Use getSource() on the event to get the invalidated object.
     */
    public void objectInvalidated(ObjectInvalidationEvent objectInvalidationEvent);
    
}
