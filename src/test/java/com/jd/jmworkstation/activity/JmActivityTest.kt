package com.jd.jmworkstation.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jd.jm.router.Router
import com.jd.jmworkstation.ComposeClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The main tab screen, opened as the splash screen opens it (its router path): the home tab with
 * its login entry and the bottom bar; the "me" tab after a tap on it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JmActivityTest {
    private lateinit var root: ViewRootForTest
    private var controller: ActivityController<JmActivity>? = null

    @After
    fun tearDown() {
        // the screen's compositions run on compose's dispatcher, which outlives the test: close the
        // screen and let its last frame come, so that nothing of it is left for the tests after it
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun routeOpensTabsAndMeTabFollowsTap() {
        ComposeClock.reset()
        // frames from the first activity on: an animation that an earlier test left running then waits for its frames
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(from, "/JmApp/JMMainTabActivityHome").navigation()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(JmActivity::class.java.name, intent.component!!.className)

        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        controller = Robolectric.buildActivity(JmActivity::class.java, intent).setup()
        val activity = controller!!.get()
        idle(500)
        root = findRoot(activity.findViewById(android.R.id.content))!!
        root.measureAndLayoutForTest()
        val owner = root.semanticsOwner
        val home = texts(owner.unmergedRootSemanticsNode)
        assertTrue(home.toString(), home.containsAll(listOf("首页", "我", "登录/注册", "0元开店")))

        assertTrue(click(owner.unmergedRootSemanticsNode, "我"))
        val me = texts(owner.unmergedRootSemanticsNode)
        assertTrue(me.toString(), me.containsAll(listOf("实名认证", "我的订单")))
    }

    /** Lets the clock run; state written outside composition (the navigation's back stack) is applied as it goes. */
    private fun idle(ms: Long) {
        for (step in 0 until ms / 100) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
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
        idle(200)
        root.measureAndLayoutForTest()
        return true
    }
}
