/*
 * Checks two behaviours of the date and time utilities. A formatted date must parse back to the
 * same instant, and a month/day/year string must parse as well. A colon time with no marker must
 * be read on the 24-hour clock with its minutes kept.
 */
package com.dalvavik.api.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilitiesTest {

    @Test
    public void formattedDateParsesBack() {
        DateUtilities du = DateUtilities.getInstance();
        Calendar cal = Calendar.getInstance();
        // Clearing zeroes the time fields and milliseconds, so the round trip compares bare dates
        // and Date.equals can match exactly.
        cal.clear();
        cal.set(2021, Calendar.MARCH, 4);
        Date parsed = du.parseDate(du.formatDate(cal.getTime()));
        assertEquals(cal.getTime(), parsed);
        // The expected value puts the month first: 3/4/2021 must give 4 March.
        assertEquals(cal.getTime(), du.parseDate("3/4/2021"));
    }

    @Test
    public void colonTimeWithoutMarkerKeepsMinutes() {
        Calendar prev = Calendar.getInstance();
        prev.clear();
        prev.set(2021, Calendar.MARCH, 4, 8, 15);
        Calendar cal = Calendar.getInstance();
        // The earlier date supplies the day, and 14:30 must come back as hour 14, not a morning or
        // 12-hour reading.
        cal.setTime(TimeUtilities.getInstance().parseTime(prev.getTime(), "14:30", TimeZone.getDefault()));
        assertEquals(14, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, cal.get(Calendar.MINUTE));
    }
}
