/*
 * Picks the business code, host, and rule and report endpoints for the performance reporter from
 * the app's package name, using the mall package name when that name is empty. Each getter caches
 * its result in a static field once it gets a non-empty answer. The rule and report getters first
 * check the jm.api.host property on every call, and never cache that override, so a change to it
 * applies on the next call.
 */
package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.text.TextUtils;

public class UrlConfig {
    /**
     * An empty string means not yet resolved; the getters below fill these fields lazily.
     */
    private static String ruleUrl = "";
    private static String reportUrl = "";
    private static String host = "";
    /**
     * Stays empty for package names outside the switch, so getBizCode repeats the lookup on every
     * call and returns "".
     */
    private static String bizCode = "";

    public static String getBizCode() {
        try {
            if (!TextUtils.isEmpty(bizCode)) {
                return bizCode;
            }

            String packageName = ButtonHeightProvider.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                packageName = "com.weltetia.app.mall";
            }

            // Only two package names map to a code, and any other name leaves bizCode unchanged.
            switch (packageName){
                case "com.jd.waimai":
                    bizCode = "159";
                    break;
                case "com.weltetia.app.mall":
                    bizCode = "4";
                    break;
            }

        } catch (Exception e) {
            // ignore
        }

        return bizCode;
    }

    public static String getHost() {
        if (TextUtils.isEmpty(host)) {
            host = getDefaultHost();
            if (TextUtils.isEmpty(host)) {
                host = "perf.shop.example";
            }
        }
        return host;
    }

    public static String getRuleUrl() {
        // apiHost() always ends in a slash, so a property value of "X" gives
        // "X/api?api=perf.monitor.rule.get".
        String apiHost = apiHost();
        if (apiHost != null) {
            return apiHost + "api?api=perf.monitor.rule.get";
        }
        // Reached only when the property is unset; the URL based on the package name is computed
        // once and kept.
        if (TextUtils.isEmpty(ruleUrl)) {
            ruleUrl = getDefaultRuleUrl();
            if (TextUtils.isEmpty(ruleUrl)) {
                ruleUrl = "https://perf.shop.example/app_monitor/v3/getRule";
            }
        }
        return ruleUrl;
    }

    public static String getReportUrl() {
        String apiHost = apiHost();
        if (apiHost != null) {
            return apiHost + "api?api=perf.monitor.data.report";
        }
        if (TextUtils.isEmpty(reportUrl)) {
            reportUrl = getDefaultReportUrl();
            if (TextUtils.isEmpty(reportUrl)) {
                reportUrl = "https://perf.shop.example/app_monitor/v3/report";
            }
        }
        return reportUrl;
    }

    private static String getDefaultHost() {
        String packageName = ButtonHeightProvider.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.weltetia.app.mall";
        }
        // Any package name other than the two listed ones takes the default branch and gets the
        // lite host.
        switch (packageName) {
            case "com.joybuy.jdi":
                return "perf.intl.example";
            case "com.weltetia.app.mall":
                return "perf.shop.example";
            default:
                return "perf-lite.shop.example";
        }
    }

    private static String getDefaultReportUrl() {
        String packageName = ButtonHeightProvider.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.weltetia.app.mall";
        }
        switch (packageName) {
            case "com.joybuy.jdi":
                return "https://perf.intl.example/app_monitor/v3/report";
            case "com.weltetia.app.mall":
                return "https://perf.shop.example/app_monitor/v3/report";
            default:
                return "https://perf-lite.shop.example/app_monitor/v3/report";
        }
    }

    private static String getDefaultRuleUrl() {
        String packageName = ButtonHeightProvider.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.weltetia.app.mall";
        }
        switch (packageName) {
            case "com.joybuy.jdi":
                return "https://perf.intl.example/app_monitor/v3/getRule";
            case "com.weltetia.app.mall":
                return "https://perf.shop.example/app_monitor/v3/getRule";
            default:
                return "https://perf-lite.shop.example/app_monitor/v3/getRule";
        }
    }

    /**
     * The setting jm.api.host (the same one the app's API calls use) sends rules and reports to
     * that server instead; null when it is not set.
     */
    private static String apiHost() {
        // Read on every call, so changing the property switches endpoints while the app runs.
        String host = System.getProperty("jm.api.host");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // Adds a trailing slash only when missing, so "X" and "X/" both become "X/".
        return host.endsWith("/") ? host : host + "/";
    }
}
