/*
 * Turns diagnostic calls into string maps and hands them to SecurityContext's EventReporter under
 * a fixed report id: "192", "423", "424" or "425". reportRequest, reportCost and reportScene log
 * their inputs, add sdk_env and sdk_version, and pass alternating keys and values through report
 * to reportInternal, which pairs them into a map. reportError and reportInternal check
 * isReportable first, so nothing is sent without a reporter, with business reporting off, or for a
 * blocked event. Failures inside the try blocks are only logged.
 */
package com.jd.stat.security;

import com.jd.stat.common.AppInfoUtil2;
import com.jd.stat.common.utils.JLogUtils;

import java.util.HashMap;

public class ErrorReportBridge {
    /**
     * Builds its map directly from errorMessage and exceptInfo under id "192"; the tag appears
     * only in the log line.
     */
    public static void reportError(int tag, String eventId, String message, String extra) {
        final EventReporter reporter = SecurityContext.getReporter();
        if(!isReportable(eventId)) {
            return;
        }
        try {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.ErrorReportBridge", "JMA report error: type:" + tag + " msg:" + message + " exceptInfo:" + extra);
            HashMap<String, String> params = new HashMap<>();
            params.put("errorMessage", message);
            params.put("exceptInfo", extra);
            reporter.report("192", eventId, "", params);
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.ErrorReportBridge", e);
        }
    }

    public static void reportRequest(String functionId, String status, String code, String result, String data) {
        try {
            JLogUtils.logTaggedMessage("JDMob.Security.ErrorReportBridge",
                    "reportRequest eventName=jma_request "
                            + "functionId=" + functionId + " "
                            + "status=" + status + " "
                            + "eventId=" + code
                            + " code=" + result + " "
                            + "value=" + data);
            // A result of "-1002" is logged but never reported.
            if("-1002".equals(result)) {
                return;
            }
            report(
                    "425",
                    "jma_request",
                    "functionId", functionId,
                    "status", status,
                    "sdk_env", SecurityContext.isBeta() ? "beta" : "release",
                    "sdk_version", AppInfoUtil2.getSdkVersion(),
                    "eventId", code,
                    "code", result,
                    "value", data
                    );
        } catch(Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.ErrorReportBridge", e);
        }
    }

    /**
     * Extra arguments are appended after the fixed pairs, so a caller key such as "value" replaces
     * the fixed value of the same name in reportInternal's map.
     */
    public static void reportCost(String eventName, String eventId, String subScene, String value, Object... arguments) {
        try {
            JLogUtils.logTaggedMessage("JDMob.Security.ErrorReportBridge",
                    "reportCost eventName=" + eventName + " "
                            + "eventId=" + eventId + " "
                            + "subScene=" + subScene + " "
                            + "value=" + value);
            report(
                    "423",
                    eventName,
                    mergeArgs(new Object[] {
                            "sdk_env", SecurityContext.isBeta() ? "beta" : "release",
                            "sdk_version", AppInfoUtil2.getSdkVersion(),
                            "eventId", eventId,
                            "subScene", subScene,
                            "value", value
                            }, arguments)
                    );
        } catch(Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.ErrorReportBridge", e);
        }
    }

    public static void report(String tag, String eventId, Object... params) {
        reportInternal(tag, eventId, params);
    }

    /**
     * Used with the event name, which reportInternal receives as eventId.
     */
    public static boolean isReportable(String eventName) {
        return (SecurityContext.getReporter() != null) && SecurityConfigManager.getInstance().isOpenBizReport() && !SecurityConfigManager.getInstance().isBizReportBlocked(eventName);
    }

    /**
     * Returns pre itself when nothing is added; otherwise a new array, e.g. 10 fixed entries plus
     * 2 extras give 12.
     */
    private static Object[] mergeArgs(Object[] pre, Object... arguments) {
        if(arguments == null || arguments.length == 0) {
            return pre;
        }
        Object[] target = new Object[pre.length + arguments.length];
        System.arraycopy(pre, 0, target, 0, pre.length);
        System.arraycopy(arguments, 0, target, pre.length, arguments.length);
        return target;
    }

    public static void reportScene(String eventName, String eventId, String subScene, String result, String data) {
        try {
            JLogUtils.logTaggedMessage("JDMob.Security.ErrorReportBridge",
                    "reportScene eventName=" + eventName + " "
                            + "eventId=" + eventId + " "
                            + "subScene=" + subScene + " "
                            + "code=" + result + " "
                            + "value=" + data);
            report(
                    "424",
                    eventName,
                    "sdk_env", SecurityContext.isBeta() ? "beta" : "release",
                    "sdk_version", AppInfoUtil2.getSdkVersion(),
                    "eventId", eventId,
                    "subScene", subScene,
                    "code", result,
                    "value", data
                    );
        } catch(Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.ErrorReportBridge", e);
        }
    }

    /**
     * Reads params as alternating keys and values, each passed through String.valueOf, so null
     * becomes "null". A trailing key maps to "", e.g. {"a", 1, "b"} gives {a="1", b=""}, and a
     * repeated key keeps its last value.
     */
    public static void reportInternal(String reportId, String eventId, Object[] params) {
        final EventReporter reporter = SecurityContext.getReporter();
        if(!isReportable(eventId)) {
            return;
        }
        try {
            JLogUtils.logTaggedArgs("JDMob.Security.ErrorReportBridge", "report ", params);
            HashMap<String, String> extra = new HashMap<>();
            if(null != params) {
                for(int i = 0; i < params.length; i += 2) {
                    String key = String.valueOf(params[i]);
                    String value = (params.length > i + 1) ? String.valueOf(params[i + 1]) : "";
                    extra.put(key, value);
                }
            }
            reporter.report(reportId, eventId, "", extra);
        } catch(Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.ErrorReportBridge", e);
        }
    }
}
