/*
 * Stores an integer as a Long under a long preferences key, written into the context's DataStore
 * by one suspending edit.
 */
package io.flutter.plugins.sharedpreferences

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun SharedPreferencesPlugin.setInt(keyName: String, value: Long) {
    val key = longPreferencesKey(keyName)
    context.sharedPreferencesDataStore.edit { it[key] = value }
}
