package com.melredor.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jd.jm.router.Router
import com.melredor.R
import com.meltatix.application.ApplicationHolder
import com.obdanor.arch.compose.ComposeDispatcherReset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The deregister failure pages, started as the deregister flow starts them: the reason that the
 * server gave under DeregisterFailReason, or the page's own words when none came.
 */
@RunWith(RobolectricTestRunner::class)
class JmDeregisterFailActivityTest {
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theViewPageShowsTheReasonOrItsOwnWords() {
        val app = RuntimeEnvironment.getApplication()
        val withReason = Intent(app, JmDeregisterFailActivity::class.java)
            .putExtra(JmDeregisterFailActivity.DeregisterFailReason, "店铺尚有未结算的货款")
        controller = Robolectric.buildActivity(JmDeregisterFailActivity::class.java, withReason).setup()
        assertEquals("店铺尚有未结算的货款", (controller!!.get() as JmDeregisterFailActivity).findViewById<TextView>(R.id.message_view).text.toString())
        controller!!.pause().stop().destroy()

        controller = Robolectric.buildActivity(JmDeregisterFailActivity::class.java).setup()
        val page = controller!!.get() as JmDeregisterFailActivity
        assertEquals(page.getString(R.string.account_deregister_fail_reason), page.findViewById<TextView>(R.id.message_view).text.toString())
    }

    @Test
    fun theComposePageShowsTheReason() {
        ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = Intent(RuntimeEnvironment.getApplication(), JmDeregisterFailComposeActivity::class.java)
            .putExtra(JmDeregisterFailComposeActivity.DeregisterFailReason, "店铺尚有未结算的货款")
        controller = Robolectric.buildActivity(JmDeregisterFailComposeActivity::class.java, intent).setup()
        val page = controller!!.get() as JmDeregisterFailComposeActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val root = findRoot(page.findViewById(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("账号注销", "注销失败", "店铺尚有未结算的货款")))
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
