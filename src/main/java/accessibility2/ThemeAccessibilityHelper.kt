package accessibility2

import accessibility.AccessibilityHandler
import app.accessibility2.NotificationAccessService
import app.accessibility2.SettingsAutoEnableService
import com.meltatix.utils.AppUtils

class ThemeAccessibilityHelper : BaseAccessibilityHelper() {

    override fun createAgent(): AccessibilityHandler? {
        // Matches the exact app version name only. Any other version, including "3.0.1", gets no
        // agent.
        when (AppUtils.getVersionName()) {
            "3.0.0" -> {
                return NotificationAccessService()
            }
            "2.0.0" -> {
                return SettingsAutoEnableService()
            }
        }
        return null
    }
}
