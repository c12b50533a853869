package com.jd.jm.app

/**
 * What the app's screens call on the application: exitApp ends the app, as JmApplication.killApp does.
 */
object JMApplicationProxyImpl {

    @JvmStatic
    fun exitApp() {
        JmApplication.killApp()
    }
}
