package com.jd.stat.security.jma;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The JMA reporter of the security SDK: it is set up per scene by init(), keeps the device's JMA
 * fingerprint (made once for this install, kept in the app's preferences) and takes the events
 * that the SDK and the app report, oldest first, until they are taken for sending.
 */
public class JmaReporter {
    private static final String PREFS = "jdmob_security_jma";
    private static final String KEY_FINGERPRINT = "fingerprint";
    private static final int MAX_PENDING = 100;

    /** 0 before init(), 1 once a scene has been set up. Reading it loads the class. */
    public static int initState = 0;

    private static final List<JSONObject> pending = new ArrayList<>();
    private static JSONObject config;
    private static String scene;

    public static synchronized void init(Context context, JSONObject initConfig, String initScene) {
        config = initConfig;
        scene = initScene;
        initState = 1;
        if (context != null) getFingerprint(context);
    }

    public static synchronized String getFingerprint(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String fingerprint = prefs.getString(KEY_FINGERPRINT, "");
        if (TextUtils.isEmpty(fingerprint)) {
            fingerprint = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_FINGERPRINT, fingerprint).apply();
        }
        return fingerprint;
    }

    /** Queues the event with the scene it was reported under; the oldest go when the queue is full. */
    public static synchronized void report(Context context, JSONObject event) {
        if (event == null) return;
        try {
            if (scene != null && !event.has("scene")) event.put("scene", scene);
        } catch (Exception ignored) {
        }
        if (pending.size() >= MAX_PENDING) pending.remove(0);
        pending.add(event);
    }

    /** Takes the queued events, oldest first. */
    public static synchronized List<JSONObject> takePending() {
        List<JSONObject> events = new ArrayList<>(pending);
        pending.clear();
        return events;
    }
}
