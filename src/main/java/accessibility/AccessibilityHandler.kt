package accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.view.accessibility.AccessibilityEvent

/**
 * One device's notification-settings flow, driven by the accessibility service: it opens the
 * settings page, walks it on the service's events, and is cleared or stops the service.
 */
interface AccessibilityHandler {
    fun onServiceConnected(service: AccessibilityService)
    fun onAccessibilityEvent(event: AccessibilityEvent)
    fun openNotificationSettings(context: Context)
    fun clear()
    fun disableService()
}
