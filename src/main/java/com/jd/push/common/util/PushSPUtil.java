/*
 * Persists push state in one private SharedPreferences file named by FILE_NAME, opened on first
 * use and then cached in a static field for the rest of the process. Static typed getters and
 * putters wrap that cached instance, and the channel-scoped helpers build keys by appending the
 * integer channel id to a prefix, so each channel keeps its own DT, config, binding, token and
 * report time. The instance methods get and put choose a SharedPreferences call from the runtime
 * type of the default or value, and are reached through the getInstance singleton. Most writes use
 * apply and return before the disk write, while saveToken and put use commit and write
 * synchronously.
 */
package com.jd.push.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送SharedPreferences工具类
 */

public class PushSPUtil {

    /**
     * Key read by getPin and written by savePin; it has no channel suffix, so one value is shared
     * by every channel.
     */
    public static final String KEY_PIN = "push_pin";

    private static final String FILE_NAME = "jspush_data";
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * object; the object holds no state of its own and exists only to reach get and put.
     */
    private static volatile PushSPUtil pushSPUtil;
    /**
     * Set by the first getSharedPreferences call; every Context passed later is ignored, so
     * whichever Context arrives first opens the file.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 已上报DT标志
     */
    public static final String KEY_REGISTERED_DT = "registered_dt_";
    /**
     * 已上报DT配置标志
     */
    public static final String KEY_REGISTERED_DT_CONFIG = "registered_dt_config_";

    /**
     * Like the two prefixes above, it is joined with the channel id, so channel 3 gives the key
     * bind_dt_and_pin_3.
     */
    public static final String KEY_BIND_DT_AND_PIN = "bind_dt_and_pin_";

    /**
     * Has no trailing underscore, so channel 3 gives the key last_report_dt_time3; the value is
     * written as a long through put.
     */
    public static final String KEY_LAST_REPORT_DT_TIME = "last_report_dt_time";

    public static boolean contains(Context ctx, String key) {
        return getSharedPreferences(ctx).contains(key);
    }

    /**
     * Defaults to "-" rather than "", so a caller can tell a binding that was never saved from one
     * saved as an empty string.
     */
    public static String getBindDtAndPin(Context context, int channelId) {
        return getString(context, KEY_BIND_DT_AND_PIN + channelId, "-");
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return getSharedPreferences(ctx).getBoolean(key, defValue);
    }

    public static float getFloat(Context ctx, String key, float defValue) {
        return getSharedPreferences(ctx).getFloat(key, defValue);
    }

    public static PushSPUtil getInstance() {
        if (pushSPUtil == null) {
            synchronized (PushSPUtil.class) {
                if (pushSPUtil == null) {
                    pushSPUtil = new PushSPUtil();
                }
            }
        }

        return pushSPUtil;
    }

    public static int getInt(Context ctx, String key, int defValue) {
        return getSharedPreferences(ctx).getInt(key, defValue);
    }

    /**
     * The Long default 0L makes get take its Long branch, so the cast holds; the result is 0 when
     * no time was saved for the channel.
     */
    public static Long getLastRegisterDtTime(Context context, int channelId) {
        return (Long) getInstance().get(context, KEY_LAST_REPORT_DT_TIME + channelId, 0L);
    }

    public static long getLong(Context ctx, String key, long defValue) {
        return getSharedPreferences(ctx).getLong(key, defValue);
    }

    public static String getPin(Context ctx) {
        return getString(ctx, KEY_PIN, "");
    }

    public static String getRegisteredDt(Context context, int channelId) {
        return getString(context, KEY_REGISTERED_DT + channelId, "");
    }

    public static String getRegisteredDtConfig(Context context, int channelId) {
        return getString(context, KEY_REGISTERED_DT_CONFIG + channelId, "");
    }

    /**
     * Double-checked under the class lock so only one thread opens the file; MODE_PRIVATE keeps it
     * readable only by this app.
     */
    public static SharedPreferences getSharedPreferences(Context ctx) {
        if (sharedPreferences == null) {
            synchronized (PushSPUtil.class) {
                if (sharedPreferences == null) {
                    sharedPreferences = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                }
            }
        }

        return sharedPreferences;
    }

    public static String getString(Context ctx, String key, String defValue) {
        return getSharedPreferences(ctx).getString(key, defValue);
    }

    /**
     * Token keys are "rom_deviceToken" plus the channel id, e.g. rom_deviceToken3; saveToken
     * writes the same key, and an unset token reads as "".
     */
    public static String getToken(Context context, int channelId) {
        return getString(context, "rom_deviceToken" + channelId, "");
    }

    //判读是否是第一次运行APP
    public static boolean isFirstTimeRun(Context context) {
        return getSharedPreferences(context).getBoolean("firstTime", true);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        getSharedPreferences(ctx).edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context ctx, String key, float value) {
        getSharedPreferences(ctx).edit().putFloat(key, value).apply();
    }

    public static void putInt(Context ctx, String key, int value) {
        getSharedPreferences(ctx).edit().putInt(key, value).apply();
    }

    public static void putLong(Context ctx, String key, long value) {
        getSharedPreferences(ctx).edit().putLong(key, value).apply();
    }

    public static void putString(Context ctx, String key, String value) {
        getSharedPreferences(ctx).edit().putString(key, value).apply();
    }

    public static void remove(Context ctx, String key) {
        getSharedPreferences(ctx).edit().remove(key).apply();
    }

    public static void saveBindDtAndPin(Context context, int channelId, String dtAndPinStr) {
        putString(context, KEY_BIND_DT_AND_PIN + channelId, dtAndPinStr);
    }

    public static void savePin(Context ctx, String pin) {
        putString(ctx, KEY_PIN, pin);
    }

    public static void saveRegisterDtTime(Context context, int channelId, long time) {
        getInstance().put(context, KEY_LAST_REPORT_DT_TIME + channelId, time);
    }

    public static void saveRegisteredDtConfig(Context context, int channelId, String dt) {
        putString(context, KEY_REGISTERED_DT_CONFIG + channelId, dt);
    }

    /**
     * Uses commit, which blocks until the write finishes, unlike putString's apply; its boolean
     * result is not checked.
     */
    public static void saveToken(Context mContext, int channelId, String token) {
        getSharedPreferences(mContext).edit().putString("rom_deviceToken" + channelId, token).commit();
    }

    public static void setFirstTimeRun(Context context, boolean isFirst) {
        putBoolean(context, "firstTime", isFirst);
    }

    /**
     * The branch is picked from defValue, not from what is stored: a null or unlisted default
     * returns "" without reading. If the stored value has a different type, SharedPreferences
     * throws ClassCastException.
     */
    public Object get(Context ctx, String key, Object defValue) {
        SharedPreferences sp = getSharedPreferences(ctx);
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        } else if (defValue instanceof Float) {
            return Float.valueOf(sp.getFloat(key, (Float) defValue));
        } else if (defValue instanceof Long) {
            return Long.valueOf(sp.getLong(key, (Long) defValue));
        } else {
            return "";
        }
    }

    /**
     * The branches mirror get; any other type is stored as the String from toString, so reading it
     * back needs a String default.
     */
    public void put(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        // commit writes synchronously, so a value saved through put, such as the report time, is
        // on disk before this returns.
        editor.commit();
    }

}
