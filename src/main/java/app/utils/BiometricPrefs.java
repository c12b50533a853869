/*
 * Keeps one lazily opened private preferences file and offers string save and read helpers over
 * it.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BiometricPrefs {
    private static volatile SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        // Double-checked locking on the volatile field opens the file once; the first caller's
        // context is used and later contexts are ignored.
        if (prefs == null) {
            synchronized (BiometricPrefs.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("BIOMETRIC_OBJECT", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /**
     * commit writes synchronously. Its boolean result is returned, so true means the value was
     * persisted.
     */
    public static boolean saveString(Context context, String key, String value) {
        // Any exception, such as from a null context on first use, becomes false.
        try {
            return getPrefs(context).edit().putString(key, value).commit();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Unlike saveString, no exception is caught here, so a failure in getPrefs reaches the
        // caller.
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }
}
