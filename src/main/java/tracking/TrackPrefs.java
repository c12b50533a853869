package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import album.logging.AppRuntime;

/**
 * Values of the media screens that are kept across starts (such as "this tip was shown", or the
 * face tracker's cached resource address), in a SharedPreferences file of the application;
 * without an application every value reads its default and writes are dropped.
 */
public final class TrackPrefs {
    private static final String FILE = "jdmm_track_prefs";

    private TrackPrefs() {
    }

    private static SharedPreferences prefs() {
        Context app = AppRuntime.getApplication4();
        return app == null ? null : app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }
}
