package com.dalvavik.api;

import com.dalvavik.api.util.IntConstraints;

/**
 * Class of a textual field holding integer values
 * 
 */
public class IntField
		extends TypedField {

	/**
	 * Contains a recent value (i.e. correct int) <code>this</code> object was
	 * set up by either <code>setInt(int)</code> method or
	 * by a successful parse for text valid for this class.
	 */
	private int m_int = 0;

	/**
	 * Restrictions for an integer
	 */
	private IntConstraints m_constraints = new IntConstraints();

	/**
	 * Constructor
	 * 
	 * @param alignment how this field is aligned within a group
	 * @param aWindowParams the containing window
	 */
	public IntField(LayoutPlacement alignment, Window aWindowParams) {
		super(alignment, aWindowParams);
	}
	
	/**
	 * Set the integer value and show it in the field.
	 *
	 * @param i the new value
	 */
	public void setInt(int i) {
		// This bypasses the constraints, which only parse applies. The text is redrawn and the
		// foreground is reset to the set-font colour.
		m_int = i;
		format();
		setFgColor(getSetFontColor());
	}

	/**
	 * Answer type specific content.
	 *
	 * @return recent type specific content
	 */
	public int getInt() {
		return m_int;
		}

	/**
	 * Setup new restrictions. The restrictions become immediately effective, for instance, for all future parse
	 * actions.
	 *
	 * @param constraints
	 */
	public void setConstraints(IntConstraints constraints) {
		// Must not be null, because parse calls passesConstraints on it.
		m_constraints = constraints;
	}

	/**
	 * Answer the pointer to recent restrictions.
	 *
	 * @return pointer to recent restrictions
	 */
	public IntConstraints getConstraints() {
		return m_constraints;
	}
	
	/**
	 * Show the current integer value as the field text.
	 * 
	 * @see #parse(String)
	 */
	protected void format() {
		setValue(Integer.toString(m_int));
	}

	/**
	 * Convert text into Int.
	 *
	 * @param text
	 *
	 * @return <code>true</code> if the text is acceptable and <code>IntField</code>
	 * object value has been updated; otherwise the value is not changed.
	 */
	protected boolean parse(String text) {
		int result = 0;
		try {
			// Null, non-numeric or out-of-range text such as "2147483648" throws here, and the
			// method returns false with m_int unchanged.
			result = Integer.parseInt(text);
			}
		catch (Throwable e) {
			return false;
		}
		if (!m_constraints.passesConstraints(result)) {
			return false;
		}
		// Only text that both parses and passes the constraints replaces the value.
		m_int = result;
		return true;
	}
}
