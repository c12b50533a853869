/*
 * Resolves a device id, called aid, from stored copies or from the system Android ID, and keeps
 * helpers for a content provider that holds encoded key and value rows. Each stored copy is paired
 * with a device model mark (maid) and a save time mark (taid). A copy is trusted only when the
 * model matches the current certification model and the time is later than the app's first install
 * time, so copies from an earlier install or another device are ignored. getAid checks memory,
 * then SharedPreferences, then the system, and writes any new value back with fresh marks.
 */
package com.weltetia.sdk.baseinfo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jd.android.sdk.coreinfo.CoreInfo;
import com.jd.android.sdk.coreinfo.util.Logger;
import com.weltetia.sdk.baseinfo.BaseInfo;

public final class AidHelper {
    public static String cachedAid;

    /**
     * Applies the model and time check to the provider's marks. If either mark is missing, it
     * records the current time and model and returns true. Any exception, including a taid that is
     * not a number, gives false.
     */
    public static boolean isValidForCurrentInstall(ContentResolver resolver, Uri uri) {
        try {
            String maid = readProviderValue(resolver, uri, "maid");//保存取出的机型
            String taid = readProviderValue(resolver, uri, "taid");//保存取出的时间
            Logger.d("BaseInfoCP","collectTime: " + taid + "  " + maid);
            if (TextUtils.isEmpty(maid)||TextUtils.isEmpty(taid)) {
                //保存当前机型、时间,并返回默认
                putProviderValue(resolver, uri, "taid", String.valueOf(System.currentTimeMillis()));
                putProviderValue(resolver, uri, "maid", BaseInfo.getCertificationModel());
                return true;
            }
            if (!TextUtils.equals(maid,BaseInfo.getCertificationModel())) {
                //机型不一致,返回false
                return false;
            }
            //机型一致,比较保存时间与首次安装时间
            long firstInstallTime = BaseInfo.getAppFirstInstallTime();
            // Example: with a first install time of 1000, a taid of "1500" gives true, while "900"
            // or "1000" gives false because the mark does not postdate this install.
            return Long.parseLong(taid) > firstInstallTime;
        } catch (Throwable e) {
            Logger.e("BaseInfoCP", "check model and time failed", e);
        }
        return false;
    }

    @Nullable
    public static String getAndroidIdIfForeground(Context context) {
        // In the background this returns null, so getAid stores nothing and returns an empty
        // string.
        if (BaseInfo.isAppForeground()) {
            String value = CoreInfo.Device.getAndroidId(context);
            Logger.e("BaseInfoCP", "get value from system : " + value);
            return value;
        } else {
            Logger.e("BaseInfoCP", "is background, skip get value from system");
        }
        return null;
    }

    public static void putProviderValue(ContentResolver resolver, Uri uri, String key, String value) {
        try {
            // A null value is stored as an empty string, so the row is still written.
            if (value == null) {
                value = "";
            }
            ContentValues values = new ContentValues();
            // Both columns hold encoded text, so readers must encode the key the same way to match
            // the row.
            values.put("_key_", ValueCodec.encode(key));
            values.put("_value_", ValueCodec.encode(value));
            resolver.insert(uri, values);
        } catch (Throwable e) {
            Logger.e("BaseInfoCP", "error get info from content provider", e);
        }
    }

    @Nullable
    public static String readProviderValue(ContentResolver resolver, Uri uri, String key) {
        String value = null;
        try {
            String encodeKey = ValueCodec.encode(key);
            // If the encoded key is empty, the query is skipped and the method returns null.
            if (!TextUtils.isEmpty(encodeKey)) {
                Cursor cursor = resolver.query(uri, new String[]{"_value_"}, "_key_=?", new String[]{encodeKey}, null);
                if (cursor != null) {
                    Logger.e("BaseInfoCP", "cursor.getCount():" + cursor.getCount());
                    // Only the first matching row is read. If there is no row, value stays null.
                    if (cursor.moveToNext()) {
                        String originValue = cursor.getString(cursor.getColumnIndex("_value_"));
                        Logger.e("BaseInfoCP", "read origin _value_:" + originValue);
                        value = ValueCodec.decode(originValue);
                        Logger.e("BaseInfoCP", "read _value_:" + value);
                    }
                    cursor.close();
                } else {
                    Logger.e("BaseInfoCP", "cursor is null");
                }
            }
        } catch (Throwable e) {
            Logger.e("BaseInfoCP", "error get info from content provider", e);
        }
        return value;
    }

    /**
     * Synchronized, so the cache fill and the write-back run for one caller at a time.
     */
    public static synchronized String getAid(Context context) {
        if (cachedAid != null) { // 内存缓存
            return cachedAid;
        }
        String encodeKey = ValueCodec.encode("aid");
        SharedPreferences prefs = BaseInfoPrefs.getPrefs();
        // An empty default means no copy is stored, and the flow goes straight to the system
        // fallback.
        String value = prefs.getString(encodeKey, "");
        if (!TextUtils.isEmpty(value)) {
            String maid = BaseInfoPrefs.getPrefs().getString("maid", ""); // 保存的机型信息
            long taid = BaseInfoPrefs.getPrefs().getLong("taid", 0); //保存的时间
            Logger.d("BaseInfoCP", "collectTime: " + taid + "  " + maid);
            // A copy saved without marks is stamped now with the current model and then trusted as
            // is.
            if (TextUtils.isEmpty(maid) || taid == 0) {
                //### 补充保存机型和时间
                BaseInfoPrefs.getPrefs().edit().putLong("taid", System.currentTimeMillis()).putString("maid", BaseInfo.getCertificationModel()).apply();
                cachedAid = ValueCodec.decode(value);
                Logger.e("BaseInfoCP", "read value from SP:" + cachedAid);
            } else {
                //### 比较机型相同，时间大于首次安装时间
                if (TextUtils.equals(maid, BaseInfo.getCertificationModel())) {
                    // The strict comparison treats a time equal to or earlier than the first
                    // install as stale. cachedAid then stays unset and the system value replaces
                    // the stored copy.
                    if (taid > BaseInfo.getAppFirstInstallTime()) {
                        cachedAid = ValueCodec.decode(value);
                        Logger.e("BaseInfoCP", "read value from SP:" + cachedAid);
                    }
                }
                //### 机型不同或时间早于首次安装时间时不读取
            }
        }
        // 缓存为空时从系统获取
        if (TextUtils.isEmpty(cachedAid)) {
            cachedAid = getAndroidIdIfForeground(context);
            // If the system value is null, cachedAid stays null and the next call tries again. An
            // empty string is kept, so later calls return it at once through the null check at the
            // top.
            if (TextUtils.isEmpty(cachedAid)) {
                return "";
            }
            // The id and its two marks are written in one edit and committed synchronously, so
            // they stay paired on disk.
            String encodeValue = ValueCodec.encode(cachedAid);
            //保存编码后的值、当前时间和机型
            prefs.edit().putString(encodeKey, encodeValue)
                    .putLong("taid", System.currentTimeMillis())
                    .putString("maid", BaseInfo.getCertificationModel()).commit();
        }
        return cachedAid;
    }
}
