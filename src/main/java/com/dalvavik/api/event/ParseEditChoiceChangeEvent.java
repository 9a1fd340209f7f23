package com.dalvavik.api.event;

import com.dalvavik.api.util.ParseEntry;

import java.util.EventObject;

/**
 * Represents a change to a Parse Edit Choice UI object.
 */
public class ParseEditChoiceChangeEvent extends EventObject {

    private ParseEntry m_newValue;
    
	public ParseEditChoiceChangeEvent(Object source, ParseEntry newValue) {
		super(source);
		m_newValue = newValue;
	}

	/**
	 * Returns the stored ParseEntry reference without copying; it may be null.
	 */
	public ParseEntry getNewValue() {
		return m_newValue;
	}
	
}
