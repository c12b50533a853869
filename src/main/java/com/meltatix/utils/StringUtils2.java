package com.meltatix.utils;

import android.text.TextUtils;

/**
 * String checks shared by the framework and the login screens.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True for null and "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null and "". */
    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    /** True for null and text of white space only. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Equal texts, two nulls included. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** The day of a time in milliseconds, as yyyy-MM-dd in the local time zone. */
    public static String formatDate(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(millis));
    }

    /** The day of a time given as text in milliseconds (the gateway's dates); other text as it is. */
    public static String formatDate(String millis) {
        if (isBlank(millis) || !millis.trim().matches("\\d+")) {
            return millis;
        }
        return formatDate(Long.parseLong(millis.trim()));
    }

    /** The day and minute of a time in milliseconds, as yyyy-MM-dd HH:mm in the local time zone. */
    public static String formatDateTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(millis));
    }

    /** A mainland mobile number (11 digits from 1) or a fixed line (digits with an optional area code and dash). */
    public static boolean isPhoneNumber(CharSequence s) {
        return !isBlank(s) && s.toString().trim().matches("1\\d{10}|(0\\d{2,3}-?)?\\d{7,8}");
    }

    /** A mail address: name@domain.suffix. */
    public static boolean isEmail(CharSequence s) {
        return !isBlank(s) && s.toString().trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** What follows the last separator of the text ("pdf" of "a.pdf"); "" when there is none. */
    public static String getSuffix(String separator, String text) {
        if (isEmpty(text) || isEmpty(separator)) {
            return "";
        }
        int at = text.lastIndexOf(separator);
        return at < 0 ? "" : text.substring(at + separator.length());
    }

    /** An http or https address. */
    public static boolean isHttpUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** Shows the text in the view, or clears it for none. */
    public static void setText(android.widget.TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /** Writes each one-digit number of a date or time with a leading zero: "2026-1-5 8:00" is "2026-01-05 08:00". */
    public static String padZero(String text) {
        return text == null ? "" : text.replaceAll("(?<!\\d)(\\d)(?!\\d)", "0$1");
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in ms, or -1 for text of another form. */
    public static long parseTime(String text) {
        if (isEmpty(text)) {
            return -1;
        }
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).parse(text).getTime();
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    /**
     * How long ago the time (ms) was, as a list shows it: 刚刚 within a minute, then minutes, hours
     * and days ago up to a month, else the date; "" for a time still to come.
     */
    public static String formatTimeDiff(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 0) {
            return "";
        }
        long minutes = diff / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time));
    }
}
