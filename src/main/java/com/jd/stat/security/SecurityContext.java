package com.jd.stat.security;

import android.content.Context;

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

    public static boolean isReady() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }
}
