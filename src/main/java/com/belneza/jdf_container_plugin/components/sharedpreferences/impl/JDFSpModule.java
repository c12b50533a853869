package com.belneza.jdf_container_plugin.components.sharedpreferences.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.belneza.jdf_container_plugin.container.JDFContainer;

/**
 * The container's key-value store ("jdfsp"), kept in the app's preferences: strings, booleans,
 * whole numbers and decimals as Flutter sends them.
 */
public class JDFSpModule {
    private static final String NAME = "jdf_sp";

    private SharedPreferences prefs() {
        Context context = JDFContainer.getContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public Object get(String key) {
        SharedPreferences prefs = prefs();
        Object value = prefs == null || key == null ? null : prefs.getAll().get(key);
        return value instanceof Float ? Double.valueOf(value.toString()) : value;
    }

    public boolean put(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs == null || key == null) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Long) {
            editor.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Number) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, value.toString());
        }
        return editor.commit();
    }

    public boolean remove(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null && key != null && prefs.edit().remove(key).commit();
    }

    public boolean clear() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.edit().clear().commit();
    }
}
