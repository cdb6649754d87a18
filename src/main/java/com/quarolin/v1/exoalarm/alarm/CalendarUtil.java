/*
 * Turns Calendar fields into plain decimal strings; Calendar.MONTH is 0-based, so convertMonth
 * adds 1 and January gives 1.
 */
package com.quarolin.v1.exoalarm.alarm;

import java.util.Calendar;

public class CalendarUtil {

    public static String convertYear(Calendar cal) {
        return String.valueOf(cal.get(Calendar.YEAR));

    }

    public static String convertMonth(Calendar cal) {
        return String.valueOf(cal.get(Calendar.MONTH) + 1);
    }

    public static String convertDate(Calendar cal) {
        return String.valueOf(cal.get(Calendar.DATE));
    }


}
