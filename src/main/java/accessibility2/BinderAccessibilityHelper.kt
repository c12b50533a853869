package accessibility2

import accessibility.AccessibilityHandler
import android.os.Build
import app.autoconfig.NotificationSettingsAutomator

class BinderAccessibilityHelper : BaseAccessibilityHelper() {

    override fun createAgent(): AccessibilityHandler? {
        // SDK 30 to 32 use the channel automator, SDK 33 uses the permission automator, and other
        // levels get null.
        when (getSdkVersion()) {
            Build.VERSION_CODES.R -> {//30
                return NotificationSettingsAutomator()
            }
            Build.VERSION_CODES.S,//31
            Build.VERSION_CODES.S_V2 -> {//32
                return NotificationSettingsAutomator()
            }
            Build.VERSION_CODES.TIRAMISU -> {//33
                return NotificationSettingsAutomator()
            }
        }
        return null
    }
}
