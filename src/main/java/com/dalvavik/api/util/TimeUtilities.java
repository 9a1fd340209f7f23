package com.dalvavik.api.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Extends standard DateFormat facility to include looser parsing and
 * convenience formatting.
 *
 */
public class TimeUtilities {

	// singleton instance
	private static TimeUtilities m_timeUtilities = new TimeUtilities();

	// expressive date format container
	private DateFormat m_formats[];
	private DateFormat m_formatter;

	/**
	 * Set up various date formats.
	 */
	private TimeUtilities() {
        // the straightforward versions
		m_formatter = new SimpleDateFormat("h:mm a"); // as "standard" format for display
		m_formats   = new DateFormat[9];
		// Formats are tried in this order and the first that parses wins. No pattern has a date
		// part, so results fall on 1 January 1970 in the formatter's zone.
		m_formats[0] = new SimpleDateFormat("h:mm a");  // "h:mm AM"
		m_formats[1] = new SimpleDateFormat("hh:mm a"); // "hh:mm AM"
        // for looser interpretations
		m_formats[2] = new SimpleDateFormat("h:mma");   // "h:mmAM" (think cellphones)
		m_formats[3] = new SimpleDateFormat("h a");     // "h AM"
		m_formats[4] = new SimpleDateFormat("ha");      // "hAM"
		m_formats[5] = new SimpleDateFormat("hha");     // "hhAM"
		m_formats[6] = new SimpleDateFormat("H:mm");    // "H:mm"    (24-hour, delimited)
		m_formats[7] = new SimpleDateFormat("hhmm");    // "hhmm"    (military, non-delimited)
		m_formats[8] = new SimpleDateFormat("hh");      // "hh"      (maybe abbrev. for hh00)
	}

	public static TimeUtilities getInstance() {
		return m_timeUtilities;
	}

	public String formatTime(Date date) {
		return m_formatter.format(date);
	}

	public Date parseTimeByName(String encoded_time) {
		// Only an exact "now" resolves here. Any other text returns null and is then tried against
		// the formats.
		if (encoded_time.equals("now")) {
			return new Date();
		}
        // other named times are recognized but not resolved
        if (encoded_time.equalsIgnoreCase("noon") ||
            encoded_time.equalsIgnoreCase("midday")) {
		} else if (encoded_time.equalsIgnoreCase("midnight")) {
        }

		return null;
	}

	public Date parseTime(String encoded_time, DateFormat time_format) {
		Date time = null;
		try {
			time = time_format.parse(encoded_time);
		} catch (Throwable t) {
            /* something bad happened, but there is nothing to do */
		}
		return time;
	}

	public Date parseTime(String encoded_time) {
		Date time = parseTimeByName(encoded_time);

		// if we can't find the specified format, return with null
		if (null == time) {
			int i;
			for (i = 0; i < m_formats.length; i++) {
				// If no format parses, the result stays null.
				time = parseTime(encoded_time, m_formats[i]);
				if (null != time) {
					break;
				}
			}
		}
		return time;
	}

	public Date parseTime(String encoded_time, TimeZone tz) {
		Date time = parseTimeByName(encoded_time);

		// if we can't find the specified format, return with null
		if (null == time) {
			int i;
			for (i = 0; i < m_formats.length; i++) {
                DateFormat format = (DateFormat) m_formats[i].clone();
                format.setTimeZone(tz);
				time = parseTime(encoded_time, format);
				if (null != time) {
					break;
				}
			}
		}
		return time;
	}


    /**
     * Used for parsing times that include only the time,
     * leaving the date to come from a previously defined date.
     *
     */
	public Date parseTime(Date prev, String encoded_time, TimeZone tz) {
		// first get it in the right time zone
        Date tmp_time = (null != tz) ? parseTime(encoded_time, tz) : parseTime(encoded_time);
        if (null == tmp_time) {
            return null;
        }

        // Hour and minute are read in tz and placed on the date of prev, or of today when prev is
        // null; seconds are left as they were. Example: prev 4 March 2021 08:15 with "5:45 pm"
        // gives 4 March 2021 17:45.
        Calendar tmp_cal = (null != tz) ? Calendar.getInstance(tz) : Calendar.getInstance();
		tmp_cal.setTime(tmp_time);

		// get the new time
		int hour = tmp_cal.get(Calendar.HOUR_OF_DAY),
			 min = tmp_cal.get(Calendar.MINUTE);

		Calendar cal = null;
		// A null tz falls back to the default zone for the result calendar.
		if (null != tz) {
			cal = Calendar.getInstance(tz);
		} else {
			cal = Calendar.getInstance();
		}
		if (null != prev) {
			cal.setTime(prev);
		}

		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE), hour, min);

		return cal.getTime();
	}




}
