package com.jd.jm.workbench.shopData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jd.jm.router.Router
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.model.SzShopDataInfoBean
import com.jd.jm.workbench.model.SzShopDataModuleBean
import com.jd.jm.workbench.repository.ShopDataRepository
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
 * The shop data settings screen, opened by its route as the promotion floor opens it. Signed out,
 * the server call is refused, so the screen falls back to the cached data: each module's items,
 * with "remove" on shown items and "add" on hidden ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class JMShopDataSetActivityTest {

    @Test
    fun routeOpensScreenThatShowsCachedItemsWhenServerRefuses() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(from, "/JmWorkbenchModule/JMShopDataSetActivityNEW").withExtras(Bundle()).navigate()
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(JMShopDataSetActivity::class.java.name, next.component!!.className)

        // the repository is one per process: an earlier test's data would stand in front of the disk cache
        ShopDataRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ShopDataRepository.getInstance().writeToDisk(
            SzMobileShopDataResponse(
                false, true, null,
                listOf(
                    SzShopDataModuleBean("m1", "交易", 1, null, listOf(
                        SzShopDataInfoBean("pay", "成交金额", true, 1, false),
                        SzShopDataInfoBean("uv", "访客数", false, 2, true))),
                    SzShopDataModuleBean("m2", "服务", 2, null, listOf(
                        SzShopDataInfoBean("rate", "好评率", null, 3, false)))
                ),
                null, "shop"
            )
        )

        com.obdanor.arch.compose.ComposeDispatcherReset.reset()

        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(JMShopDataSetActivity::class.java, next).setup().get()
        val texts = mutableListOf<String>()
        for (i in 0 until 40) {
            Thread.sleep(50) // the request runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            texts.clear()
            texts(root(activity.findViewById(android.R.id.content)), texts)
            if ("好评率" in texts) break
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("成交金额", "访客数", "好评率", "店铺数据设置")))
        // shown items (and one with no flag) offer removal, the hidden one offers adding
        assertEquals(texts.toString(), 2, texts.count { it == "移除" })
        assertEquals(texts.toString(), 1, texts.count { it == "添加" })
    }

    private fun root(view: View): SemanticsNode {
        fun find(v: View): ViewRootForTest? {
            if (v is ViewRootForTest) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return (find(view) ?: error("no compose root")).semanticsOwner.unmergedRootSemanticsNode
    }

    private fun texts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { texts(it, out) }
    }
}
