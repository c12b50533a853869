package jd.dd.waiter.v3.setting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.context.AppContext
import com.obdanor.arch.compose.ComposeDispatcherReset
import jd.dd.waiter.AppPreference
import jd.dd.waiter.ui.main.DDUIHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The attached accounts' display style as DDUIHelper opens it (the Compose screen, extra key_mypin): its
 * title bar with the back arrow and the two style pictures show, and a tap on the vertical one keeps that style.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachAccountSettingActivityComposeTest {

    @Test
    fun showsItsTitleBarAndStylesAndKeepsTheChosenOne() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DDUIHelper.openAttachAccountSettingActivity(from, "shop_a")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(AttachAccountSettingActivityCompose::class.java.name, intent.component!!.className)

        ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val page = Robolectric.buildActivity(AttachAccountSettingActivityCompose::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val shown = labels(root(page))
        assertTrue(shown.toString(), shown.containsAll(listOf("关联账号展示样式", "Back", "Example New", "Example Old")))

        click(root(page), "Example Old")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2, AppPreference.getInt(app, "key_attach_account_style", 1))
    }

    private fun root(page: Activity): SemanticsNode =
        (findRoot(page.findViewById<ViewGroup>(android.R.id.content)) ?: error("no compose root")).semanticsOwner.unmergedRootSemanticsNode

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The texts and the pictures' descriptions shown. */
    private fun labels(node: SemanticsNode): List<String> = own(node) + node.children.flatMap { labels(it) }

    private fun own(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun click(node: SemanticsNode, label: String): Boolean {
        if (label !in labels(node)) return false
        if (node.children.any { click(it, label) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        return true
    }
}
