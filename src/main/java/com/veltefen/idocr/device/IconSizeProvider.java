package com.veltefen.idocr.device;

import android.content.Context;

import java.util.TimeZone;

/**
 * The ID reader SDK's settings that its device helpers read: the application context (set by the
 * host; none set, nothing is kept), whether log lines also go to the log file, and the device's
 * time-zone offset in hours (8 for China's time), which picks the request time's form.
 */
public class IconSizeProvider {
    public static Context appContext;
    public static boolean fileLogEnabled;

    public static int getOffset() {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }
}
