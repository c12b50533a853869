package com.meltatix.login.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.meltatix.application.ApplicationHolder
import com.meltatix.helper.CookieReporter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * The view version of the login help page (route /LoginModule/RequestActivity): the questions of
 * the remote config's nologin_feedback, numbered; a tap opens one answer and closes the open one,
 * and "联系客服" opens the customer service sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestActivityTest {

    private var pageController: ActivityController<RequestActivity>? = null

    @After
    fun tearDown() {
        // the page's icons animate and keep a frame asked of this test's choreographer: close the
        // page and let that frame come, so that compose's main-thread dispatcher has nothing
        // pending for the tests after it
        pageController?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        CookieReporter.getInstance().putString("jm_ducc_config", "")
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun opensOneAnswerAtATime() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        val questions = JSONArray()
            .put(JSONObject().put("title", "收不到验证码").put("content", "请检查手机号"))
            .put(JSONObject().put("title", "忘记密码").put("content", "请找回密码"))
        CookieReporter.getInstance().putString("jm_ducc_config", JSONObject().put("nologin_feedback", questions.toString()).toString())
        // frames come only as the clock moves, as on a device
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(from, "/LoginModule/RequestActivity").navigate()
        pageController = Robolectric.buildActivity(RequestActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val page = pageController!!.get()

        var root = show(page)
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("登录遇到问题", "1、", "收不到验证码", "2、", "忘记密码", "问题反馈", "联系客服")))
        assertFalse("请检查手机号" in texts(root))

        click(root, "收不到验证码")
        root = show(page)
        assertTrue("请检查手机号" in texts(root))
        click(root, "忘记密码")
        show(page)
        root = show(page)
        assertTrue("请找回密码" in texts(root))
        assertFalse("请检查手机号" in texts(root))

        click(root, "联系客服")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull((page as AppCompatActivity).supportFragmentManager.findFragmentByTag("CustomerServiceDialogFragment"))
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
