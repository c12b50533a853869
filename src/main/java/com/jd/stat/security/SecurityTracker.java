package com.jd.stat.security;

import android.content.Context;

import com.jd.stat.InitControl;
import com.jd.stat.security.jma.JmaReporter;

import org.json.JSONObject;

/**
 * Entry of the security SDK for the app: track() registers an app id with its TrackConfig. Once
 * the SDK's core data is ready (InitControl) the registration is set up at once, before that it
 * waits in InitControl's queue. The callback gets the registration as JSON.
 */
public class SecurityTracker {

    public interface TrackCallback {
        void onResult(String result);
    }

    public static void track(Context context, String appId, TrackConfig config, TrackCallback callback) {
        if (context == null) return;
        JSONObject registration = new JSONObject();
        try {
            registration.put("appId", appId);
            if (config != null) {
                registration.put("pageEnabled", config.getPageEnabled());
                registration.put("eventEnabled", config.getEventEnabled());
                registration.put("filterEnabled", config.getFilterEnabled());
                if (config.getPageName() != null) registration.put("pageName", config.getPageName());
                if (config.getGroupName() != null) registration.put("groupName", config.getGroupName());
            }
        } catch (Exception ignored) {
        }
        String scene = config != null && config.getScene() != null && config.getScene().isOn() ? "scene" : "";
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SecurityContext.init(app);
        if (InitControl.isInited()) {
            JmaReporter.init(app, registration, scene);
        } else {
            InitControl.register(app, registration, scene);
        }
        if (callback != null) {
            callback.onResult(registration.toString());
        }
    }
}
