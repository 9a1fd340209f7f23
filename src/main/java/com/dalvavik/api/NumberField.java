/*
 * Keeps a double behind a text field and converts between the two through a NumberFormat.
 * setDouble stores the number, shows it as text through format() and resets the text colour.
 * parse() turns edited text into a number and keeps it only when the DoubleConstraints accept it.
 * A format must be set before setDouble or parse is called, because both use it without a null
 * check.
 */
package com.dalvavik.api;

import com.dalvavik.api.util.DoubleConstraints;

import java.text.NumberFormat;

public class NumberField extends TypedField {

    // ------------------------------------------------------------------------
    // Constructors.

    public NumberField(LayoutPlacement placement, NumberFormat fmt, Window window)
    {
        super(placement, window);

        m_numberFormat = fmt;
    }

    public NumberField(LayoutPlacement placement, Window window, NumberFormat fmt)
    {
        // Both constructors do the same work and differ only in argument order.
        super(placement, window);

        m_numberFormat = fmt;
    }

    // ------------------------------------------------------------------------
    // Public methods.

    public void setDouble(double value)
    {
        m_double = value;
        format();
        setFgColor(getSetFontColor());
    }

    public double getDouble()
    {
        return(m_double);
    }

    public void setConstraints(DoubleConstraints c)
    {
        m_constraints = c;
    }

    public DoubleConstraints getConstraints()
    {
        return(m_constraints);
    }

    public void setNumberFormat(NumberFormat fmt)
    {
        m_numberFormat = fmt;
    }

    public NumberFormat getNumberFormat()
    {
        return(m_numberFormat);
    }

    // ------------------------------------------------------------------------
    // Protected methods.

    protected void format()
    {
        // The text is built only from m_double, so it follows the last stored value and not the
        // last typed text.
        setValue(m_numberFormat.format(m_double));
    }

    protected boolean parse(String newValue)
    {
        double d = 0.0;
        try {
            // Format.parseObject(String) throws ParseException when nothing can be parsed, and the
            // catch turns that into false; a null result is rejected as well.
            Number n = (Number)m_numberFormat.parseObject(newValue);
            if (null == n) {
                return(false);
            }
            d = n.doubleValue();
        } catch (Throwable t) {
            return(false);
        }

        if (false == m_constraints.passesConstraints(d)) {
            return(false);
        }
        // m_double changes only after both the parse and the constraint check succeed, so rejected
        // text leaves the previous value in place; the field text is not reformatted here.
        m_double = d;

        return(true);
    }

    // ------------------------------------------------------------------------
    // Private data.

    private double m_double = 0.0;
    private NumberFormat m_numberFormat = null;
    private DoubleConstraints m_constraints = new DoubleConstraints();

} // EOF: public class NumberField extends TypedField
