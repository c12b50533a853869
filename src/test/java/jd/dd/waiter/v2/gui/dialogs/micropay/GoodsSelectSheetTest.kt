package jd.dd.waiter.v2.gui.dialogs.micropay

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.compose.ComposeDispatcherReset
import jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The 小额打款 plug-in's goods sheet as its order's 选择商品 opens it (newInstance with the order's goods, then
 * showDialog): its title with the close picture over the order's goods, and the close picture closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoodsSelectSheetTest {

    @Test
    fun listsTheOrdersGoodsUnderItsTitleAndCloses() {
        ComposeDispatcherReset.reset()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ware = PluginOrderListEntity.PluginOrderListWareEntity(skuId = "100023", name = "冬季加厚保暖外套", price = "199.00",
            productNum = 1, microTransferShow = GoodsSelectSheet.SHOW_NORMAL)
        GoodsSelectSheet.newInstance("shop_a", "liam", "order-1", arrayListOf(ware)).showDialog(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        val sheet = activity.supportFragmentManager.findFragmentByTag(GoodsSelectSheet.TAG) as GoodsSelectSheet
        val root = root(sheet.dialog!!.window!!.decorView)
        assertTrue(labels(root).toString(), labels(root).containsAll(listOf("选择商品", "关闭", "SKU：100023", "订单号：order-1", "小额打款")))

        click(root, "关闭")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(sheet.isAdded)
    }

    private fun root(view: View): SemanticsNode = findRoot(view)?.semanticsOwner?.unmergedRootSemanticsNode ?: error("no compose root")

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The texts and the pictures' descriptions shown. */
    private fun labels(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { labels(it) }

    private fun click(node: SemanticsNode, label: String): Boolean {
        if (label !in labels(node)) return false
        if (node.children.any { click(it, label) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        return true
    }
}
