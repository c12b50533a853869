package applifecycle

import app.lifecycle.NetworkStateMonitor

/**
 * Registers AppLifecycleListeners with NetworkStateMonitor, which dispatches the app's state events.
 */
class AppLifecycleManager private constructor() {

    fun register(listener: AppLifecycleListener) {
        NetworkStateMonitor.getInstance().addObserver(listener)
    }

    companion object {
        private val instance = AppLifecycleManager()

        @JvmStatic
        fun getInstance(): AppLifecycleManager = instance
    }
}
