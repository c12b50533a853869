/*
 * Keeps static, process-wide settings for request parameters: init stores one config, getBaseUrl
 * picks an endpoint from its beta flag, and addCommonParams stamps maps with shared fields. Call
 * init before getBaseUrl, which reads config unchecked.
 */
package com.weltetia.sdk.pelvitra;

import java.util.Map;

import pelvitra.support.NumberCodec;

public class CrashReportHelper {
    private static long keyPartA = 121105110103L;
    private static long keyPartB = 45121097110L;
    private static PelviTraConfig config;
    private static boolean initialized;

    // Only the first configuration passed in is kept.
    public static synchronized void init(PelviTraConfig pelviTraConfig) {
        if (!initialized) {
            config = pelviTraConfig;
            initialized = true;
        }
    }

    /**
     * Decodes the two key parts on every call; nothing caches the result.
     */
    public static String getSignKey() {
        return NumberCodec.decode(keyPartA, keyPartB);
    }

    /**
     * The str argument is ignored; only the config's beta flag decides the result.
     */
    public static String getBaseUrl(String str) {
        return config.isBeta() ? "http://beta-api.service.example" : "https://api.service.example";
    }

    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static void resetParams(Map<String, String> map) {
    }

    /**
     * Fills the caller's map in place, overwriting existing keys, and returns that same map; "t"
     * is the current time in epoch milliseconds.
     */
    public static Map<String, String> addCommonParams(Map<String, String> map, String str) {
        map.put("functionId", str);
        map.put("appid", getAppId());
        map.put("t", String.valueOf(System.currentTimeMillis()));
        return map;
    }
}
