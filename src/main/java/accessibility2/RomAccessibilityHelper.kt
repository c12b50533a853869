package accessibility2

import accessibility.AccessibilityHandler
import android.os.Build
import app.oppo.notification.NotificationSettingsAutomator
import app.oppo.notification.NotificationSettingsAutomator2

class RomAccessibilityHelper : BaseAccessibilityHelper() {

    override fun createAgent(): AccessibilityHandler? {
        // SDK 30 uses the second automator, SDK 31 to 33 use the first, and other levels get null.
        when (getSdkVersion()) {
            Build.VERSION_CODES.R -> {//30
                return NotificationSettingsAutomator2()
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
