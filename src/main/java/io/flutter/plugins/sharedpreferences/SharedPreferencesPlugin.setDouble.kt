/*
 * Writes a Double under the given key name into the context's preferences DataStore through one
 * suspending edit.
 */
package io.flutter.plugins.sharedpreferences

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun SharedPreferencesPlugin.setDouble(keyName: String, value: Double) {
    val key = doublePreferencesKey(keyName)
    context.sharedPreferencesDataStore.edit { it[key] = value }
}
