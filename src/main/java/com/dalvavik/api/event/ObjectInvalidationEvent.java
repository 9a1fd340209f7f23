package com.dalvavik.api.event;

import java.util.EventObject;

/**
 * This event captures the invalidation of the data object associated with a particular component,
 * file, or other asset.
 *
 */
public class ObjectInvalidationEvent extends EventObject {

    /**
     * The invalidated object itself becomes the source; a null object throws
     * IllegalArgumentException.
     */
    public ObjectInvalidationEvent(Object object) {
        super(object);
    }
    
}
