// Stand-in for the starter of the hybrid offline-package web SDK (com.jd.libs.hybrid: its engine,
// HybridOfflineLoader and HybridWebView are absent from the tree and not served). With no SDK
// there is nothing to start: web pages load from the network as they are.
package com.jm.web.helper

import android.app.Application

object HybridSdkInitializer {
    /** The user agent that the SDK's own requests carry: the X5 pages' (WebSettingsWrapper sets it). */
    private var userAgent: String? = null

    fun setUserAgent(userAgent: String?) {
        this.userAgent = userAgent
    }

    @JvmStatic
    fun init(application: Application, debug: Boolean) {
    }

    /** Fetches the SDK's offline-package config; with no SDK there is no config to fetch. */
    @JvmStatic
    fun loadConfig() {
    }
}
