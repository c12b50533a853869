/*
 * Reads and writes typed values in SharedPreferences, choosing the type from the runtime class of
 * the default or value. Calls that pass no prefs use a private file named by DEFAULT_PREFS_NAME.
 * Only Long, String, Int, Boolean and Float are handled; any other type throws
 * IllegalArgumentException.
 */
package com.jd.lib

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsUtils {

    /**
     * Used by getValue and putValue, and by getValueFrom and putValueTo whenever prefs is null.
     */
    private const val DEFAULT_PREFS_NAME = "Kt-SP-Default"

    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun <T> getValue(context: Context, name: String, default: T?): T {
        return getValueFrom(context, name, default, context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE))
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getValueFrom(context: Context, name: String, default: T?, prefs: SharedPreferences? = null): T {
        val sharedPreferences = prefs ?: context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE)
        // The branch follows the default's runtime type. A null default matches no branch and
        // throws. A key stored as another type throws ClassCastException: after putValue(ctx,
        // "count", 3), getValue(ctx, "count", 0L) fails in getLong.
        when (default) {
            is Long -> return sharedPreferences.getLong(name, default as? Long ?: 0) as T
            is String -> return (sharedPreferences.getString(name, default) ?: "") as T
            is Int -> return sharedPreferences.getInt(name, default as? Int ?: 0) as T
            is Boolean -> return sharedPreferences.getBoolean(name, default as? Boolean ?: false) as T
            is Float -> return sharedPreferences.getFloat(name, default as? Float ?: 0f) as T
            else -> throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun <T> putValue(context: Context, name: String, value: T) {
        putValueTo(context, name, value, context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE))
    }

    @JvmStatic
    fun <T> putValueTo(context: Context, name: String, value: T, prefs: SharedPreferences? = null) {
        val sharedPreferences = prefs ?: context.getSharedPreferences(DEFAULT_PREFS_NAME, Context.MODE_PRIVATE)
        // apply updates the in-memory map at once and writes to disk in the background, with no
        // success result.
        with(sharedPreferences.edit()) {
            // An unsupported type throws before apply, so the open editor is never committed and
            // nothing is written.
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("unknown type")
            }
            apply()
        }
    }


}
