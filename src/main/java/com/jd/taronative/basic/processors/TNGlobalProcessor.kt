/*
 * Reads, writes and removes string entries in a per-module SharedPreferences file. The file is
 * obtained by module name through BasicUtils. Reads use getSharedPreferences2, while writes use an
 * editor committed with apply(), which does not wait for the disk write. Every method first
 * rejects a null or empty module name or key, and getStorageByType also rejects a null type, by
 * returning null or doing nothing. setStorage stores each value as its toString(), so typed reads
 * either get the stored type directly or parse it back from text.
 */
package com.jd.taronative.basic.processors

import android.content.SharedPreferences

import com.jd.taronative.api.interfaces.BaseBridgeProcessor
import com.jd.taronative.basic.utils.BasicUtils
import com.jd.taronative.utils.TNLogger

class TNGlobalProcessor: BaseBridgeProcessor() {

    fun getStorage(moduleName: String?, key: String?): Any? {
        TNLogger.verbose("getStorage $moduleName $key")
        // checkParams returns true when the input is invalid, so true here means give up with
        // null.
        if (checkParams(moduleName, key)) return null
        val moduleSpecificPreferencesEditor: SharedPreferences? = BasicUtils.getSharedPreferences2(moduleName)
        moduleSpecificPreferencesEditor?.getString(key, null)?.let {
            return it
        }
        return null
    }

    // type: 0 int, 1 long, 2 float, 3 boolean, anything else string
    fun getStorageByType(moduleName: String?, key: String?, type: Int?): Any? {
        TNLogger.verbose("getStorageByType $moduleName $key $type")
        if (checkParams(moduleName, key, type)) return null
        when(type) {
            0 -> {
                val moduleSpecificPreferencesEditor = BasicUtils.getSharedPreferences2(moduleName)
                moduleSpecificPreferencesEditor?.all?.let {
                    val stored = it[key]
                    // Example: a stored "42" is not an Int, so it is parsed to 42, while "abc" or
                    // a missing key gives -1. A Long stored under the key is not an Int either,
                    // and goes through the text parse.
                    return stored as? Int ?: stored?.toString()?.toIntOrNull() ?: -1
                }
            }
            1 -> {
                val moduleSpecificPreferencesEditor = BasicUtils.getSharedPreferences2(moduleName)
                moduleSpecificPreferencesEditor?.all?.let {
                    val stored = it[key]
                    return stored as? Long ?: stored?.toString()?.toLongOrNull() ?: -1L
                }
            }
            2 -> {
                val moduleSpecificPreferencesEditor = BasicUtils.getSharedPreferences2(moduleName)
                moduleSpecificPreferencesEditor?.all?.let {
                    val stored = it[key]
                    return stored as? Float ?: stored?.toString()?.toFloatOrNull() ?: -1.0f
                }
            }
            3 -> {
                val moduleSpecificPreferencesEditor = BasicUtils.getSharedPreferences2(moduleName)
                moduleSpecificPreferencesEditor?.all?.let {
                    val stored = it[key]
                    // toBoolean() is true only for "true" in any letter case, so a stored "1"
                    // reads as false.
                    return stored as? Boolean ?: stored?.toString()?.toBoolean() ?: false
                }
            }
            else -> {
                val moduleSpecificPreferencesEditor = BasicUtils.getSharedPreferences2(moduleName)
                moduleSpecificPreferencesEditor?.getString(key, null)?.let {
                    return it
                }
            }
        }
        // Reached when the preferences object is null, or when the string case finds no value for
        // the key.
        return null
    }

    fun removeStorage(moduleName: String?, key: String?) {
        TNLogger.verbose("removeStorage $moduleName $key")
        if (checkParams(moduleName, key)) return
        val moduleSpecificPreferencesEditor: SharedPreferences.Editor? = BasicUtils.getPreferencesEditor(moduleName)
        // On SharedPreferences, putString with a null value removes the key, so this deletes the
        // entry.
        moduleSpecificPreferencesEditor?.putString(key, null)?.apply()

    }

    fun setStorage(moduleName: String?, key: String?, value: Any?) {
        TNLogger.verbose("setStorage $moduleName $key $value")
        if (checkParams(moduleName, key)) return
        val moduleSpecificPreferencesEditor = BasicUtils.getPreferencesEditor(moduleName)
        // A null value becomes the text "null", which getStorage then returns as that string.
        moduleSpecificPreferencesEditor?.putString(key, value.toString())?.apply()
    }

    fun updateStorage(moduleName: String?, key: String?, value: Any?) {
        TNLogger.verbose("updateStorage $moduleName $key $value")
        if (checkParams(moduleName, key)) return
        // Has the same effect as setStorage and overwrites any existing value.
        setStorage(moduleName, key, value)
    }

    /**
     * Returns true for an invalid module name or key.
     */
    private fun checkParams(moduleName: String?, key: String?): Boolean {
        if (moduleName.isNullOrEmpty() || key.isNullOrEmpty()) {
            return true
        }
        return false
    }

    private fun checkParams(moduleName: String?, key: String?, type: Int?): Boolean {
        if (moduleName.isNullOrEmpty() || key.isNullOrEmpty() || type == null) {
            return true
        }
        return false
    }

    override fun destroy() {
    }

}
