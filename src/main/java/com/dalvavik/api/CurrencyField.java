package com.dalvavik.api;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * A NumberField whose number format is the currency format of the given locale.
 */
public class CurrencyField extends NumberField {
  
  public CurrencyField (LayoutPlacement lp, Locale locale, Window window) {
    super (lp, window, NumberFormat.getCurrencyInstance(locale));
	setLocale(locale);
  }
  
  /**
   * Same as the other constructor, with the locale and window arguments swapped.
   */
  public CurrencyField (LayoutPlacement lp, Window window, Locale locale) {
    super (lp, window, NumberFormat.getCurrencyInstance (locale));
	setLocale(locale);
  }
  
  // The implementation of the method causes the value to be
  // checked for numerical validity and that it is within bounds.
  
  protected boolean parse (String svalue) {
    double dvalue;
    try {
      // Format.parseObject may stop early and ignore trailing text, so "$12abc" can parse as 12.
      // Any failure, including a result that is not a Number, returns false.
      Number value = (Number)( getNumberFormat ().parseObject (svalue, new ParsePosition (0)));
    
      // Use the decimal value for dvalue.
      if(value != null)
        dvalue = value.doubleValue();
	  else
		dvalue = Double.parseDouble(svalue);
	} catch(Throwable th) {
		return false;
	}

    // A value outside the constraints is rejected and the stored value stays unchanged.
    if (getConstraints().passesConstraints(dvalue)) {
      setDouble (dvalue);
      return(true);
    } else {
      return(false);
    }
  }
  
}
