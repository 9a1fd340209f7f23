package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This interface corresponds to elements where the user is typing
 * some data and may want the current value.
 */
public interface PreviewListener extends EventListener {
    
    /**
     * Called with the source TextField and the text typed so far.
     */
    public void preview(PreviewEvent previewEvent);
    
}
