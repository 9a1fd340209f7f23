/*
 * A NumberField that uses the locale's percent format and whose parse also accepts a bare number,
 * read as a percentage. Accepted values go through setDouble, so the text is reformatted and
 * recoloured after each successful edit.
 */
package com.dalvavik.api;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public class PercentField extends NumberField
{

    public PercentField(LayoutPlacement placement, Locale locale, Window window)
    {
        super(placement, window, NumberFormat.getPercentInstance(locale));
        setLocale(locale);
    }

    public PercentField(LayoutPlacement placement, Window window, Locale locale)
    {
        super(placement, window, NumberFormat.getPercentInstance(locale));
        setLocale(locale);
    }

    protected boolean parse(String newValue)
    {
        double d = 0.0;
        try {
            // With a ParsePosition, parseObject returns null instead of throwing when parsing
            // fails. For example, "25%" parses to 0.25 directly, while "25" lacks the percent
            // suffix and falls back to 25 / 100 = 0.25.
            Number n = (Number)getNumberFormat().parseObject(newValue, new ParsePosition(0));
            if (null != n) {
                d = n.doubleValue();
            } else { 
                // Double.parseDouble throws NumberFormatException on non-numeric text, which the
                // catch reports as false.
                d = Double.parseDouble(newValue) / 100.0;
            }
        } catch (Throwable t) {
            return(false);
        }
        if (false == getConstraints().passesConstraints(d)) {
            return(false);
        }
        setDouble(d);
        
        return(true);
    }

}
