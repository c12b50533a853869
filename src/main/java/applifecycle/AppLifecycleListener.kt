package applifecycle

import app.lifecycle.AppStateListener

/**
 * The app's lifecycle listener: AppStateListener's events, and the process being ready.
 */
interface AppLifecycleListener : AppStateListener {

    fun onProcessReady() {}
}
