package automation

import android.accessibilityservice.AccessibilityService

/**
 * The running automation: the accessibility service that the system connected, kept while it runs
 * so that screens can put their overlay on it.
 */
object AutomationManager {
    private var session: AutomationSession? = null

    @JvmStatic
    fun getSession(): AutomationSession? = session

    @JvmStatic
    fun start(service: AccessibilityService) {
        session = AutomationSession(ServiceHost(service))
    }

    @JvmStatic
    fun stop() {
        session = null
    }
}

class AutomationSession(private val host: ServiceHost) {
    fun getServiceHost(): ServiceHost = host
}

class ServiceHost(private val service: AccessibilityService) {
    fun getService(): AccessibilityService = service
}
