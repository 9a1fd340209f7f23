/*
 * Declares a single callback with no arguments and no event object.
 */
package com.dalvavik.api.event;

import java.util.EventListener;

public interface PollListener extends EventListener {

	public void handleClientPoll();
	
}
