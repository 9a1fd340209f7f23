/*
 * Carries a Table cell's new value as a string along with an edit id, and reads that value back as
 * a string, a boolean or an integer choice.
 */
package com.dalvavik.api.event;

import com.dalvavik.api.Table;

import java.util.EventObject;

public class TableCellValueChangeEvent extends EventObject {

    private String m_editId;
    
    
	private String m_newStringValue;
	
	public TableCellValueChangeEvent(Table source, String editId, String newStringValue) {
	    super(source);
	    
		m_editId = editId;
		m_newStringValue = newStringValue;
	}

	public String getEditId() {
	    return m_editId;
	}
	
	
	public String getStringValue() {
		return m_newStringValue;
	}
	
	
	/**
	 * "0" and "" give false and any other string gives true; a null value throws
	 * NullPointerException.
	 */
	public boolean getBooleanValue() {
		if ( (m_newStringValue.equals("0")) || 
				(m_newStringValue.equals( "")) ) {
			return false;
		} else {
			return true;
		}
	}
	
	
	/**
	 * "3" gives 3; a null, empty or non-numeric string gives 0.
	 */
	public int getSelectedChoice() {
	    try {
	        return Integer.parseInt(m_newStringValue);
	    } catch( NumberFormatException e) {
	        return 0;
	    }
	}
	
	
}
