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
    /** The request id's device part: read from the IMEI (1), the serial, or the kept id (-1 with useStoredId). */
    public static int deviceSource = -1;
    public static boolean useStoredId;
    /** Serial mode: the device number when serialAvailable, else a generated one. */
    public static boolean serialMode;
    public static boolean serialAvailable;
    /** Five zeros between the time part and the device part. */
    public static boolean extraPadding;
    /** Where the last device part came from: 0 hardware, 1 kept id, 2 kept id beside customId, 3 customId. */
    public static int idSource;
    public static String customId;
    public static String secretId;
    public static String idDate;

    public static int getOffset() {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }
}
