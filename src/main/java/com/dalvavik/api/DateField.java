/*
 * Edits a Date as text: format renders m_date through a SimpleDateFormat built from the current
 * pattern, locale and time zone, and parse hands typed text and the current date to DateUtilities.
 */
package com.dalvavik.api;

import com.dalvavik.api.util.DateUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateField extends TypedField {
  private Date m_date = null;
  private String m_formatString = "EEE d MMM yyyy";
  private TimeZone m_timeZone = TimeZone.getDefault();

  public DateField(LayoutPlacement cell, Window parent) {
    super(cell, parent);
  }

  public void setDate(Date date) {
    m_date = date;
    this.format();
    this.setFgColor(this.getSetFontColor());
  }

  public Date getDate() {
    return m_date;
  }

  /**
   * Changes to the pattern or time zone show only at the next format call.
   */
  public void setFormatString(String formatString) {
    m_formatString = formatString;
  }

  public void setTimeZone(TimeZone timeZone) {
    m_timeZone = timeZone;
  }

  protected void format() {
    SimpleDateFormat formatter = new SimpleDateFormat(m_formatString,
        this.getLocale());
    formatter.setTimeZone(m_timeZone);
    // A null date shows as an empty field.
    this.setValue(m_date == null ? "" : formatter.format(m_date));
  }

  /**
   * Returns false and keeps m_date when parsing throws or finds no date; on success only m_date
   * changes, and the text is not reformatted here.
   */
  protected boolean parse(String str) {
    Date newDate = null;

    try {
      newDate = DateUtilities.getInstance().parseDate(m_date, str, m_timeZone);
    } catch (Throwable t) {
      return false;
    }

    if (null == newDate) { // Not recognized as a date
      return false;
    }

    m_date = newDate;
    return true;
  }
}
