package com.dalvavik.api.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Extends standard DateFormat facility to include looser parsing and
 * convenience formatting.
 *
 */
public class DateUtilities {

	// singleton instance
	private static DateUtilities m_dateUtilities = new DateUtilities();

	// expressive date format container
	private DateFormat m_formats[];
	/**
	 * The display formatter is also m_formats[4], so formatDate output is among the forms
	 * parseDate tries.
	 */
	private DateFormat m_formatter;

	/**
	 * Set up various date formats.
	 */
	private DateUtilities() {
		m_formatter = new SimpleDateFormat("d-MMM-y"); // as "standard" format for display
		m_formats = new DateFormat[10];
		// Formats are tried in this order and the first success wins. DateFormat.parse need not
		// consume the whole string, so forms with a year come before year-less ones: "M/d" alone
		// would accept "3/4/21" and drop the year.
		m_formats[0] = new SimpleDateFormat("M/d/y");
		m_formats[1] = new SimpleDateFormat("M/d");
		m_formats[2] = new SimpleDateFormat("M-d-y");
		m_formats[3] = new SimpleDateFormat("M d y");
		m_formats[4] = m_formatter;			// "d-MMM-y"
		m_formats[5] = new SimpleDateFormat("d MMM y");
		m_formats[6] = new SimpleDateFormat("d-MMM");
		m_formats[7] = new SimpleDateFormat("d MMM");
		m_formats[8] = new SimpleDateFormat("MMM dd y");
		m_formats[9] = new SimpleDateFormat("MMM dd");
	}

	public static DateUtilities getInstance() {
		return m_dateUtilities;
	}

	public String formatDate(Date date) {
		return m_formatter.format(date);
	}

	/**
	 * Produces a date which is the current date rolled up by field.
	 *
	 * Note the difference between "roll" and "add"
	 * It is possible to add a day to 12/31/1969 and end up with a date
	 * of 1/1/1970.  When a date tries to be rolled up a day on 12/31/1969,
	 * the date becomes 12/1/1969, since larger fields are not changed.
	 *
	 * @param field is one of the static ints of Calendar (like Calendar.MONTH)
	 */
	public Date nextDate(int field) {

		// Only the given field moves; rolling MONTH in December gives January of the same year.
		Calendar cal = Calendar.getInstance();

		// when you roll up one of the fields, each field larger than
		// that is not affected by the roll

		cal.roll(field, 1);

		return cal.getTime();
	}

	/**
	 * Produces a date which is the next given weekday, by rolling the
	 * day of the year forward.  Rolling does not change the year, so near
	 * the end of the year the result wraps to the start of the same year.
	 *
	 * @param day_of_week is one of the static ints of Calendar (like Calendar.FRIDAY)
	 */
	public Date nextDayOfWeek(int day_of_week) {

		Calendar cal = Calendar.getInstance();

		long day_offset = 0;

		// Calendar numbers weekdays from 1 (Sunday) to 7 (Saturday). The offset is always 1 to 7:
		// from Wednesday (4) to Friday (6) it is 2, to Monday (2) it is 7 + 2 - 4 = 5, and to
		// Wednesday itself it is 7.
		int starting_day = cal.get(Calendar.DAY_OF_WEEK);

		if (starting_day < day_of_week) {
			day_offset = day_of_week - starting_day;
		} else {
			day_offset = 7 + day_of_week - starting_day;
		}

		cal.roll(Calendar.DAY_OF_YEAR, (int)day_offset);

		return cal.getTime();
	}

	/**
	 * Maps an interval designator character to a Calendar field.
	 */
	public int getRollType(char interval_designator) throws ParseException {
		int roll_type;

		// designators are (case-insensitive)
		// describe the value of the amount being added
		// 2y -- two years, added up to the year field
		// 5d -- five days, added up to the day of year field
		switch (Character.toLowerCase(interval_designator)) {
			// The designator is lower-cased first, so "D" and "d" both mean days.
			case ('d') : {
				roll_type = Calendar.DAY_OF_YEAR;
				break;
			}
			case ('w') : {
				roll_type = Calendar.WEEK_OF_YEAR;
				break;
			}
			case ('m') : {
				roll_type = Calendar.MONTH;
				break;
			}
			case ('y') : {
				roll_type = Calendar.YEAR;
				break;
			}
			default : {
				throw new ParseException("Invalid units in getRollType(): " + interval_designator, 0);
			}
		}
		return roll_type;
	}

