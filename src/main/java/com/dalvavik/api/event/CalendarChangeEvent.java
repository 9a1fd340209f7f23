/*
 * Pairs any source object with the new Calendar value for CalendarChangeListener callbacks; no old
 * value is kept.
 */
package com.dalvavik.api.event;

import java.util.Calendar;
import java.util.EventObject;

public class CalendarChangeEvent extends EventObject {

	private Calendar m_newValue;
	
	public CalendarChangeEvent(Object source, Calendar newValue) {
		super(source);
		m_newValue = newValue;
	}
	
	public Calendar getNewValue() {
		return m_newValue;
	}
	
}
