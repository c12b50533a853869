package com.melredor.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.jd.jmworkstation.R
import com.jd.jmworkstation.activity.JMSettingActivity
import com.meltatix.application.ApplicationHolder
import com.meltatix.base.fragment.JMSimpleFragmentActivity
import com.obdanor.arch.compose.ComposeDispatcherReset
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.router.ActivityPaths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The about page as the app reaches it: the settings route (/setting/openSettings) opens the
 * settings screen, whose about row shows the page in the fragment host; its rows are there, and
 * its system settings row opens the system settings page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AboutJMActivityComposeTest {
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        PinUserCache.getInstance().apply {
            clearDefaultUser()
            removeUserInfo("shop_a")
            reloadDefaultUser()
        }
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun settingsRouteLeadsToTheAboutPageAndItsSystemSettings() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        val user = PinUserInfo().apply { pin = "shop_a"; userName = "shop_a" }
        PinUserCache.getInstance().saveUserInfo(user)
        PinUserCache.getInstance().saveDefaultUser("shop_a", "", "1", "shop_a")
        PinUserCache.getInstance().reloadDefaultUser()

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(from, ActivityPaths.settingsPath).navigate()
        val settingsIntent = shadowOf(from).nextStartedActivity
        assertEquals(JMSettingActivity::class.java.name, settingsIntent.component!!.className)
        val settings = Robolectric.buildActivity(JMSettingActivity::class.java, settingsIntent).setup().also { controllers += it }.get()

        settings.findViewById<View>(R.id.rel_about_jm).performClick()
        val aboutIntent = shadowOf(settings).nextStartedActivity
        assertEquals(JMSimpleFragmentActivity::class.java.name, aboutIntent.component!!.className)
        assertEquals(AboutJMActivityCompose::class.java.name, aboutIntent.getStringExtra("clz"))

        ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val about = Robolectric.buildActivity(JMSimpleFragmentActivity::class.java, aboutIntent).setup().also { controllers += it }.get()
        val root = show(about)
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("功能介绍", "系统设置", "隐私政策")))
        assertTrue(shown.toString(), shown.any { it.startsWith("京麦 V") })

        assertTrue(click(root, "系统设置"))
        assertEquals(JMSysSettingComposeActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    private fun show(page: Activity): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        return (findRoot(page.findViewById<ViewGroup>(android.R.id.content)) ?: error("no compose root"))
            .semanticsOwner.unmergedRootSemanticsNode
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        return true
    }
}
