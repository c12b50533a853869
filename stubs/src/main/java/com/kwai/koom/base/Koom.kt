// Stand-in for the base of KOOM, Kuaishou's memory-leak monitor (com.kwai.koom:koom-monitor-base), which no
// registry here serves; its members keep the obfuscated names that the app calls. The monitor manager keeps the
// common config and the monitors' configs that the app adds; it watches and dumps nothing.
package com.kwai.koom.base

import android.app.Application
import android.util.Log

/** A monitor's start task: the app's task sets the monitors up with the application. */
interface b_2 {
    fun a(application: Application)
}

/** The monitors' log. */
object g_2 {
    @JvmStatic
    fun c(tag: String, message: String) {
        Log.i(tag, message)
    }
}

/** What every monitor shares: the application, the app's version name and whether to log. */
class CommonConfig private constructor(
    val application: Application?,
    val versionNameInvoker: () -> String,
    val debugMode: Boolean
) {
    class Builder {
        private var application: Application? = null
        private var versionNameInvoker: () -> String = { "" }
        private var debugMode = false

        /** The application. */
        fun d(application: Application) = apply { this.application = application }

        /** How the app's version name is read. */
        fun o(invoker: () -> String) = apply { versionNameInvoker = invoker }

        /** Debug mode (logs). */
        fun l(debugMode: Boolean) = apply { this.debugMode = debugMode }

        /** Builds the config. */
        fun c() = CommonConfig(application, versionNameInvoker, debugMode)
    }
}

/** The monitors' manager: the common config, then each monitor's config. */
object MonitorManager {
    var commonConfig: CommonConfig? = null
        private set
    val monitorConfigs = mutableListOf<Any>()
    var applicationCreated = false
        private set

    /** Keeps the common config; it comes before any monitor. */
    @JvmStatic
    fun f(config: CommonConfig) = apply { commonConfig = config }

    /** The application has been created. */
    @JvmStatic
    fun i() = apply { applicationCreated = true }

    /** Adds a monitor by its config. */
    @JvmStatic
    fun a(config: Any) = apply {
        checkNotNull(commonConfig) { "the common config comes first" }
        monitorConfigs.add(config)
    }
}
