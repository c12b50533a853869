package com.jd.sdk.imcore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text of the chat SDK.
 */
public class DateTimeUtils {

    /**
     * A millisecond timestamp as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String timestampToDateTimeStr(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", as the trackers send their event times.
     */
    public static String getFullDateTimeEN() {
        return timestampToDateTimeStr(System.currentTimeMillis());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm") back to a millisecond timestamp, 0 when the text
     * is neither.
     */
    public static long dateTime2Timestamp(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateTime.trim());
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0;
    }

    public static boolean isToday(long timestamp) {
        return daysBeforeToday(timestamp) == 0;
    }

    /**
     * A message's time in the chat: HH:mm today, 昨天 HH:mm yesterday, MM-dd HH:mm this year,
     * yyyy-MM-dd HH:mm before.
     */
    public static String formatChatMsgTimeShowNew(long timestamp) {
        long days = daysBeforeToday(timestamp);
        if (days == 0) {
            return format("HH:mm", timestamp);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", timestamp);
        }
        return format(isThisYear(timestamp) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", timestamp);
    }

    /**
     * A conversation's last time in a list: HH:mm today, 昨天 yesterday, MM-dd this year,
     * yyyy-MM-dd before.
     */
    public static String formatRecentChatTimestampNew(long timestamp) {
        long days = daysBeforeToday(timestamp);
        if (days == 0) {
            return format("HH:mm", timestamp);
        }
        if (days == 1) {
            return "昨天";
        }
        return format(isThisYear(timestamp) ? "MM-dd" : "yyyy-MM-dd", timestamp);
    }

    private static String format(String pattern, long timestamp) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    private static boolean isThisYear(long timestamp) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Whole calendar days from the timestamp's day to today (negative for days ahead). */
    private static long daysBeforeToday(long timestamp) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        long dayStart = startOfDay(day);
        long todayStart = startOfDay(today);
        return Math.round((todayStart - dayStart) / 86_400_000d);
    }

    private static long startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Whether two millisecond times are less than three minutes apart. */
    public static boolean isBetween3Minutes(long first, long second) {
        return Math.abs(second - first) < 3 * 60 * 1000L;
    }

    /** Whether two "yyyy-MM-dd HH:mm:ss" times are less than three minutes apart. */
    public static boolean compareDatetimeBetween3Minutes(String first, String second) {
        return isBetween3Minutes(dateTime2Timestamp(first), dateTime2Timestamp(second));
    }

    /** A millisecond timestamp as "yyyy-MM-dd". */
    public static String getDate(long timestamp) {
        return format("yyyy-MM-dd", timestamp);
    }

    /** A millisecond timestamp as "MM月dd日 HH:mm". */
    public static String getMMDDHHmmCN(long timestamp) {
        return format("MM月dd日 HH:mm", timestamp);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as a list shows it (formatRecentChatTimestampNew). */
    public static String getTimeStr(android.content.Context context, String dateTime) {
        long timestamp = dateTime2Timestamp(dateTime);
        return timestamp == 0 ? "" : formatRecentChatTimestampNew(timestamp);
    }
}
