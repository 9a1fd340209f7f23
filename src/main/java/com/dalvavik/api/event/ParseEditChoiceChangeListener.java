package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Receives the changed ParseEntry through the event's getNewValue().
 */
public interface ParseEditChoiceChangeListener extends EventListener {

    /**
     * Handle the change of the Parse Edit Choice.
     * @param changeEvent
     */
	public void parseEditChoiceChanged(ParseEditChoiceChangeEvent changeEvent);
	
}
