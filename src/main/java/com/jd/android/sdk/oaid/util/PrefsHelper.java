/*
 * Supplies one lazily created SharedPreferences instance for the SDK and a helper that blanks the
 * stored last ID.
 */
package com.jd.android.sdk.oaid.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) {
        // The outer null test avoids locking once the instance exists; the inner one keeps two
        // threads that both saw null from each creating it.
        if (preferences == null) {
            synchronized (PrefsHelper.class) {
                if (preferences == null) {
                    preferences = context.getSharedPreferences("sp-base-info-sdk", Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }

    public static void clearLastOaid(Context context) {
        // Stores an empty string instead of removing the key; apply commits in memory at once and
        // writes to disk asynchronously.
        getPreferences(context).edit().putString("sp-last-oaid", "").apply();
    }

}
