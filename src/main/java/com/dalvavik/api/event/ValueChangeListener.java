package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * The listener used to handle events indicating changes in the value(s)
 * that widgets contain.
 */

public interface ValueChangeListener extends EventListener {

    /**
     * Called with the component whose value changed and the new value as text.
     */
    void valueChanged(ValueChangeEvent event);
}
