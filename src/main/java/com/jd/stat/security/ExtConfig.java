/*
 * Reads the "extcfg" section of SecurityContext's config. Its string values become ints, flags
 * that are on for any nonzero number, or comma-list membership tests, each with the given default
 * passed to getConfig.
 */
package com.jd.stat.security;

import com.jd.stat.common.utils.CollectionUtils2;

public class ExtConfig {
    /**
     * The default is turned into a string and parsed back, so a non-numeric configured value
     * throws NumberFormatException to the caller.
     */
    public static int getExtInt(String key, int defaultValue) {
        String value = SecurityContext.getConfig("extcfg", key, String.valueOf(defaultValue));
        return Integer.parseInt(value);
    }
    public static boolean isActEventOpen() {
        return getExtInt("actEventOpen", 0) != 0;
    }
    public static boolean isInScreenCecf(String callback) {
        return containsInConfig("screenCecf", callback);
    }
    /**
     * Matches whole comma-separated entries exactly, so "ab" does not match a list holding "abc".
     */
    public static boolean containsInConfig(String key, String value) {
        String[] tags = CollectionUtils2.splitToArray(SecurityContext.getConfig("extcfg", key, ""), ",");
        for(String t : tags) {
            if(t.equals(value)) {
                return true;
            }
        }
        return false;
    }
    public static String getExtString(String key, String defaultValue) {
        return SecurityContext.getConfig("extcfg", key, defaultValue);
    }

    public static boolean isAyfdEnabled() {
        // Unlike the other flags here, this one defaults to on.
        return getExtInt("ayfd", 1) != 0;
    }

    public static String getDfcg() {
        return getExtString("dfcg", "");
    }

    public static String getInfoReportKeys() {
        return getExtString("getInfoReportKeys", "");
    }

    public static boolean isInfoReportOpen() {
        return getExtInt("getInfoReportOpen", 0) != 0;
    }

    public static boolean isSdkEnabled() {
        return SecurityContext.isSdkEnabled();
    }

    public static int getMiniSceneRptTime() {
        return getExtInt("miniSceneRptTime", 20);
    }

    public static boolean isOpenScreenShotEvent() {
     return getExtInt("openScreenShotEvent", 0) != 0;
    }

    public static boolean isSsfo () {
        return getExtInt("ssfo", 0) != 0;
    }
}
