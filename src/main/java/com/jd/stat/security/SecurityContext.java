package com.jd.stat.security;

import android.content.Context;

import com.jd.stat.security.jma.JmaReporter;

import java.util.Map;

import org.json.JSONObject;

/**
 * The security SDK's application context: set once when the app registers with the SDK
 * (SecurityTracker.track); the collectors read device values through it and read nothing before.
 */
public class SecurityContext {
    public static volatile Context context;

    public static void init(Context appContext) {
        if (appContext != null && context == null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }

    /** Prefix of the ids the SDK makes for its reports: the host app's package. */
    public static String getIdPrefix() {
        return context == null ? "" : context.getPackageName();
    }

    public static boolean isReady() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }

    /** The SDK's own events go into the JMA queue, once the context is set. */
    private static final EventReporter reporter = (reportId, eventId, pageId, params) -> {
        JSONObject event = new JSONObject();
        try {
            event.put("reportId", reportId);
            event.put("eventId", eventId);
            event.put("pageId", pageId);
            JSONObject values = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
            event.put("params", values);
        } catch (Exception ignored) {
        }
        JmaReporter.report(context, event);
    };

    public static EventReporter getReporter() {
        return context == null ? null : reporter;
    }

    /** One value of a group of the merged config (e.g. "extcfg"), as a string; the default if absent. */
    public static String getConfig(String group, String key, String defaultValue) {
        JSONObject values = SecurityConfigManager.getInstance().getMergedConfig().optJSONObject(group);
        if (values == null || !values.has(key)) {
            return defaultValue;
        }
        return values.optString(key, defaultValue);
    }

    /** Whether the host runs the SDK against its beta environment ("beta" in the merged config). */
    public static boolean isBeta() {
        return SecurityConfigManager.getInstance().getMergedConfig().optInt("beta", 0) != 0;
    }

    public static boolean isSdkEnabled() {
        return SecurityConfig.getInstance().isEnabled();
    }
}
