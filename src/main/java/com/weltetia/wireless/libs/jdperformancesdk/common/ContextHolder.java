/*
 * Holds one process-wide Context, set only by the first setContext call that passes a non-null
 * context. That call stores the application context when one exists; later calls are ignored, and
 * getContext returns null until the first one.
 */
package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.content.Context;

public final class ContextHolder {

    static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        try {
            if (context != null && ContextHolder.context == null) {
                if (context.getApplicationContext() != null) {
                    ContextHolder.context = context.getApplicationContext();
                }else {
                    ContextHolder.context = context;
                }
            }
        }catch (Exception e){
            //ignore
        }
    }
}
