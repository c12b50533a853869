package com.weltetia.wireless.libs.jdperformancesdk.time;

import java.util.Locale;

public class TimeUtils {

    /**
     * 当前时间, 以秒为单位保留6位小数, 如 "1700000000.123000"
     */
    public static String getCurrentTime() {
        return String.format(Locale.US, "%.6f", System.currentTimeMillis() / 1000.0);
    }
}