	public Date parseDateByName(String encoded_date) {
		// Only "today" is matched case-sensitively; the other names ignore case. The prefix tests
		// match "tomorrow", "Mon" or "friday", as well as any other text with those starts.
		if (encoded_date.equals("today")) {
			return new Date();
		}

		if ((encoded_date.equalsIgnoreCase("nw"))
			|| (encoded_date.equalsIgnoreCase("next week"))) {
			return nextDate(Calendar.WEEK_OF_YEAR);
		}
		if ((encoded_date.equalsIgnoreCase("nm"))
			|| (encoded_date.equalsIgnoreCase("next month"))) {
			return nextDate(Calendar.MONTH);
		}
		if ((encoded_date.equalsIgnoreCase("nd"))
			|| (encoded_date.equalsIgnoreCase("next day"))
			|| (encoded_date.toLowerCase().startsWith("tom"))) {
			return nextDate(Calendar.DAY_OF_YEAR);
		}
		if ((encoded_date.equalsIgnoreCase("ny"))
			|| (encoded_date.equalsIgnoreCase("next year"))) {
			return nextDate(Calendar.YEAR);
		}

		if ((encoded_date.equalsIgnoreCase("su"))
			|| (encoded_date.toLowerCase().startsWith("sun"))) {
			return nextDayOfWeek(Calendar.SUNDAY);
		}
		if ((encoded_date.equalsIgnoreCase("m"))
			|| (encoded_date.toLowerCase().startsWith("mon"))) {
			return nextDayOfWeek(Calendar.MONDAY);
		}
		if ((encoded_date.equalsIgnoreCase("tu"))
			|| (encoded_date.toLowerCase().startsWith("tue"))) {
			return nextDayOfWeek(Calendar.TUESDAY);
		}
		if ((encoded_date.equalsIgnoreCase("w"))
			|| (encoded_date.toLowerCase().startsWith("wed"))) {
			return nextDayOfWeek(Calendar.WEDNESDAY);
		}
		if ((encoded_date.equalsIgnoreCase("th"))
			|| (encoded_date.toLowerCase().startsWith("thu"))) {
			return nextDayOfWeek(Calendar.THURSDAY);
		}
		if ((encoded_date.equalsIgnoreCase("f"))
			|| (encoded_date.toLowerCase().startsWith("fri"))) {
			return nextDayOfWeek(Calendar.FRIDAY);
		}
		if ((encoded_date.equalsIgnoreCase("sa"))
			|| (encoded_date.toLowerCase().startsWith("sat"))) {
			return nextDayOfWeek(Calendar.SATURDAY);
		}

		// find first non-digit
		int i = 0;
		// i ends at the first non-digit, or at the length if the text is all digits.
		for (i = 0; i < encoded_date.length(); i++)
		{
			if (! Character.isDigit(encoded_date.charAt(i))) {
				break;
			}
		}

		try {
			// Only digits followed by exactly one character qualify. "2w" rolls the week of year
			// by 2 and "5d" rolls the day of year by 5, neither changing the year. "12" or "2wk"
			// fall through to null.
			if ((i > 0) && (i == (encoded_date.length() - 1))) {
				// -- ah... it is of the format <integer><char>
				int interval_count = Integer.parseInt(encoded_date.substring(0, i));
				int roll_type = getRollType(encoded_date.charAt(i));

				Calendar cal = Calendar.getInstance();
				cal.roll(roll_type, interval_count);
				return cal.getTime();
			}
		} catch (ParseException pe) {
			// mismatch on getRollType, fail through to return null
		}

		return null;
	}

	/**
	 * Any exception thrown by the format yields null instead of propagating.
	 */
	public Date parseDate(String encoded_date, DateFormat date_format) {
		Date date = null;
		try {
			date = date_format.parse(encoded_date);
		} catch (Throwable t) {
            /* something bad happened, but there is nothing to do */
		}
		return date;
	}

