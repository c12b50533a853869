package com.jd.jmworkstation.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older order and message screens' text checks, masks and dates (absent from the tree, written
 * with the members they call): a phone number shows its first three and last four digits only.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** The text with all but its first three and last four characters as "*" (short texts as they are). */
    public static String mask(String text) {
        if (text == null || text.length() <= 7) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, 3));
        for (int i = 3; i < text.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - 4)).toString();
    }

    /** mask under the name of the order detail screen. */
    public static String maskPhone(String phone) {
        return mask(phone);
    }

    /** A time in milliseconds (as text) as "yyyy-MM-dd HH:mm:ss"; other text as it is, null as "". */
    public static String toDateString(String time) {
        if (time == null || !time.matches("\\d{10,}")) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(time)));
    }

    /** The part of text after the last separator (a file's suffix), or "" when there is none. */
    public static String getSuffix(String separator, String text) {
        int i = text == null ? -1 : text.lastIndexOf(separator);
        return i < 0 ? "" : text.substring(i + separator.length());
    }
}
