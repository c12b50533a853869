package com.jd.stat.common;

/** Facts about the security SDK itself. */
public class AppInfoUtil2 {
    /** The version the SDK sends with its requests (SecurityHttpClient's "sdkversion"). */
    public static String getSdkVersion() {
        return "5.0.9";
    }
}
