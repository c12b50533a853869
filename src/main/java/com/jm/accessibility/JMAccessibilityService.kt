/*
 * Forwards accessibility events to the AccessibilityStatus singleton only while the companion flag
 * enabled is set. start raises the flag, clears the controller and opens notification settings;
 * the controller is told when the service connects, and reset clears and disables it before
 * lowering the flag.
 */
package com.jm.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import accessibility3.AccessibilityStatus

class JMAccessibilityService : AccessibilityService() {

    private val tag = "JMAccessibilityService"

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Events still reach the service while enabled is false; they are only dropped here.
        if (enabled) {
            AccessibilityStatus.getInstance()?.onAccessibilityEvent(event)
        }
    }

    override fun onServiceConnected() {
        AccessibilityStatus.getInstance()?.controller?.onServiceConnected(this)
    }


    override fun onInterrupt() {
    }

    companion object {
        var enabled = false
        @JvmStatic
        fun start(context: Context) {
            enabled = true
            AccessibilityStatus.getInstance()?.controller?.clear()
            AccessibilityStatus.getInstance()?.controller?.openNotificationSettings(context)
        }

        @JvmStatic
        fun reset() {
            AccessibilityStatus.getInstance()?.controller?.clear()
            AccessibilityStatus.getInstance()?.controller?.disableService()
            enabled = false
        }
    }
}
