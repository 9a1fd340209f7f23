package com.dalvavik.api.event;

import java.util.Calendar;
import java.util.EventObject;

/**
 * Represents a change to a DateChooser UI object.
 */
public class DateChooserEvent extends EventObject {

    private Calendar m_newValue;
    
	public DateChooserEvent(Object source, Calendar newValue) {
		super(source);
		m_newValue = newValue;
	}

	/**
	 * Returns the stored Calendar itself, not a copy, so edits are shared.
	 */
	public Calendar getNewValue() {
		return m_newValue;
	}
	
}
