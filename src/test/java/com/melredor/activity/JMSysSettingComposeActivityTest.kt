package com.melredor.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.melredor.R
import com.meltatix.application.ApplicationHolder
import com.meltatix.db.MmkvStore
import com.obdanor.arch.compose.ComposeDispatcherReset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The system settings page that the about page opens: clearing the web cache asks first and then
 * says so; the long connection's port picked in its dialog is kept for the next connection.
 */
@RunWith(RobolectricTestRunner::class)
class JMSysSettingComposeActivityTest {
    private var controller: ActivityController<JMSysSettingComposeActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        MmkvStore.getMmkv().removeValueForKey("jm_tcp_port")
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun clearsTheWebCacheAndKeepsThePickedPort() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        controller = Robolectric.buildActivity(JMSysSettingComposeActivity::class.java).setup()
        val page = controller!!.get()

        var root = show(page.findViewById(android.R.id.content))
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("系统设置", "缓存", "清理网页缓存", "网络", "切换长连接端口")))

        // the cache: a dialog asks, its 确定 clears and says so
        assertTrue(click(root, "清理网页缓存"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val ask = show(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts(ask).toString(), texts(ask).contains("将清除网页的缓存数据，是否继续？"))
        assertTrue(click(ask, "确定"))
        root = show(page.findViewById(android.R.id.content))
        assertEquals("缓存已清理", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.jm_common_toast_layout_text).text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // the port: the dialog starts on the kept port (2014 when none is kept) and keeps the pick
        assertTrue(click(root, "切换长连接端口"))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<RadioButton>(R.id.rb_2014).isChecked)
        dialog.findViewById<RadioButton>(R.id.rb_80).performClick()
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(80, MmkvStore.getMmkv().getInt("jm_tcp_port", 2014))
    }

    private fun show(view: View): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        return (findRoot(view) ?: error("no compose root")).semanticsOwner.unmergedRootSemanticsNode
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
