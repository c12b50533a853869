package com.jd.jm.cbench.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.model.BizNode
import com.jd.jm.workbench.floor.model.SceneResponse
import com.jd.jm.workbench.floor.repository.SceneRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The plugin centre, opened by its route as the workbench's app floor opens it. Signed out, the
 * scene call is refused, so it shows the cached plugins: the shown ones in "my plugins", every
 * plugin under its category. Editing removes a plugin from my list; saving it is refused too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class AppCenterActivityTest {

    private fun node(id: String, name: String, cat: String, catName: String, display: Boolean) = BizNode(
        serviceParam = "", display = display, remainingDays = 0, pluginLabel = 0, isAuthority = true,
        categoryCode = cat, type = 1, serviceName = name, categoryName = catName, categoryIndex = 1,
        displayNewLogo = false, serviceApi = "", param = "", name = name, expireStatus = 0, id = id,
        iconUrl = "", api = ""
    )

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 40) {
            Thread.sleep(50) // the requests run on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) return
        }
    }

    private fun texts(v: View, out: MutableList<String>) {
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    @Test
    fun routeOpensCachedPluginsAndEditRemovesOne() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(from, "/JmWorkbenchModule/AppCenterActivity").navigate()
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(AppCenterActivity::class.java.name, next.component!!.className)

        SceneRepository().writeToDisk(SceneResponse(listOf(
            node("P1", "订单管理", "trade", "交易", true),
            node("P2", "商品管理", "trade", "交易", true),
            node("P3", "优惠券", "trade", "交易", false)), false))

        val activity = Robolectric.buildActivity(AppCenterActivity::class.java, next).setup().get()
        val mine = activity.findViewById<RecyclerView>(R.id.category_recycler)
        val all = activity.findViewById<RecyclerView>(R.id.app_recycler)
        idle { (mine.adapter?.itemCount ?: 0) == 2 && (all.adapter?.itemCount ?: 0) == 1 }
        val shown = mutableListOf<String>()
        texts(activity.window.decorView, shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("应用中心", "订单管理", "商品管理", "交易", "优惠券")))

        // edit: the bar switches to save, and a tap removes the plugin from my list
        activity.findViewById<View>(R.id.footer_text).performClick()
        idle { activity.findViewById<View>(R.id.app_center_save).visibility == View.VISIBLE }
        mine.getChildAt(0).performClick()
        idle { mine.adapter!!.itemCount == 1 }
        assertEquals("已添加1个，最多19个，拖动可排序", activity.findViewById<TextView>(R.id.subtitle_text).text.toString())

        // saving needs a signed-in account: refused, the edit stays open
        activity.findViewById<View>(R.id.app_center_save).performClick()
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.app_center_save).visibility)
    }
}
