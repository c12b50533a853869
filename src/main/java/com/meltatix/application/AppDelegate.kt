package com.meltatix.application

import android.app.Application
import android.util.Log

/**
 * Hands the application's life to the app's modules (the AbsAppLife classes), in the order of
 * [MODULES]. A module whose class is not in this build is left out.
 */
class AppDelegate {
    private val hosts: List<AppLifeHost> by lazy {
        MODULES.mapNotNull { name ->
            try {
                Class.forName(name).getDeclaredConstructor().newInstance() as? AppLifeHost
            } catch (e: Throwable) {
                Log.w(TAG, "module $name not loaded: $e")
                null
            }
        }
    }

    fun onCreate(application: Application) = each { it.onCreate(application) }

    fun onSubProcessCreate(application: Application, flag: Int, processName: String?) =
        each { it.onSubProcessCreate(application, flag, processName ?: "") }

    fun onTerminate(application: Application) = each { it.onTerminate(application) }

    fun onTrimMemory(level: Int) = each { it.onTrimMemory(level) }

    fun onLowMemory() = each { it.onLowMemory() }

    private fun each(action: (AppLifeHost) -> Unit) {
        for (host in hosts) {
            try {
                action(host)
            } catch (e: Throwable) {
                Log.e(TAG, "module ${host.javaClass.name} failed", e)
            }
        }
    }

    companion object {
        private const val TAG = "AppDelegate"

        private val MODULES = listOf(
            "com.obdanor.ObdaNorModule",
            "com.jd.jm.workbench.WorkbenchApp",
            "com.jm.message.JmMessageModule",
            "com.jm.dd.DDModule",
            "com.jm.web.JmWebviewApp",
            "com.jm.flutter.FlutterModule",
            "com.jm.task.JmTaskModule",
            "com.jm.market.JmFwModule",
            "com.melredor.JmMeModule",
            "com.jm.jmsearch.JMSearchModule",
            "com.jd.jmminiprogram.JmMiniProgramAppLife",
            "com.ixsatra.IxsaTraApp",
        )
    }
}
