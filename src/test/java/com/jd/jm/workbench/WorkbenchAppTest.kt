package com.jd.jm.workbench

import android.content.Intent
import com.jd.jm.router.Router
import com.jd.jm.workbench.ui.activity.MutualProtocolSettingKtActivity
import com.jd.jmworkstation.EntityStateManager
import com.meltatix.application.AppDelegate
import com.meltatix.route.UrlRouter
import com.obdanor.mutual.MutualRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's module start (AppDelegate, as the application runs it after consent) starts the
 * workbench module: the home screen's two workbench tabs are there with the routes of their pages,
 * and the workbench's mutual links answer: "pluginDefaultUse" opens the mutual-protocol setting
 * page of the category it names; the third-party AR preview path, which no route names, goes to the
 * AR make-up page with its link.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchAppTest {

    @Test
    fun moduleStartAddsTabsAndRegistersMutualLinks() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        AppDelegate().onCreate(app)

        val tab = EntityStateManager.getInstance().getTab("jm_workstation")
        assertEquals("/JmWorkbenchModule/CWorkFragment", tab.label)
        assertEquals("工作台", tab.resolveText(app))
        assertEquals("/JmWorkbenchModule/JmWorkFragment", EntityStateManager.getInstance().getTab("jm_workstation_old").label)

        MutualRouter.openWithParam(app, "pluginDefaultUse", "{\"categoryCode\":\"C_ORDER\"}")
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MutualProtocolSettingKtActivity::class.java.name, next.component!!.className)
        assertEquals("C_ORDER", next.getStringExtra("categoryCode"))
        assertEquals(1, next.getIntExtra("from", 0))

        assertTrue(UrlRouter.openUrl(app, "/thirdPart/arPreview?param=https%3A%2F%2Far.example%2Flipstick"))
        val ar: Intent = shadowOf(app).nextStartedActivity
        assertEquals("com.jd.lib.armakeup.ArMakeupActivity", ar.component!!.className)
        assertEquals("https://ar.example/lipstick", ar.getStringExtra("param"))
    }
}
