/*
 * Formats the current time and measures the gap between two timestamps, both as second-precision
 * strings in the device's default time zone.
 */
package com.weltetia.sdk.jdhttpdns.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public TimeUtils() {
    }

    public static String currentTime() {
        // A new formatter is made on each call, because SimpleDateFormat instances are not safe to
        // share between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(new Date());
        return currentTime;
    }

    /**
     * Returns the absolute gap in whole seconds, so argument order does not matter: 12:00:00 and
     * 12:01:30 give 90. A parse failure returns -1, which a real gap can never be.
     */
    public static long timeDiffSeconds(String time, String curTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long diff;
        try {
            Date startDate = sdf.parse(time);
            Date endDate = sdf.parse(curTime);
            diff = startDate.getTime() < endDate.getTime() ? endDate.getTime() - startDate.getTime() : startDate.getTime() - endDate.getTime();
            diff /= 1000L;
            return diff;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }
}
