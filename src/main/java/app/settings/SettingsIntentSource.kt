package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The intents of the system's settings pages that the app sends the user to (SettingsIntents gives
 * the plain Android ones).
 */
interface SettingsIntentSource {

    fun getSoundSettingsIntent(context: Context): Intent

    fun getPowerUsageIntent(context: Context): Intent

    fun getMainSettingsIntent(context: Context): Intent

    fun getZenModeSettingsIntent(context: Context): Intent

    fun getFallbackSettingsIntent(context: Context): Intent

    fun getAppNotificationSettingsIntent(context: Context): Intent

    /** The system settings' first page. */
    fun getRootSettingsIntent(context: Context): Intent = Intent(Settings.ACTION_SETTINGS)

    /** The app's own page in the system settings, which every device has. */
    fun getDefaultSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
