/*
 * Returns the current date's parts in the default time zone as plain ints.
 */
package com.lanneno.ecard.utils;

import java.util.Calendar;

/**
 * Date helpers.
 */
public class DateUtils {

    /** Today's {year, month (1-12), day}. */
    public static int[] getYearMonthDay() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence + 1.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }
}
