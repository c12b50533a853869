/*
 * Tracks which Activity hosts Flutter and routes startActivityForResult results back to a caller.
 * The setters and the onCreate, onStart and onResume hooks replace a single weak reference.
 * startActivityFRByCurrentActivity stores a callback keyed by the Activity's hash code and then
 * launches the Intent. onActivtyResult removes that callback and invokes it, and onDestroy
 * discards it.
 */
package com.belneza.jdf_container_plugin.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class JDFActivityFrameManager {
    /**
     * Held weakly so that tracking an Activity here does not keep it from being garbage-collected
     * after it finishes.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * At most one pending callback per Activity: a second launch from the same Activity before a
     * result arrives replaces the first callback.
     */
    private static Map<String, OnActivityResultCallBack> hashMap = new HashMap<>();

    public JDFActivityFrameManager() {
    }

    public static Activity getCurrentFlutterActivity() {
        return (Activity) currentActivity.get();
    }

    /**
     * The callback is chosen by the Activity, not by requestCode, and removing it means it fires
     * at most once. requestCode is only passed through to it.
     */
    public static void onActivtyResult(Activity activity, int requestCode, int resultCode, Intent data) {
        OnActivityResultCallBack resultCallBack = (OnActivityResultCallBack) hashMap.remove("" + activity.hashCode());
        if (resultCallBack != null) {
            resultCallBack.onResultCallBack(requestCode, resultCode, data);
        }

    }

    public static void onCreate(Activity activity, Bundle bundle) {
        setCurrentFlutterActivity(activity);
    }

    /**
     * Drops a pending callback whose Activity is going away, so the callback is never called with
     * a stale result.
     */
    public static void onDestroy(Activity activity) {
        hashMap.remove("" + activity.hashCode());
    }

    public static void onResume(Activity activity) {
        setCurrentFlutterActivity(activity);
    }

    public static void onStart(Activity activity) {
        setCurrentFlutterActivity(activity);
    }

    public static void setCurrentFlutterActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void startActivityFRByCurrentActivity(Intent intent, int requestCode, OnActivityResultCallBack onActivityResultCallBack) {
        // When the weakly held Activity has been collected, nothing is stored or launched and the
        // caller's callback never runs.
        if (currentActivity.get() != null) {
            Activity activity = (Activity) currentActivity.get();
            hashMap.put("" + activity.hashCode(), onActivityResultCallBack);
            activity.startActivityForResult(intent, requestCode);
        }

    }

    public interface OnActivityResultCallBack {
        void onResultCallBack(int requestCode, int resultCode, Intent data);
    }
}
