package com.dalvavik.api;

import com.dalvavik.api.event.ParseEditChoiceChangeEvent;
import com.dalvavik.api.event.ParseEditChoiceChangeListener;
import com.dalvavik.api.event.WindowCloseEvent;
import com.dalvavik.api.event.WindowCloseListener;
import com.dalvavik.api.util.ParseEntry;
import com.dalvavik.api.util.ParseTable;

/**
 * A string field whose contents are parsed and formatted
 * before displaying.
 * Useful for capturing enumerated data.  The user may type
 * 'p' into the field to cause the word 'private' to display, for instance.
 * Works closely with ParseTable to
 * accept many different, and key, input strings.
 */


public class EnumField extends TypedField
{

	private ParseTable	m_parseTable = null;

	/**
	 * Holds the output of the chosen entry. While it is null, format leaves the displayed text
	 * unchanged.
	 */
	private Object		m_enum = null;


	// The popup for multiple matches of partial strings

	private ParseEditChoice		m_popup = null;
	private Window		m_parent = null;
	private ParseEditCloseListener m_closeListener = null;
	private ParseEditChangeListener m_changeListener = null;


	/**
	 * Constructor for EnumField.
	 *
	 * @param place The placement information.
	 * @param table The correspondence table for mapping input strings to enums.
	 * @param parent The parent (top-level) window.
	 */
	public EnumField(LayoutPlacement place, ParseTable table, Window parent)
	{
		super(place, parent);
		m_parent = parent;

		m_parseTable = table;
		m_closeListener = new ParseEditCloseListener();
		m_changeListener = new ParseEditChangeListener();
	}

	/**
	 * Constructor for EnumField.
	 *
	 * @param place The placement information.
	 * @param parent The parent (top-level) window.
	 * @param table The correspondence table for mapping input strings to enums.
	 */
	public EnumField(LayoutPlacement place, Window parent, ParseTable table)
	{
		super(place, parent);
		m_parent = parent;

		m_parseTable = table;
		m_closeListener = new ParseEditCloseListener();
		m_changeListener = new ParseEditChangeListener();

	}

	/**
	 * Returns the enum value.
	 * @return The enum value.
	 */
	public Object getEnum()
	{
		return m_enum;
	}


	/**
	 * Sets and draws the enum value.
	 */
	public void setEnum(Object obj)
	{
		m_enum = obj;
		format();
		setFgColor(getSetFontColor());
	}



	/**
	 * Shows the pretty text of the first entry whose output equals m_enum. With no match the
	 * displayed text stays unchanged.
	 */
	protected void format()
	{
		int len = m_parseTable.size();

		for (int i=0; i < len; i++)
		{
			ParseEntry entry = m_parseTable.get(i);

			if (m_enum != null && m_enum.equals(entry.getOutput()))
			{
				setValue(entry.getPretty());
				return;
			}
		}

		// not found ... ignore
	}

	/**
	 * Input is lower-cased and searched as a substring of each parse string, so parse strings must
	 * be lower case to match. "riv" matches "private".
	 */
	protected boolean parse(String value)
	{
		// This time we're more lenient with our
		// search criteria.  Anything containing
		// the string will suffice.

		int len = m_parseTable.size();

		String lower = value.toLowerCase();

		ParseTable partialTable = new ParseTable(); // our new table of partial matches

		for (int i=0; i<len; i++)
		{
			ParseEntry	next = m_parseTable.get(i);
			String		nextParse = next.getParse();

			// With entries "private" and "public", typing "p" matches both and opens the choice
			// popup, and parse returns false.
			if (nextParse.indexOf(lower) > -1)
			{
				partialTable.add(next);
			}
		}

		// No match shows the error color and closes any open popup.
		if (partialTable.size() == 0)
		{
			setFgColor(getErrorFontColor());
		
			if (null != m_popup) { m_popup.close(); }
			return false;
		}

		// Exactly one match is accepted at once: its pretty text is shown, the input color is set,
		// and any popup is closed.
		if (partialTable.size() == 1)
		{
			// success
			ParseEntry	next = partialTable.get(0);

			setValue(next.getPretty());

			setFgColor(getInputFontColor());

			if (null != m_popup) { m_popup.close(); }

			m_enum = next.getOutput();
			return true;
		}

		// multiple matches

		if (null == m_popup)
		{
			// The popup is created once and reused while open. The user's pick arrives later
			// through the change listener, not as parse's return value.
			m_popup = new ParseEditChoice(m_parent.getApplication(), partialTable);

			m_popup.locate(-1, -1, 160, 160);

			m_popup.setTitle("Please choose");
			m_popup.addParseEditChoiceChangeListener(m_changeListener);
			m_popup.addCloseListener(m_closeListener);

			m_parent.getApplication().addWindow(m_popup);

		}
		else
		{
			// already open -- just update it
			m_popup.updateParseTable(partialTable);
		}


		return false;
	}

private class ParseEditCloseListener implements WindowCloseListener
{
	public void windowClosed(WindowCloseEvent e)
	{
		// Clearing the reference makes the next multi-match parse open a new popup instead of
		// updating a closed one.
		m_popup = null; // so we can reuse if necessary
	}
};



	/**
	 * Fires a value change event for a value the user picked.
	 * @param value The new value.
	 */
	private void userSelected(String value)
	{
		super.fireValueChangeEvent(value);
	}

private class ParseEditChangeListener implements ParseEditChoiceChangeListener
{
	public void parseEditChoiceChanged(ParseEditChoiceChangeEvent e)
	{
		ParseEntry next = e.getNewValue();

		if (null != next)
		{
			m_enum = next.getOutput();

			setValue(next.getPretty());
			setFgColor(getInputFontColor());

			// A pick from the popup stores the enum and shows its text, then fires a value-change
			// event with the pretty text. A null pick is ignored.
			userSelected(next.getPretty()); // force an event
		}
	}
};



};
