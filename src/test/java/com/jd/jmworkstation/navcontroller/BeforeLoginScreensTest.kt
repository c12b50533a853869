package com.jd.jmworkstation.navcontroller

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jd.jm.workbench.floor.view.home.JmWorkStationHome
import com.meltatix.login.view.ForgetPwdTipsView
import com.melredor.fragment.MeMainFragmentHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Screens before login. The two tabs that JmNav shows (home, "me"): each shows its login entry,
 * and JMNavHost hands both the same pre-login and register actions; which tap leads where is the
 * screens' own rule. The forgot-password tips page of JmBeforeLoginNavHost: its steps, and the
 * next step left to the host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeforeLoginScreensTest {
    private var toLogin = 0
    private var toRegister = 0
    private var page: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /** The home's notice bar turns on a timer of its own until its page goes. */
    @After
    fun closePage() {
        page?.pause()?.stop()?.destroy()
    }

    @Test
    fun homeTabShowsLoginEntriesAndRoutesTaps() {
        val root = show { JmWorkStationHome({ toLogin++ }, { toRegister++ }) }
        val texts = texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("登录/注册", "0元开店", "招商通讯录", "登录畅享更多功能！")))

        click(root, "0元开店")
        assertEquals(1, toRegister)
        assertEquals(0, toLogin)
        click(root, "招商通讯录")
        click(root, "登录/注册")
        assertEquals(2, toLogin)
        assertEquals(1, toRegister)
    }

    @Test
    fun meTabShowsMenuAndRoutesTaps() {
        val root = show { MeMainFragmentHome({ toLogin++ }, { toRegister++ }) }
        val texts = texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("登录/注册", "实名认证", "我的订单", "我的资产", "地址管理")))

        click(root, "实名认证")
        assertEquals(1, toRegister)
        click(root, "我的订单")
        click(root, "登录/注册")
        assertEquals(2, toLogin)
        assertEquals(1, toRegister)
    }

    @Test
    fun forgetPwdTipsShowStepsAndHandOnNext() {
        var next = 0
        val root = show { ForgetPwdTipsView { next++ } }
        val texts = texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("收不到验证码？", "请按下面的流程操作", "开通增值服务", "查看验证状态")))
        assertEquals(0, next)
        click(root, "下一步")
        assertEquals(1, next)
    }

    private fun show(content: @Composable () -> Unit): SemanticsNode {
        // frames come only as the clock moves, so the pages' endless animations stay bounded
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create().also { page = it }
        controller.get().setContent(content = content)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = controller.get().findViewById<ViewGroup>(android.R.id.content)
        return (findRoot(host) ?: error("no compose root")).semanticsOwner.unmergedRootSemanticsNode
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }

    /** Taps the innermost clickable node that holds [text], as a finger on that text would. */
    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return true
    }
}
