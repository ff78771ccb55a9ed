package com.cyterel.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers. Times are milliseconds since the epoch unless a name says otherwise.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static Date now() {
        return new Date();
    }

    public static Date fromSeconds(long seconds) {
        return new Date(seconds * 1000L);
    }

    /**
     * The time between the two dates, counted in units of unitMillis milliseconds (1 counts
     * milliseconds). The order of the dates does not matter.
     */
    public static long between(Date from, Date to, int unitMillis) {
        return Math.abs(to.getTime() - from.getTime()) / unitMillis;
    }

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Returns 0 when text does not match the format.
     */
    public static long parseDate(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Date and time in the default locale's medium style, as Date.toLocaleString gives.
     */
    public static String formatDate(long millis) {
        return DateFormat.getDateTimeInstance().format(new Date(millis));
    }
}
