/*
 * Keeps one process-wide Context, preferring the application context. Only the first non-null
 * setContext call takes effect, and getContext returns null until then.
 */
package com.weltetia.wireless.libs.jdexsdk.util;

import android.content.Context;

public class AppContextHolder {
    static volatile Context appContext;

    public static Context getContext() {
        return appContext;
    }
    public static void setContext(Context context) {
        if(context!=null && appContext==null) {
            if(context.getApplicationContext()!=null){
                appContext = context.getApplicationContext();
            } else {
                appContext = context;
            }
        }
    }
}
