package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.cache.WorkFlowFloorCache
import com.jd.jm.workbench.floor.model.NodeInfoBean
import com.jd.jm.workbench.floor.model.WorkFlowDataBean
import com.jd.jm.workbench.floor.model.WorkFlowListData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The work-flow floor, assembled as the floor factory assembles it and put in a page: with the
 * server out of reach it pages through the kept flows, one dot per flow, with its "more" entry.
 */
@RunWith(RobolectricTestRunner::class)
class WorkFlowFloorTest {

    @Test
    fun pagesThroughKeptFlows() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        runBlocking {
            WorkFlowFloorCache(app, "dsm.jm.center.MerchantsSettledProxy.getMySettledProcessListNew")
                .saveDiskCache(WorkFlowListData(true, "我的流程", listOf(
                    flow("P1", "开店入驻", 1), flow("P2", "品牌授权", 0)), "jmSettleList", "{}"))
        }

        // The view model factory keeps the first Application of the process: forget it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkFlowFloor().setInNav(false).assemble("work_flow_app", "我的工作流", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val pager = floor.requireView().findViewById<ViewPager>(R.id.view_pager)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept flows are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (pager.adapter?.count == 2) break
        }

        assertEquals(2, pager.adapter?.count)
        assertEquals("我的工作流", floor.requireView().findViewById<TextView>(R.id.flow_title).text.toString())
        val dots = floor.requireView().findViewById<LinearLayout>(R.id.flow_layout)
        assertEquals(View.VISIBLE, dots.visibility)
        assertEquals(2, dots.childCount)
        assertEquals(View.VISIBLE, floor.requireView().findViewById<View>(R.id.flow_subtitle).visibility)
        assertEquals("开店入驻", pager.findViewWithTag<View>(0).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    private fun flow(id: String, name: String, current: Int) = WorkFlowDataBean(name, "jmSettleFlow", "{\"id\":\"$id\"}",
        (0 until 3).map { NodeInfoBean("节点$it", if (it < current) 1 else 0, it == current) }, id)
}
