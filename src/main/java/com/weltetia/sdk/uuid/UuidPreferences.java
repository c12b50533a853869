/*
 * Holds one process-wide SharedPreferences file for UUID data, and saveEncrypted encrypts key and
 * value before writing them.
 */
package com.weltetia.sdk.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * uuid sharedpreference
 */
public final class UuidPreferences {

    public static Context context;
    public static SharedPreferences prefs;

    public synchronized static void init(Context ctx) {
        context = ctx;

        // Only the first init creates prefs, and later calls only replace the context used for
        // encryption.
        if (prefs == null) {
            prefs = ctx.getSharedPreferences("JdAndroidUUID", 0);
        }

    }

    public static void saveEncrypted(String key, String value) {
        // The write is skipped silently before init or when the key or value is empty.
        if (prefs == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        key = AesCrypto.encrypt(context, key);
        value = AesCrypto.encrypt(context, value);
        prefs.edit().putString(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        // prefs has no null check here, so init must run first, and key and value are stored
        // unencrypted.
        prefs.edit().putBoolean(key, value).apply();
    }

}
