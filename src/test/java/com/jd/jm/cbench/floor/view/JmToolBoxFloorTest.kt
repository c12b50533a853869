package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.entity.OpenShopModuleInfo
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.meltatix.application.ApplicationHolder
import com.jd.jm.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The home page's tool box (cbench JmToolBoxFloor, `open_center_bar_app`), assembled as the floor
 * factory assembles it inside the home page (it shares the page's WorkStationViewModel): nine tools
 * and the "more" tile on one page; a tap before the page has the shop's opening info toasts the
 * failure, after it opens the open-shop dialog.
 */
@RunWith(RobolectricTestRunner::class)
class JmToolBoxFloorTest {

    class Page : Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.floor_work_toolbox }
    }

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun showsTheToolsAndOpensTheShopDialogOnceTheShopInfoIsThere() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(host)
        val page = Page()
        activity.supportFragmentManager.beginTransaction().replace(host.id, page).commitNow()
        val floor = JmToolBoxFloor().assemble(
            FloorParam("open_center_bar_app", "常用工具", false, null, true, false).viewID(R.id.floor_work_toolbox)) as JmToolBoxFloor
        page.childFragmentManager.beginTransaction().replace(R.id.floor_work_toolbox, floor).commitNow()
        val list = floor.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 100) {
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20) // the tools are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        host.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        host.layout(0, 0, 1000, host.measuredHeight)

        assertEquals(10, list.adapter?.itemCount)
        fun tile(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("商品管理", tile(0).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("更多", tile(9).findViewById<TextView>(R.id.tv_name).text.toString())

        tile(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("未获取到开店信息，请稍后重试"))

        ViewModelProviders.of(page).get(WorkStationViewModel::class.java).openShopInfo.value = OpenShopModuleInfo(
            "开店", false, "", "", "", "", "", "", "去开店", "完善开店信息", "立即开店")
        tile(9).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing) // OpenShopDialog's window
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("完善开店信息", "立即开店")))
    }
}
