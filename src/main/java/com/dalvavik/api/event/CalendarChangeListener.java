/*
 * Receives CalendarChangeEvent notifications through a single callback method.
 */
package com.dalvavik.api.event;

import java.util.EventListener;

public interface CalendarChangeListener extends EventListener {

	public void calendarChanged(CalendarChangeEvent changeEvent);
	
}
