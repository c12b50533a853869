package accessibility2

import android.view.accessibility.AccessibilityEvent
import accessibility.AccessibilityHandler
import accessibility3.AccessibilityEventHandler
import com.weltetia.sdk.baseinfo.BaseInfo

/**
 * Creates the agent lazily and caches it. A null from createAgent is not cached, so it is retried
 * on every event or getAgent call.
 */
abstract class BaseAccessibilityHelper : AccessibilityEventHandler {

    private var agent: AccessibilityHandler? = null

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (agent == null) {
            agent = createAgent()
        }
        // When no agent fits this device, the event is dropped without error.
        agent?.onAccessibilityEvent(event)
    }

    /**
     * Return null when no handler applies. The result is cached once it is non-null.
     */
    abstract fun createAgent(): AccessibilityHandler?

    override val controller: AccessibilityHandler? get() {
        if (agent == null) {
            agent = createAgent()
        }
        return agent
    }

    fun getSdkVersion(): Int {
        return BaseInfo.getAndroidSDKVersion()
    }
}
