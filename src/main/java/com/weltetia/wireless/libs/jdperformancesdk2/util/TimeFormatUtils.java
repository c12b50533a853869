package com.weltetia.wireless.libs.jdperformancesdk2.util;

import java.text.DecimalFormat;

public class TimeFormatUtils {

    public static String currentTimeSeconds (){
        // Integer division drops milliseconds, so the six decimals are always zeros, e.g.
        // "1700000000.000000".
        long timeLong = System.currentTimeMillis() / 1000;
        double timeDou = timeLong;
        DecimalFormat df = new DecimalFormat("0.000000");
        String timeStr = df.format(timeDou);
        return timeStr;
    }
}
