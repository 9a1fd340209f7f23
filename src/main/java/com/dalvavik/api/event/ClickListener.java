package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to "click" events; elements that the User selects
 * from the mouse.
 *
 */
public interface ClickListener extends EventListener {
    
    /**
     * Handle a Click, as specified by the event.
     * @param clickEvent
     */
    public void handleClick(ClickEvent clickEvent);
    
}
