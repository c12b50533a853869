/*
 * Static registry of host-supplied callbacks and settings that the performance code queries for
 * account, language, site, device and reporting-switch values. Each setter stores one callback per
 * slot and replaces the previous one. Each getter that calls a callback catches any exception and
 * falls back to a fixed default when the slot is null or the call throws. Business ids from JSON
 * arrays build up in one shared set, and the scene id is kept as text.
 */
package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

import performance.jd.jdreportperformance.proxycallback.IAccountCallback;
import performance.jd.jdreportperformance.proxycallback.IExceptionReport;
import performance.jd.jdreportperformance.proxycallback.IExtInfoProxy;
import performance.jd.jdreportperformance.proxycallback.ILanguageEnvProxy;
import performance.jd.jdreportperformance.proxycallback.IPerMobileConfig;
import performance.jd.jdreportperformance.proxycallback.IProcessSwitchCallback;
import performance.jd.jdreportperformance.proxycallback.IReportProcessCallback;
import performance.jd.jdreportperformance.proxycallback.IReportSwitchCallback;

public class CallbackRegistry {

    static IAccountCallback accountCallback;

    static IReportSwitchCallback reportSwitchCallback;

    static IProcessSwitchCallback processSwitchCallback;

    static IReportProcessCallback reportProcessCallback;

    /**
     * Filled only by setBizIds, which adds but never removes, so ids from earlier calls stay in
     * the set.
     */
    static Set<String> bizIds = new HashSet<>();

    /**
     * Null until setSceneId runs, and getSceneId returns it unchanged, so callers can receive
     * null.
     */
    static String sceneId;

    static ILanguageEnvProxy languageEnvProxy;

    static IExtInfoProxy extInfoProxy;

    static IExceptionReport exceptionReport;

    static IPerMobileConfig perMobileConfig;

    public static void setAccountCallback(IAccountCallback call) {
        accountCallback = call;
    }

    public static String getAccountId() {
        try {
            if (accountCallback != null) {
                return accountCallback.getAccountId();
            }
        } catch (Exception e) {
            // ignore
        }

        // Empty string when no account callback is set or when it throws.
        return "";
    }

    public static String getLanguage() {
        try {
           if (languageEnvProxy != null) {
               return languageEnvProxy.getLanguage();
           }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    public static String getSceneId() {
        return sceneId;
    }

    public static String getSiteId() {
        try {
            if (languageEnvProxy != null) {
                return languageEnvProxy.getSiteId();
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    public static String getUUID() {
        try {
            if (extInfoProxy != null) {
                return extInfoProxy.getUUID();
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    public static String getUserModel() {
        try {
            if (extInfoProxy != null) {
                return extInfoProxy.getUserModel();
            }
        } catch (Exception e) {
            // ignore
        }
        // Defaults to "0" rather than the empty string used by the other string getters.
        return "0";
    }

    public static boolean isCloseReporting() {
        try {
            if (reportSwitchCallback != null) {
                return reportSwitchCallback.isCloseReporting();
            }
        } catch (Exception e) {
            // ignore
        }
        // Defaults to false when no switch callback is set or when it throws.
        return false;
    }

    public static boolean isOpenMainProcess() {
        try {
            if (processSwitchCallback != null) {
                return processSwitchCallback.isOpenMainProcess();
            }
        } catch (Exception e) {
            // ignore
        }
        // Defaults to false when no process callback is set or when the call throws.
        return false;
    }

    public static boolean isReportOnlyProcess() {
        try {
            if (reportProcessCallback != null) {
                return reportProcessCallback.reportOnlyProcess();
            }
        } catch (Exception e) {
            // ignore
        }
        // Unlike the other switches, this one defaults to true when no callback is set or when it
        // throws.
        return true;
    }

    public static void setReportSwitchCallback(IReportSwitchCallback call) {
        reportSwitchCallback = call;
    }

    public static void setProcessSwitchCallback(IProcessSwitchCallback call) {
        processSwitchCallback = call;
    }

    public static void reportException(String type, String value) {
        try {
            if (exceptionReport != null) {
                exceptionReport.reportException(type, value);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static void setReportProcessCallback(IReportProcessCallback call) {
        reportProcessCallback = call;
    }

    public static void setLanguageEnvProxy(ILanguageEnvProxy proxy) {
        languageEnvProxy = proxy;
    }

    public static boolean containsBizId(String bizId) {
        // Returns false when the set is null or the id was never added.
        return bizIds != null && bizIds.contains(bizId);
    }

    public static IAccountCallback getAccountCallback() {
        return accountCallback;
    }

    public static void setExceptionReport(IExceptionReport exceptionReport) {
        CallbackRegistry.exceptionReport = exceptionReport;
    }

    public static void setPerMobileConfig(IPerMobileConfig perMobileConfig) {
        CallbackRegistry.perMobileConfig = perMobileConfig;
    }

    public static String getExtInfoConfig(String key, String def) {
        try {
            if (perMobileConfig != null) {
                // Looks the key up under the fixed module "performanceReporter" and section
                // "extinfo". The value def is passed to the config and is also returned when no
                // config is set or the call throws.
                return perMobileConfig.getConfig("performanceReporter", "extinfo", key, def);
            }
        } catch (Exception e) {
            // ignore
        }
        return def;
    }

    public static void setExtInfoProxy(IExtInfoProxy proxy) {
        extInfoProxy = proxy;
    }

    /**
     * Parses bizId as a JSON array of strings. For example, an array of "a" and "b" adds both to
     * bizIds, and each id is logged as it is read.
     */
    public static void setBizIds(String bizId) {
        List<String> list = new ArrayList<>();
        try {
            // Null or empty input leaves list empty, so the addAll below adds nothing.
            if (!TextUtils.isEmpty(bizId)) {
                JSONArray jsArray = new JSONArray(bizId);
                if (jsArray.length() > 0) {
                    for (int i = 0; i < jsArray.length(); i++) {
                        list.add(jsArray.getString(i));
                        Logger2.logInfo("DraXLog", "DraXLog bizid = " + jsArray.getString(i));
                    }
                }
            }
            // Runs only after the whole array has parsed. If the parse or any element read throws,
            // the catch skips this line, so a call adds either all of its ids or none.
            bizIds.addAll(list);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void setSceneId(int id){
        // Stored as decimal text, so 12 becomes "12".
        sceneId = String.valueOf(id);
    }

}
