/*
 * Stores long values by string key in a private SharedPreferences file named
 * "disk_monitor_report_time", which is opened once and shared. Reads default to 0, and every
 * failure is swallowed.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ReportTimeStore {
    private static SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls create only one instance. It takes the
     * application context, so a passed activity is not held, and context arguments on later calls
     * are ignored.
     */
    public synchronized static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("disk_monitor_report_time", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void remove3(Context context, String key) {
        try {
            getPrefs(context).edit().remove(key).apply();
        } catch (Exception e) {
        }
    }

    public static long getLong4(Context context, String key) {
        try {
            return getPrefs(context).getLong(key, 0);
        } catch (Exception e) {
        }
        return 0;
    }

    public static void putLong(Context context, String key, long value) {
        try {
            // Null or empty keys are skipped; apply writes asynchronously.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
        }
    }
}
