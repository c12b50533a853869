/*
 * Process-wide singleton over the private SharedPreferences file named by
 * JDMAConstant.SHARED_NAME. Every getter returns the caller's default, and every setter does
 * nothing, when the store could not be opened. Writes use apply, so they show up in memory at once
 * and reach disk asynchronously.
 */
package tv.danmaku.ijk.media.datatool.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private static SharePreferenceUtil instance = null;
    private SharedPreferences share;

    /**
     * Built once with double-checked locking, and the first caller's Context decides the store for
     * the rest of the process. If that first context was null, share stays null, and every later
     * read returns defaults even when later callers pass a valid context.
     */
    public static SharePreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharePreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharePreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    private SharePreferenceUtil(Context context) {
        if (context != null) {
           // 优先获取ApplicationContext
            Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            share = applicationContext.getSharedPreferences(JDMAConstant.SHARED_NAME, Context.MODE_PRIVATE);
        }
    }


    public String getString(String key, String defValue) {
        String retValue;
        if (share != null) {
            retValue = share.getString(key, defValue);
        } else {
            retValue = defValue;
        }
        return retValue;
    }

    public void putString(String key, String value) {
        if (share != null) {
            share.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        boolean retValue;
        if (share != null) {
            retValue = share.getBoolean(key, defValue);
        } else {
            retValue = defValue;
        }
        return retValue;
    }

    /**
     * The boxed Boolean is unboxed when passed on, so a null value throws a NullPointerException
     * whenever the store exists.
     */
    public void putBoolean(String key, Boolean value) {
        if (share != null) {
            share.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * As with the other typed getters, a key stored under a different type makes SharedPreferences
     * throw a ClassCastException.
     */
    public long getLong(String key, long defValue) {
        long retValue;
        if (share != null) {
            retValue = share.getLong(key, defValue);
        } else {
            retValue = defValue;
        }
        return retValue;
    }

    public void putLong(String key, long value) {
        if (share != null) {
            share.edit().putLong(key, value).apply();
        }
    }

    /**
     * Returns false when the store is unavailable, the same answer as for an absent key.
     */
    public boolean hasKey(String key) {
        boolean retValue;
        if (share != null) {
            retValue = share.contains(key);
        } else {
            retValue = false;
        }
        return retValue;
    }

    public void remove(String key) {
        if (share != null) {
            share.edit().remove(key).apply();
        }
    }
}
