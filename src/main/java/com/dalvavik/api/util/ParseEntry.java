package com.dalvavik.api.util;

/**
 * Stand-alone class to contain an entry for ParseTable.
 *
 * Each entry holds a parse string, a pretty string and an output object.
 *
 * @see ParseTable
 */
public class ParseEntry {
	private String m_parse = null;
	private String m_pretty = null;
	private Object m_output = null;

	/**
	 * Values are stored as given, nulls included. There are no setters, so an entry keeps these
	 * references.
	 */
	public ParseEntry(String parse, String pretty, Object output) {
		m_parse = parse;
		m_pretty = pretty;
		m_output = output;
	}

	public String getParse() {
		return m_parse;
	}

	public String getPretty() {
		return m_pretty;
	}

	public Object getOutput() {
		return m_output;
	}
}
