/*
 * Stand-in for the shared_preferences Flutter plug-in's Android class (a pub package; no Maven
 * registry serves it): the context it was attached with, and its preferences data store
 * (androidx DataStore), which the plug-in's setInt and setDouble extensions write to.
 */
package io.flutter.plugins.sharedpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.sharedPreferencesDataStore: DataStore<Preferences> by preferencesDataStore("FlutterSharedPreferences")

class SharedPreferencesPlugin(val context: Context)
