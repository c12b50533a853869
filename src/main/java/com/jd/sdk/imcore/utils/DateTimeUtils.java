package com.jd.sdk.imcore.utils;

import java.text.SimpleDateFormat;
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
}
