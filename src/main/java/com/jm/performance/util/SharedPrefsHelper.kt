/*
 * Reads and writes single values in SharedPreferences. It picks the typed getter or putter from
 * the runtime type of the default or value passed in. Files are opened in private mode, and the
 * value methods use the JMK-SP-Default file unless a prefs instance is given. Only Long, String,
 * Int, Boolean and Float are handled; any other type, including a null default, throws
 * IllegalArgumentException.
 */
package com.jm.performance.util

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsHelper {
    private const val defaultPrefsName = "JMK-SP-Default"

    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun <T> getValue(context: Context, name: String, default: T): T {
        return getValueWithPrefs(
            context, name, default,
            context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE)
        )
    }

    @JvmStatic
    fun <T> getValueWithPrefs(
        context: Context,
        name: String, default: T, prefs: SharedPreferences? = null,
    ): T {
        val sp = prefs ?: context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE)
        // A stored String that reads as null becomes "" rather than the default. A key stored
        // under a different type than the default's makes the typed getter throw
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return when (default) {
            is Long -> sp.getLong(name, default)
            is String -> sp.getString(name, default) ?: ""
            is Int -> sp.getInt(name, default)
            is Boolean -> sp.getBoolean(name, default)
            is Float -> sp.getFloat(name, default)
            else -> {
                throw IllegalArgumentException()
            }
        } as T
    }

    @JvmStatic
    fun <T> putValue(context: Context, name: String, value: T) {
        putValueWithPrefs(
            context, name, value,
            context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE)
        )
    }

    @JvmStatic
    fun <T> putValueWithPrefs(
        context: Context,
        name: String, value: T, prefs: SharedPreferences? = null,
    ) {
        val editor = (prefs ?: context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE)).edit()
        // The when is an expression whose branches each return the Editor, so apply() commits
        // whichever put ran. apply() updates memory at once and writes to disk asynchronously.
        when (value) {
            is Long -> editor.putLong(name, value)
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            else -> {
                throw IllegalArgumentException("unknown type")
            }
        }.apply()
    }


}
