package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to events that indicate a drag/drop between two elements.
 *
 */
public interface DropListener extends EventListener {

    /**
     * Handle the drop that occurred on the target, by source component.
     * @param dropEvent
     */
    public void handleDrop(DropEvent dropEvent);

}
