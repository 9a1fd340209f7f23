package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to elements indicating a selection value has changed.
 *
 */
public interface SelectionListener extends EventListener {

    /**
     * Handle the selection change, as specified by the event.
     * @param selectionEvent
     */
    public void selectionChanged(SelectionEvent selectionEvent);

}
