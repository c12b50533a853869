/*
 * Keeps resume offsets for downloads in one SharedPreferences string that holds a JSON object,
 * with one entry per caller key, stored under AmMd5Encrypt.md5 of that key. saveBreakPos and
 * removeCache each read the whole object, change one entry and write it all back with commit.
 * getBreakPos only reads it, and answers 0 whenever the key is empty or unknown or the stored text
 * does not parse.
 */
package com.jd.lib.armakeup.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.lib.armakeup.jack.utils.AmMd5Encrypt;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCache {
    private static final String PREFS_NAME = "jd_va_downloader";
    private static final String CACHE_KEY = "DOWNLOAD_CACHE";

    private static final String BREAK_POS_KEY = "BREAK_POS";

    public static synchronized void saveBreakPos(Context ctx, String key, long pos) {
        // Zero is never stored, because getBreakPos already answers 0 when there is no entry;
        // returning here leaves any earlier offset for the key in place.
        if (TextUtils.isEmpty(key) || pos == 0) {
            return;
        }

        final String cache = getCache(ctx);

        try {
            JSONObject infoJson;
            if (TextUtils.isEmpty(cache)) {
                infoJson = new JSONObject();
            } else {
                // Every save re-reads and rewrites the whole JSON object, so saves and removals are
                // serialized on the class to keep other threads' entries intact.
                infoJson = new JSONObject(cache);
            }

            JSONObject valueObj = new JSONObject();
            valueObj.put(BREAK_POS_KEY, pos);
            // Each entry is a nested object, so saving 1024 for a key stores {"BREAK_POS":1024}
            // under its hashed name and replaces any older value.
            infoJson.put(AmMd5Encrypt.md5(key), valueObj);

            putCache(ctx, infoJson.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static long getBreakPos(Context ctx, String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        final String cache = getCache(ctx);
        if (!TextUtils.isEmpty(cache)) {
            try {
                JSONObject infoJson;
                infoJson = new JSONObject(cache);
                JSONObject valueObj = infoJson.optJSONObject(AmMd5Encrypt.md5(key));
                if (valueObj != null) {
                    // An entry without BREAK_POS also reads as 0.
                    return valueObj.optLong(BREAK_POS_KEY, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    private static String getCache(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(CACHE_KEY, "");
    }

    /**
     * 移除（删除）一个Url对应的缓存。
     */
    public static synchronized boolean removeCache(Context ctx, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        final String cache = getCache(ctx);
        if (!TextUtils.isEmpty(cache)) {
            try {
                JSONObject infoJson;
                infoJson = new JSONObject(cache);
                infoJson.remove(AmMd5Encrypt.md5(key));
                putCache(ctx, infoJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // True for every non-empty key, whether or not an entry existed or the write happened.
        return true;
    }

    private static void putCache(Context ctx, String cache) {
        final SharedPreferences.Editor sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        sp.putString(CACHE_KEY, cache);
        sp.commit();
    }
}
