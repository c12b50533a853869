package jd.dd.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The chat core's dates: a message's datetime is "yyyy-MM-dd HH:mm:ss" (server time), made from its
 * millisecond timestamp or kept as it came; the chat list shows it shortened by how far back it lies.
 * Formats are made per call (SimpleDateFormat is not thread-safe).
 */
public final class DateUtils {

    private static final String FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** A millisecond timestamp or a full datetime as a date, or null when it is neither. */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        if (TextUtils.isDigitsOnly(time)) {
            return new Date(Long.parseLong(time));
        }
        return strToDate(time, FULL_DATE_FORMAT);
    }

    /**
     * A message's time (millisecond timestamp or full datetime) as "yyyy-MM-dd HH:mm:ss"; "" when
     * empty, and a text that is neither stays as it is.
     */
    public static String formatMsgTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parse(time);
        return date == null ? time : format(FULL_DATE_FORMAT).format(date);
    }

    /** The chat list's time: "HH:mm" today, "MM-dd" earlier this year, "yyyy-MM-dd" before. */
    public static String formatLastMsgChatDateTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd").format(date);
        }
        if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return format("MM-dd").format(date);
        }
        return format("HH:mm").format(date);
    }

    /** Whether datetime a is at or after datetime b; false when either can't be read. */
    public static boolean isDateLaterEqualThan(String a, String b) {
        Date first = parse(a);
        Date second = parse(b);
        return first != null && second != null && !first.before(second);
    }

    /** Now as "yyyy年MM月dd日 HH:mm", for the messages shown to the user. */
    public static String getFullDateTimeCN() {
        return format("yyyy年MM月dd日 HH:mm").format(new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", for logs. */
    public static String getFullDateTimeEN() {
        return format(FULL_DATE_FORMAT).format(new Date());
    }

    /** A datetime (or millisecond timestamp) in milliseconds; 0 when it can't be read. */
    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String convertLong2FullDate(long millis) {
        return format(FULL_DATE_FORMAT).format(new Date(millis));
    }

    public static long convertDateTime2MsecAsLong(String datetime) {
        Date date = parse(datetime);
        return date == null ? 0L : date.getTime();
    }

    /** The text read in the pattern, or null when it is empty or does not match. */
    public static Date strToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A date as "yyyy-MM-dd HH:mm:ss"; "" for none. */
    public static String date2String(Date date) {
        return date == null ? "" : format(FULL_DATE_FORMAT).format(date);
    }

    /** Whether two message times (full datetimes or millisecond timestamps) are less than three minutes apart. */
    public static boolean compareDatetimeBetween3Minutes(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        return a != null && b != null && Math.abs(a.getTime() - b.getTime()) < 3 * 60 * 1000L;
    }
}
