package com.jd.lib.avsdk.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the open call screen (weakly) for the SDK's services. */
public final class JDConferenceActivityService {

    private static WeakReference<Activity> baseActivity;

    private JDConferenceActivityService() {
    }

    public static void setBaseActivityWeakRef(Activity activity) {
        baseActivity = new WeakReference<>(activity);
    }
}
