package com.dalvavik.api.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilitiesTest {

    @Test
    public void formattedDateParsesBack() {
        DateUtilities du = DateUtilities.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2021, Calendar.MARCH, 4);
        Date parsed = du.parseDate(du.formatDate(cal.getTime()));
        assertEquals(cal.getTime(), parsed);
        assertEquals(cal.getTime(), du.parseDate("3/4/2021"));
    }
}
