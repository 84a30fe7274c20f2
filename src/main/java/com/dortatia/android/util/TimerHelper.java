/*
 * Converts a format name string into a TimeFormat value.
 */
package com.dortatia.android.util;

public class TimerHelper {

    public enum TimeFormat {
        HOUR_MINUTE_SECOND_END_ZERO, HOURS, DAYS
    }

    public static TimeFormat timeFormatFromString(String formatName) {
        TimeFormat timeFormat;
        // An exact, case-sensitive match; any unknown name, such as "hours" or "", falls back to
        // HOUR_MINUTE_SECOND_END_ZERO. A null name throws NullPointerException from the String
        // switch.
        switch (formatName) {
            case "HourMinuteSecondEndZero":
                timeFormat = TimeFormat.HOUR_MINUTE_SECOND_END_ZERO;
                break;
            case "Hours":
                timeFormat = TimeFormat.HOURS;
                break;
            case "Days":
                timeFormat = TimeFormat.DAYS;
                break;
            default:
                timeFormat = TimeFormat.HOUR_MINUTE_SECOND_END_ZERO;
                break;
        }
        return timeFormat;
    }
}
