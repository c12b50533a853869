/*
 * Reads remote switches for the performance monitor from an IMobileConfig under the
 * "performanceReporter"/"extinfo" section, each with a built-in default. Getters fetch lazily and
 * cache the result in static fields, so setConfig must run before the first read for its values to
 * take effect; once a value is cached, it is not read again. When no config is set, or the config
 * throws, the default is returned.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.util;

import android.text.TextUtils;

import com.weltetia.sdk.perfmonitor.utils.IMobileConfig;
import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfMonitorMarker;

public class PerfConfig {
    private static IMobileConfig config;
    private static String pagePath = "";
    private static String threadStack = "";
    private static String preHandler = "";
    private static int threadStackSize = -1;
    private static String scroll = "";

    public static void setConfig(IMobileConfig config) {
        PerfConfig.config = config;
    }

    public static void setReporter(PerfMonitorMarker reporter2) {
    }

    public static PerfMonitorMarker getReporter() {
        return null;
    }

    public static String getPagePath() {
        try {
            // Empty marks "not loaded", so an empty config value is fetched again on every call.
            if (!TextUtils.isEmpty(pagePath)) {
                return pagePath;
            }
            pagePath = getConfigValue("performanceReporter", "extinfo", "pagePath", "1");
            return pagePath;
        } catch (Exception e) {
        }
        return "1";
    }

    public static String getPreHandler() {
        try {
            if (!TextUtils.isEmpty(preHandler)) {
                return preHandler;
            }
            preHandler = getConfigValue("performanceReporter", "extinfo", "preHandler", "1");
            return preHandler;
        } catch (Exception e) {

        }
        return "1";
    }

    public static String getThreadStack() {
        try {
            if (!TextUtils.isEmpty(threadStack)) {
                return threadStack;
            }
            threadStack = getConfigValue("performanceReporter", "extinfo", "threadStack", "0");
            return threadStack;
        } catch (Exception e) {
        }
        return "0";
    }

    public static int getThreadStackSize() {
        try {
            // -1 marks "not loaded". A non-numeric value makes parseInt throw, which returns 10
            // without caching it, so the next call tries again.
            if (threadStackSize == -1) {
                threadStackSize = Integer.parseInt(getConfigValue("performanceReporter", "extinfo", "theadStackSize", "10"));
            }
            return threadStackSize;
        } catch (Exception e) {
            return 10;
        }
    }

    public static boolean isScrollEnabled() {
        // Scrolling counts as enabled only for the exact value "1", which is also the default.
        return "1".equals(getScroll());
    }

    /**
     * key, param and key2 pass straight through to IMobileConfig.getConfig; value is the fallback.
     */
    public static String getConfigValue(String key, String param, String key2, String value) {
        try {
            if (config != null) {
                return config.getConfig(key, param, key2, value);
            }
        } catch (Exception e) {
        }
        return value;
    }

    private static String getScroll() {
        try {
            if (!TextUtils.isEmpty(scroll)) {
                return scroll;
            }
            scroll = getConfigValue("performanceReporter", "extinfo", "scroll", "1");
            return scroll;
        } catch (Exception e) {
        }
        return "1";
    }
}
