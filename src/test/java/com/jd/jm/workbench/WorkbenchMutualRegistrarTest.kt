package com.jd.jm.workbench

import android.content.Intent
import com.jd.jm.router.Router
import com.jd.jm.workbench.ui.activity.MutualProtocolSettingKtActivity
import com.obdanor.mutual.MutualRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The workbench's mutual links, once registered: the "pluginDefaultUse" link, opened by its api as
 * any page of the app opens it, leads to the mutual-protocol setting page of the category it names.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchMutualRegistrarTest {

    @Test
    fun pluginDefaultUseOpensTheCategorySettingPage() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        WorkbenchMutualRegistrar.registerMutualProtocols()

        MutualRouter.openWithParam(app, "pluginDefaultUse", "{\"categoryCode\":\"C_ORDER\"}")

        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MutualProtocolSettingKtActivity::class.java.name, next.component!!.className)
        assertEquals("C_ORDER", next.getStringExtra("categoryCode"))
        assertEquals(1, next.getIntExtra("from", 0))
    }
}