	/**
	 * Corrects the date if it is 1970 and the user did not type "70".
	 * If the day and month are earlier than today, it sets the year to
	 * be the next year; otherwise it sets the current year.
	 */
	Date fixDate(String encoded_date, Date parsed_date) {

		// When no format matched, the null passes straight through.
		if (parsed_date == null) {
			return null;
		}

		Calendar now_cal = Calendar.getInstance();

		Calendar cal = Calendar.getInstance();
		cal.setTime(parsed_date);

		Date return_date = null;

		// Find out if they put in a year or not
		// If the user placed 70 in their date somewhere, then we don't
		// have to do the following roll-up code
		if ((cal.get(Calendar.YEAR) == 1970) && (encoded_date.indexOf("70") == -1)) {

			// Ok, 1970 might be because they didn't include the year.
			// So, if they put in a date which is earlier than the
			// current date then we assume they want it to be rolled
			// forward to next year.

			if ((cal.get(Calendar.MONTH) < now_cal.get(Calendar.MONTH))
				|| ((cal.get(Calendar.MONTH) == now_cal.get(Calendar.MONTH))
					&& (cal.get(Calendar.DATE) < now_cal.get(Calendar.DATE)))) {
				// Formats without a year leave the year at 1970. Example, with today June 15:
				// "3/4" becomes March 4 next year, while "6/15" and "7/1" stay in this year. Text
				// containing "70" keeps 1970.
				cal.set(Calendar.YEAR, now_cal.get(Calendar.YEAR) + 1);
			} else {
				// but if not, we will assume the user wants it to be from
				// this year
				cal.set(Calendar.YEAR, now_cal.get(Calendar.YEAR));
			}
		}

		return_date = cal.getTime();
		return return_date;
	}

	/**
	 * Return date in the local time zone.
	 *
	 * Takes encoded_date and compares it to various date formats.
	 *
	 * Ordering is important:
	 *   Looser encoded_date forms (like using slash or dash seperators) need
	 * to happen before more exact forms like spaces as separators otherwise
	 * the date could be parsed improperly.
	 *   Point is this parse is really to catch common user syntax
	 *
	 */
	public Date parseDate(String encoded_date) {
		Date date = parseDateByName(encoded_date);

		// if we can't find the specified format, return with null
		if (null == date) {
			int i;
			// If no format matches, date stays null and fixDate returns null.
			for (i = 0; i < m_formats.length; i++) {
				date = parseDate(encoded_date, m_formats[i]);
				if (null != date) {
					break;
				}
			}
			// try to fix the date
			date = fixDate(encoded_date, date);
		}
		return date;
	}

	/**
	 * Return date in a given time zone.
	 *
	 * Takes encoded_date and compares it to various date formats.
	 *
	 * Ordering is important:
	 *   Looser encoded_date forms (like using slash or dash seperators) need
	 * to happen before more exact forms like spaces as separators otherwise
	 * the date could be parsed improperly.
	 *   Point is this parse is really to catch common user syntax
	 *
	 */
	public Date parseDate(String encoded_date, TimeZone tz) {
		Date date = parseDateByName(encoded_date);

		// if we can't find the specified format, return with null
		if (null == date) {
			int i;
			for (i = 0; i < m_formats.length; i++) {
				DateFormat formatter = (DateFormat) m_formats[i].clone();
				formatter.setTimeZone(tz);
				date = parseDate(encoded_date, formatter);
				if (null != date) {
					break;
				}
			}
			// try to fix the date
			date = fixDate(encoded_date, date);
		} else {
			// if we have a TimeZone, set it up
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.setTimeZone(tz);
			date = cal.getTime();
		}
		return date;
	}

	/**
	 * Accommodate parsing only a date with the time from previous date.
	 *
	 * Takes encoded_date and compares it to various date formats.
	 *
	 * Ordering is important:
	 *   Looser encoded_date forms (like using slash or dash seperators) need
	 * to happen before more exact forms like spaces as separators otherwise
	 * the date could be parsed improperly.
	 *   Point is this parse is really to catch common user syntax
	 *
	 */
	public Date parseDate(Date prev, String encoded_date, TimeZone tz) {
		// first get it in the right time zone
		Date tmp_date = (null != tz) ? parseDate(encoded_date, tz) : parseDate(encoded_date);
		if (null == tmp_date) {
			return null;
		}

		Calendar tmp_cal = (null != tz) ? Calendar.getInstance(tz) : Calendar.getInstance();
		tmp_cal.setTime(tmp_date);

		// get the new date
		int year = tmp_cal.get(Calendar.YEAR),
			month = tmp_cal.get(Calendar.MONTH),
			day = tmp_cal.get(Calendar.DATE);

		// A null tz falls back to the default zone for the result calendar.
		Calendar cal = null;
		if (null != tz) {
			cal = Calendar.getInstance(tz);
		} else {
			cal = Calendar.getInstance();
		}

		// get the previous date for the time
		if (null != prev) {
			cal.setTime(prev);
		}

		// The date fields come from encoded_date. Hour and minute come from prev, or from now when
		// prev is null, and seconds are not reset. Example: prev at 14:30 with "3/4/21" gives 4
		// March 2021, 14:30.
		cal.set(year, month, day, 
				cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

		return cal.getTime();
	}


}
