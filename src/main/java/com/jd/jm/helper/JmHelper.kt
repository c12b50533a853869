/*
 * Starts the JdOMSdk at app launch only when a RuntimeConfig provider with reporting on exists and
 * the "userData" flag is set, filling the config from whatever user and app providers are
 * registered.
 */
package com.jd.jm.helper

import android.app.Application
import com.weltetia.lib.operation.JdOMConfig
import com.weltetia.lib.operation.JdOMSdk
import com.jm.performance.JmConfig
import com.jm.performance.PerformanceManager
import performance.AppInfo
import performance.RuntimeConfig
import performance.UserIdentity

object JmHelper {
    @JvmStatic
    fun init(application: Application) {
        val runtime = PerformanceManager.getProvider(RuntimeConfig::class.java)
        if (runtime == null || !runtime.isReportEnabled) return
        val jmKey = "avatar"
        // Defaults to false, so an unset flag skips initialization.
        val enabled: Boolean = JmConfig.getBoolean(jmKey, "userData", false)
        if (!enabled) return

        val builder = JdOMConfig.Builder(application)
        builder.setAppKey(runtime.osVersion)
            .setDebug(false)

        // A missing provider just leaves those builder fields unset.
        PerformanceManager.getProvider(UserIdentity::class.java)?.let {
            builder.setUserId(it.pin)
        }

        PerformanceManager.getProvider(AppInfo::class.java)?.let {
            builder.setUUID(it.deviceId).setPartner(it.channel)
        }

        JdOMSdk.init(builder.build())
    }
}
