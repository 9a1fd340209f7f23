package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Receives a DateChooserEvent whenever the chosen date value changes.
 */
public interface DateChooserListener extends EventListener {

    /**
     * Handle the change of the Date Chooser.
     * @param changeEvent
     */
	public void dateChooserChanged(DateChooserEvent changeEvent);
	
}
