package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Receives a WindowCloseEvent when its window is closed.
 */
public interface WindowCloseListener extends EventListener {
    /**
     * Handle the event that a window is closed.
     */

    void windowClosed(WindowCloseEvent event);
}
