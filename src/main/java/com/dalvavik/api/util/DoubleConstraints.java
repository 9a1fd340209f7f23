package com.dalvavik.api.util;

/**
 * Defines a constraint for a double.
 *
 * The double is allowed to be unbounded in either direction or within
 * any real range of numbers.
 *
 */
public class DoubleConstraints {
	private double m_min = 0.0;
	private double m_max = 0.0;

	private boolean m_minSet = false;
	private boolean m_maxSet = false;

	public DoubleConstraints() {
		// an unset constraint is unbounded
	}

	public void setMin(double min) {
		m_min = min;
		m_minSet = true;
	}

	public void setMax(double max) {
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
	 * Both bounds are inclusive. NaN always passes, since every comparison with it is false. If
	 * min exceeds max, every value fails.
	 */
	public boolean passesConstraints(double val) {
		if (m_minSet && val < m_min) {
			return false;
		}
		if (m_maxSet && val > m_max) {
			return false;
		}
		return true;
	}
}
