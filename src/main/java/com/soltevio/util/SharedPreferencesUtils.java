package com.soltevio.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The seller-show SDK's kept values (the host keeps the shop's SubscribeID and the userID here). */
public class SharedPreferencesUtils {
    private static final String NAME = "nv_seller_show";

    /** The value kept under key, of the default's type; the default when none is kept. */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
