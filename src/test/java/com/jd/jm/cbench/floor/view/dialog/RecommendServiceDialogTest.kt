package com.jd.jm.cbench.floor.view.dialog

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.entity.PublishEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new-merchant floors' service sheet lists the shop entry and the tools it is opened with. */
@RunWith(RobolectricTestRunner::class)
class RecommendServiceDialogTest {

    private fun tool(title: String, tag: String?, direct: Boolean) = PublishEntity(
        "立即开启", title, "开通后可提升客户运营体验", "openWeb", "{\"url\":\"http://127.0.0.1:8780/t\"}",
        "", "pos-1", "svc-$title", tag, direct
    )

    private fun nodes(dialog: RecommendServiceDialog): List<SemanticsNode> {
        val root = (dialog.composeView as ViewGroup).getChildAt(0) as RootForTest
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun sheetListsTheToolsWithTheirTagsAndATapOnAToolClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RecommendServiceDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("shopPublishWare", tool("店铺装修", null, true))
            putParcelableArrayList("isvPublishWare", arrayListOf(tool("客服工具", null, false), tool("会员工具", "已开启", false)))
        }
        dialog.show(activity.supportFragmentManager, "recommend")
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(nodes(dialog))
        assertTrue(shown.toString(), shown.contains("当前示例店供服（2）"))
        assertTrue(shown.containsAll(listOf("店铺装修", "客服工具", "会员工具", "已开启")))
        // the shop row and the untagged tool have a button; the tagged tool shows its tag instead
        assertEquals(2, shown.count { it == "立即开启" })

        val toolCard = nodes(dialog).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.children.any { c -> texts(listOf(c) + c.children + c.children.flatMap { it.children }).contains("会员工具") }
        }
        toolCard.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun sheetWithoutToolsClosesAtOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RecommendServiceDialog()
        dialog.arguments = Bundle().apply { putParcelableArrayList("isvPublishWare", arrayListOf<PublishEntity>()) }
        dialog.show(activity.supportFragmentManager, "recommend")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
