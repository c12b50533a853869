package com.weltetia.wireless.libs.jdperformancesdk2.util;

import java.text.DecimalFormat;

public class TimeFormatUtils {

    public static String currentTimeSeconds (){
        // Seconds with the milliseconds kept as the fraction, e.g. "1700000000.123000".
        double timeDou = System.currentTimeMillis() / 1000.0;
        DecimalFormat df = new DecimalFormat("0.000000");
        String timeStr = df.format(timeDou);
        return timeStr;
    }
}
