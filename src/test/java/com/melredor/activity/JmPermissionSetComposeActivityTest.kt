package com.melredor.activity

import android.Manifest
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jd.jm.router.Router
import com.meltatix.application.ApplicationHolder
import com.obdanor.arch.compose.ComposeDispatcherReset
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The Compose permission page: its rows with their grant state, the system settings from a row, and
 * the state read again on the way back.
 */
@RunWith(RobolectricTestRunner::class)
class JmPermissionSetComposeActivityTest {
    private var controller: ActivityController<JmPermissionSetComposeActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun showsEachPermissionAndOpensTheSettingsToChangeIt() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        controller = Robolectric.buildActivity(JmPermissionSetComposeActivity::class.java).setup()
        val page = controller!!.get()

        var root = show(page.findViewById(android.R.id.content))
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("权限设置", "允许京麦使用相机", "实现扫码、拍照等功能", "允许京麦访问视频文件")))
        assertEquals(shown.toString(), 5, shown.count { it == "去设置" })

        assertTrue(click(root, "允许京麦使用相机"))
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller!!.pause().resume()
        root = show(page.findViewById(android.R.id.content))
        assertEquals(texts(root).toString(), listOf("已开启"), texts(root).filter { it == "已开启" })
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
