package app.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * 设置Intent源实现
 * 提供各种设置页面的Intent
 */
class SettingsIntents : SettingsIntentSource {

    /**
     * 获取声音设置Intent
     */
    override fun getSoundSettingsIntent(context: Context): Intent {
        return Intent(Settings.ACTION_SOUND_SETTINGS)
    }

    /**
     * 获取电量使用情况Intent
     */
    override fun getPowerUsageIntent(context: Context): Intent {
        // Some devices have no handler for this action, so callers should be ready for the launch
        // to fail.
        return Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
    }

    override fun getMainSettingsIntent(context: Context): Intent {
        return getRootSettingsIntent(context)
    }

    /**
     * 获取勿扰模式设置Intent
     */
    override fun getZenModeSettingsIntent(context: Context): Intent {
        val intent = Intent()
        // Targets the system Settings app by explicit class name; starting it throws
        // ActivityNotFoundException on builds without that activity.
        intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$ZenModeSettingsActivity")
        return intent
    }

    override fun getFallbackSettingsIntent(context: Context): Intent {
        return getDefaultSettingsIntent(context)
    }

    /**
     * 获取应用和通知设置Intent
     */
    override fun getAppNotificationSettingsIntent(context: Context): Intent {
        val intent = Intent()
        // unflattenFromString returns null for a malformed string, leaving the intent with no
        // component.
        intent.component = ComponentName.unflattenFromString("com.android.settings/.Settings\$AppAndNotificationDashboardActivity")
        return intent
    }
}
