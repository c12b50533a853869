package com.jd.jmworkstation.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older message screen's text helpers (absent from the tree, written with the members it calls).
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** A time in milliseconds (as text) as "yyyy-MM-dd HH:mm:ss"; other text as it is, null as "". */
    public static String toDateString(String time) {
        if (time == null || !time.matches("\\d{10,}")) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(time)));
    }
}
