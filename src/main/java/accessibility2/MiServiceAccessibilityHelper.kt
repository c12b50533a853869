package accessibility2

import accessibility.AccessibilityHandler
import android.os.Build
import app.accessibility.MiuiNotificationAutomator

/**
 * SDK 30 to 33 all map to the same flow. Other SDK levels get null, so events are ignored there.
 */
class MiServiceAccessibilityHelper : BaseAccessibilityHelper() {

    private val serviceName = "MIService"

    override fun createAgent(): AccessibilityHandler? {
        // The branches are split per SDK level so that one level can later get its own handler.
        when (getSdkVersion()) {
            Build.VERSION_CODES.R -> {//30
                return MiuiNotificationAutomator()
            }
            Build.VERSION_CODES.S,//31
            Build.VERSION_CODES.S_V2 -> {//32
                return MiuiNotificationAutomator()
            }
            Build.VERSION_CODES.TIRAMISU -> {//33
                return MiuiNotificationAutomator()
            }
        }
        return null
    }
}
