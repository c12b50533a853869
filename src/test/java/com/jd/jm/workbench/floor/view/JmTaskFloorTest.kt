package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.TaskHomePageResponse
import com.jd.jm.workbench.floor.entity.TaskItemVO
import com.jd.jm.workbench.floor.entity.TaskNodeVO
import com.jd.jm.workbench.floor.viewmodel.TaskViewModel
import com.meltatix.account.AccountHelper2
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
 * The to-do task floor, assembled as the floor factory assembles it and put in a page: with the
 * server out of reach it shows the kept tasks as cards, counts them in its title, and marks a
 * task whose deadline has passed as expired.
 */
@RunWith(RobolectricTestRunner::class)
class JmTaskFloorTest {

    @Test
    fun showsKeptTasksAsCards() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val key = AccountHelper2.getLoginHelper()?.pin + "dsm.jmserver.workflow.JmTaskSearchService.appFetchHomePageData"
        runBlocking {
            TaskViewModel.TaskHomePageCache(app, key).saveDiskCache(TaskHomePageResponse(3, arrayListOf(
                task("T1", "上架新品", "0", "1700000000", "1700090000"),
                task("T2", "处理售后单", "1", "1700100000", "1700000000")), "jmTaskList", "{}"))
        }

        // The view model factory keeps the first Application of the process: forget it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = JmTaskFloor().setInNav(false).assemble("task_flow_app", "待办", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val pager = floor.requireView().findViewById<ViewPager>(R.id.view_pager)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept tasks are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (pager.adapter?.count == 2) break
        }

        assertEquals(2, pager.adapter?.count)
        assertEquals("待办 (3)", floor.requireView().findViewById<TextView>(R.id.title_view).text.toString())
        val first = pager.findViewWithTag<View>(0)
        assertEquals("上架新品", first.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("已过期", pager.findViewWithTag<View>(1).findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(View.VISIBLE, floor.requireView().visibility)
    }

    private fun task(id: String, title: String, importance: String, server: String, deadline: String) = TaskItemVO(
        id, title, "2026-12-01", "2026-12-12", "待处理", 1, 0,
        arrayListOf(TaskNodeVO("提交", 1, 1, 1), TaskNodeVO("审核", 0, 2, 1)), "jmTask", "{\"id\":\"$id\"}", true,
        "N2", "审核", importance, deadline, server)
}
