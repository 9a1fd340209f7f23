package com.dalvavik.api.util;

/**
 * Defines a constraint for an int.
 *
 * The int is allowed to be unbounded in either direction or within
 * any range of numbers.
 *
 */
public class IntConstraints {
	private int m_min = 0;
	private int m_max = 0;

	private boolean m_minSet = false;
	private boolean m_maxSet = false;

	public IntConstraints() {
		// an unset constraint is unbounded
	}

	public void setMin(int min) {
		m_min = min;
		m_minSet = true;
	}

	public void setMax(int max) {
		m_max = max;
		m_maxSet = true;
	}

	public void unsetMin() {
		m_minSet = false;
	}

	public void unsetMax() {
		m_maxSet = false;
	}

	/**
	 * Bounds are inclusive: with min 1 and max 10, both 1 and 10 pass, while 0 and 11 fail.
	 */
	public boolean passesConstraints(int val) {
		if (m_minSet && val < m_min) {
			return false;
		}
		if (m_maxSet && val > m_max) {
			return false;
		}
		return true;
	}
}
