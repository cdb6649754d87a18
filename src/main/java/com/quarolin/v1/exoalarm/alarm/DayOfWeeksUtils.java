/*
 * Maps a 0-based, Sunday-first weekday index to its name string resource; index 7 also gives
 * Sunday. dayOfMillis is 24 hours in milliseconds.
 */
package com.quarolin.v1.exoalarm.alarm;

import com.quarolin.v1.exoalarm.R;

public class DayOfWeeksUtils {
    private static final int[] DayOfWeeks = {
        R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thur, R.string.fri, R.string.sat, R.string.sun
    };
    public static final long dayOfMillis = 86400000;

    public static int dayOfWeeks(int i) {
        return DayOfWeeks[i];
    }

}
