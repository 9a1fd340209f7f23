package com.dalvavik.api;

import com.dalvavik.api.util.TimeUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A <code>TimeField</code> is a field for only a time, no date.
 */
public class TimeField extends TypedField {

    private Date m_time = null;
    /**
     * The default pattern renders a time such as "3:05 PM".
     */
    private String m_formatString = "h:mm a";
    private TimeZone m_timeZone = TimeZone.getDefault();


    /**
     * Class Constructor.
     *
     * @param lp LayoutPlacement
     * @param w Window
     */
    public TimeField(LayoutPlacement lp, Window w) {
        super(lp, w);
    }


    /**
     * This methods sets the time. It also calls format().
     *
     * @param d the time
     */
    public void setTime(Date d) {
        m_time = d; 
        format();
        setFgColor(getSetFontColor());
    }


    /**
     * This method it to get the time.
     *
     * @return Date
     */
    public Date getTime() {
        return m_time;
    }


    /**
     * Sets the format string of the time field. See java.text.SimpleDateFormat
     * for more information.
     *
     * @param formatString - the formatString
     */
    public void setFormatString(String formatString) {
        // Takes effect at the next format call. The displayed text is not updated here.
        m_formatString = formatString;
    }


    public void setTimeZone(TimeZone tz) {
        m_timeZone = tz;
    }


    /**
     * Sets the value that will appear in the time field.
     *
     */
    protected void format() {
        SimpleDateFormat sdf = new SimpleDateFormat(m_formatString, getLocale());
        sdf.setTimeZone(m_timeZone);
        
        setValue(m_time == null ? "" : sdf.format(m_time));
    }


    /**
     * Parses the given text into the time of this field.
     *
     * @return true if the text could be parsed
     */
    protected boolean parse(String time) {
        Date d = null;
        try {
            // The current time is passed along with the text and zone.
            d = TimeUtilities.getInstance().parseTime(m_time, time, m_timeZone);
        } catch (Throwable ee) {
            return false;
        }
        if (null == d) {
            return false;
        }
        m_time = d;
        return true;
    }
}
