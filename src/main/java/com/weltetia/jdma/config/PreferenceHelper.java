/*
 * Wraps one private SharedPreferences file named jd_ma_sdk behind a lazily created singleton.
 * Every read and write first checks that the preferences exist. When none were opened, reads fall
 * back to the caller's default and writes do nothing. Writes differ in durability: some apply
 * asynchronously and others commit synchronously, and only putStringAndCheck reports a failed
 * commit.
 */
package com.weltetia.jdma.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdma.common.utils.DragonUtil;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.report.ErrorReporter2;

public class PreferenceHelper {
    private SharedPreferences prefs;

    private static volatile PreferenceHelper instance;

    public static String lostNumberKey = "jdma_lost_number";

    /**
     * The application context is preferred when available; a null context leaves prefs null.
     */
    private PreferenceHelper(Context context) {
        if (context != null) {
            Context targetContext = context;
            if (context.getApplicationContext() != null) {
                targetContext = context.getApplicationContext();
            }

            prefs = targetContext.getSharedPreferences("jd_ma_sdk", Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking on a volatile field; only the first call's context is used, so if
     * that context is null the instance never gets preferences.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putStringAndCheck(String key, String value) {
        if (prefs != null) {
            // commit blocks until the write is stored and returns whether it succeeded, and the
            // failure reporting below relies on that result.
            boolean isSucceeded = prefs.edit().putString(key, value).commit();
            if (!isSucceeded) {
                // Exceptions from the reporters are caught so that a failing reporter cannot
                // escape from the write.
                try {
                    if (ErrorReporter2.enabled) {
                        ErrorReporter2.getInstance().report("putStringCommit", "key:" + key + " value:" + value);
                    }
                    if (SwitchConfig.getInstance().isChannelMonitorEnable()) {
                        DragonUtil.sendChannelException("putStringCommit", key, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (LogUtil.isDebug()) {
                LogUtil.e("SharePreferenceUtil", "putStringCommit debug_pv_sid: " + isSucceeded);
            }
        }
    }

    public void putInt3(String key, int value) {
        if (prefs != null) {
            // Unlike the long write, this one commits synchronously.
            prefs.edit().putInt(key, value).commit();
        }
    }

    public void putLong3(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public String getString(String key, String def) {
        if (prefs != null) {
            return prefs.getString(key, def);
        }
        return def;
    }

    public int getInt(String key, int def) {
        if (prefs != null) {
            return prefs.getInt(key, def);
        }
        return def;
    }

    public long getLong(String key, long def) {
        if (prefs != null) {
            return prefs.getLong(key, def);
        }
        return def;
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException.
     */
    public void putBoolean3(String key, Boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean def) {
        if (prefs != null) {
            return prefs.getBoolean(key, def);
        }
        return def;
    }

    public void remove2(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

}
