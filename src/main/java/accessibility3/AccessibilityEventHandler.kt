/*
 * Declares the contract for receivers of accessibility events, each exposing an optional
 * controller.
 */
package accessibility3

import android.view.accessibility.AccessibilityEvent
import accessibility.AccessibilityHandler

interface AccessibilityEventHandler {
    abstract val controller   : AccessibilityHandler?
    abstract fun onAccessibilityEvent(event: AccessibilityEvent)
}
