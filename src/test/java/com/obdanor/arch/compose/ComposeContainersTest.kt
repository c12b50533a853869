package com.obdanor.arch.compose

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Compose containers put their composable content on screen. */
@RunWith(RobolectricTestRunner::class)
class ComposeContainersTest {

    /** The texts that a ComposeView's composition shows. */
    private fun texts(view: View): List<String> {
        val root = (view as ViewGroup).getChildAt(0) as RootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
    }

    @Test
    fun composeContainerShowsTheSimplePageItIsOpenedWith() {
        val app = RuntimeEnvironment.getApplication()
        JmComposeContainer.openPage(app, JmSimplePage::class)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(JmComposeContainer::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("JmComposeContainer")
        assertTrue(page is JmSimplePage)
        assertEquals(listOf("JmSimplePage"), texts(page!!.requireView()))
    }

    @Test
    fun composeContainerShowsNothingForANameThatIsNoFragment() {
        val intent = Intent(RuntimeEnvironment.getApplication(), JmComposeContainer::class.java)
            .putExtra("KEY_FRAGMENT_CLAZZ", "java.lang.String")
        val activity = Robolectric.buildActivity(JmComposeContainer::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("JmComposeContainer"))
    }

    @Test
    fun dialogContainerShowsItsContentOnAnUndimmedWindow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = JmDialogContainer()
        dialog.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(0f, dialog.requireDialog().window!!.attributes.dimAmount, 0f)
        val content = dialog.composeView as ComposeView
        assertEquals(listOf("JmSimplePage"), texts(content))
    }
}
