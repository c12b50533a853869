package com.jd.stat.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The security SDK's view of the app's run-time state: which activity is in front, so that the
 * behaviour recorder can watch its keyboard and reports can name the page.
 */
public class ConfigManager {
    private static volatile ConfigManager instance;

    public volatile WeakReference<Activity> currentActivityRef;

    private ConfigManager(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivityRef = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    WeakReference<Activity> ref = currentActivityRef;
                    if (ref != null && ref.get() == activity) {
                        currentActivityRef = null;
                    }
                }
            });
        }
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    /** The class name of the activity in front, or "" when none is. */
    public String getCurPageId() {
        WeakReference<Activity> ref = currentActivityRef;
        Activity activity = ref == null ? null : ref.get();
        return activity == null ? "" : activity.getClass().getName();
    }
}
