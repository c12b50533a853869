package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.GrowthTaskBuf
import com.jd.jm.workbench.floor.cache.GrowthTaskCache
import com.jm.ui.view.JMProgressBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The growth task floor, assembled as the floor factory assembles it and put in a page: with the
 * message socket down it shows the kept tasks with their progress and the days left.
 */
@RunWith(RobolectricTestRunner::class)
class GrowthTaskFloorTest {

    @Test
    fun showsKeptTasksWithTheirProgress() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        GrowthTaskCache().saveCache(GrowthTaskBuf.GrowthTaskResp.newBuilder().setCode(1).setLeftDays(5)
            .setNotice("完成任务领流量").setHelpDesc("新店90天成长计划").setApi("jmGrowth").setParam("{}")
            .addGrowthTaskList(task("G1", "发布10个商品", 40, 1))
            .addGrowthTaskList(task("G2", "完成首单", 100, 2)).build(), null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = GrowthTaskFloor().setInNav(false).assemble("growth_task_app", "成长任务", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val list = floor.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept tasks are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (list.adapter?.itemCount == 2) break
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)

        assertEquals(2, list.adapter?.itemCount)
        assertEquals("剩余5天", floor.requireView().findViewById<TextView>(R.id.tv_days_left).text.toString())
        val first = list.getChildAt(0)
        assertEquals("发布10个商品", first.findViewById<TextView>(R.id.tv_task_name).text.toString())
        assertEquals("40%", first.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals(40, first.findViewById<JMProgressBar>(R.id.progress_horizontal).currentProgress)
    }

    private fun task(id: String, name: String, progress: Int, status: Int) = GrowthTaskBuf.GrowthTask.newBuilder()
        .setTaskId(id).setTaskName(name).setProgress(progress).setStatus(status).setTaskRewards("奖励流量券")
        .setButtonName("去完成").setApi("jmGrowthTask").setParam("{}").build()
}
