/*
 * Receives PlotChangeEvent notifications through a single callback method.
 */
package com.dalvavik.api.event;

import java.util.EventListener;

public interface PlotChangeListener extends EventListener {

    public void handlePlotChange(PlotChangeEvent plotChangeEvent);
    
}
