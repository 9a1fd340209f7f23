package com.dalvavik.api.util;

import java.util.Vector;

/**
 * Provides a container for ParseEntries.
 *
 */
public class ParseTable {
	
	private Vector m_parseList = null;
		
	public ParseTable() {
		m_parseList = new Vector();
	}
	
	/**
	 * Add a ParseEntry to this ParseTable.
	 */
	public void add(ParseEntry pte) {
		// Entries keep insertion order and duplicates are allowed, so get(i) returns the i-th
		// entry added.
		m_parseList.add(pte);
	}

	/**
	 * Add a String, String, and Object to this ParseTable.
	 */
	public void add(String parse, String pretty, Object output) {
		// make the entry
		ParseEntry pte = new ParseEntry(parse, pretty, output);
		m_parseList.add(pte);
	}
	
	/**
	 * Return the ParseEntry that is associated with the index lookup.
	 */
	public ParseEntry get(int i) {
		// Vector.get throws for an index outside 0 to size() - 1.
		return (ParseEntry)m_parseList.get(i);
	}
	
	public int size() {
		return m_parseList.size();
	}
	
}
