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
}
