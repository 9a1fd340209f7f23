package com.dalvavik.api;

import com.dalvavik.api.util.DoubleConstraints;

/**
 * A field that handles double values instead of a string.
 */


public class DoubleField extends TypedField
{

	
	// And the substitution objects
	private double   	m_double;

	private DoubleConstraints	m_constraints;


	/**
	*	Constructs a DoubleField with the default DoubleConstraints.
	*	@param place Layout information for the field.
	*	@param parent The parent window.
	*/
	public DoubleField(LayoutPlacement place, Window parent)
	{
		super(place, parent);
		m_double = 0.0; // default

		// parse always consults the constraints, so this field must hold an object until the field
		// is discarded.
		m_constraints = new DoubleConstraints(); // use the defaults

	}


	/**
	*	Sets the double value.
	*	@param d The new value.
	*/
	public void setDouble(double d)
	{
		m_double = d;
		format();
		setFgColor(getSetFontColor());
	}
	
	/**
	*	Returns the double value.
	*/
	public double getDouble()
	{
		return m_double;
	}


	/**
	*	Sets the constraints to be used by this component.
	*	@param c The constraints.
	*/
	public void setConstraints(DoubleConstraints c)
	{
		m_constraints = c;
	}


	/**
	*	Returns the constraint object being used by this component.
	*	@return The constraints.
	*/
	public DoubleConstraints getConstraints()
	{
		return m_constraints;
	}

	
	protected void format()
	{
		// Double.toString switches to exponent form for large values: 10000000.0 is shown as
		// "1.0E7".
		setValue(Double.toString(m_double));
	}

	/**
	 * Returns false and leaves m_double unchanged when the text is not a number or fails the
	 * constraints. Only a value that passes both is stored.
	 */
	protected boolean parse(String value)
	{

		double 	d;

		/*
		 * Use the built-in parser
		 */
		 
		 try {
		 	// Null or non-numeric text throws here, and that is reported as a parse failure.
		 	d = Double.parseDouble(value);
		 } catch (Throwable t) {
		 	return false;
		 }


		/*
		 * Check constraints
		 */

		if (!m_constraints.passesConstraints(d))
		{
			return false;
		}


		m_double = d;
		return true;

	}

};
