package com.jd.jm.workbench.plugin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.jd.jm.router.Router
import com.obdanor.entity.IPluginKitCallback
import com.obdanor.entity.JmPlugin
import com.obdanor.router.service.PluginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The plugin kit (the app's PluginService, by its route) asked to open a plugin from a context that
 * is no activity hands the plugin to the launch page; there, with the start-up call refused (no
 * server, not signed in), the page reports the failed start and closes.
 */
@RunWith(RobolectricTestRunner::class)
class PluginAuthActivityTest {

    @Test
    fun kitHandsPluginToLaunchPageWhichClosesWhenStartFails() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val kit = Router.getServiceByUri(PluginService::class.java, "/JmWorkbenchModule/PluginKit")
        kit!!.openPlugin(app, "P_ORDER", null, object : IPluginKitCallback {})

        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(PluginAuthActivity::class.java.name, next.component!!.className)
        assertEquals("P_ORDER", (next.getSerializableExtra("KEY_PLUGIN_PARAM") as JmPlugin).serviceCode)

        val activity = Robolectric.buildActivity(PluginAuthActivity::class.java, next).setup().get()
        for (i in 0 until 200) {
            Thread.sleep(50) // the start-up call runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (activity.isFinishing) break
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun protocolsHandTheirInfoToThePlugin() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val kit = Router.getServiceByUri(PluginService::class.java, "/JmWorkbenchModule/PluginKit")!!
        fun started() = shadowOf(app).nextStartedActivity.getSerializableExtra("KEY_PLUGIN_PARAM") as JmPlugin

        kit.openPluginByProtocol(app, """{"serviceCode":"P_ORDER","info":"{\"orderId\":\"1\"}"}""")
        assertEquals("""{"orderId":"1"}""", started().param)
        kit.openPluginByAppProtocol(app, """{"command":"openPlugin","serviceCode":"P_ORDER","info":{"orderId":"1"}}""")
        assertEquals("""{"orderId":"1"}""", started().param)
    }

    @Test
    fun ddPluginWhoseStartFailsReportsTheFailure() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val kit = Router.getServiceByUri(PluginService::class.java, "/JmWorkbenchModule/PluginKit")!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var code = 0
        kit.openDDPlugin(activity, JmPlugin.simple("P_DD"), "waiter", "customer", "c1", null, object : IPluginKitCallback {
            override fun onFail(jmPlugin: JmPlugin, errorCode: Int) { code = errorCode }
        })
        for (i in 0 until 200) {
            Thread.sleep(50) // the start-up call runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (code != 0) break
        }
        assertEquals(PluginConstants.ErrorCode.errorSecondPath, code)
    }
}
