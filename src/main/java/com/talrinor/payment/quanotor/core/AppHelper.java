package com.talrinor.payment.quanotor.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Keeps the application context that the payment part runs in.
 */
public final class AppHelper {

    public static Context sAppContext;

    private AppHelper() {
    }

    public static void init(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext();
        }
    }

    public static boolean isDebugable() {
        return sAppContext != null
                && (sAppContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
