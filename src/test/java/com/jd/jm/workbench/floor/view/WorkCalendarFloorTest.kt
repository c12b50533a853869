package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.workbench.R
import com.jd.jm.workbench.WorkbenchApp
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The workbench's marketing calendar floor (`market_calendar_app`, workbench WorkCalendarFloor),
 * assembled as the workbench's floor factory assembles it, for a signed-in account: the days fill
 * the calendar row, the first day with activities is chosen and its activities listed, the
 * summary names the month; a tap on another day lists that day's activities.
 */
@RunWith(RobolectricTestRunner::class)
class WorkCalendarFloorTest {

    private fun act(name: String, point: String) = JSONObject().put("activityName", name).put("firstIndex", "报名中")
        .put("secondIndex", "还剩2天").put("showPoint", point).put("showTap", true).put("api", "").put("param", "")

    private val gateway = FloorTestGateway { api, _ ->
        if (!api.endsWith(".getCalendarDataUnified")) null
        else JSONObject().put("display", true).put("month", "12").put("moduleName", "营销日历").put("code", 0)
            .put("items", JSONArray()
                .put(JSONObject().put("day", "13").put("weekTime", "周日").put("showMore", false).put("messages", JSONArray()))
                .put(JSONObject().put("day", "14").put("weekTime", "周一").put("showMore", false)
                    .put("messages", JSONArray().put(act("店铺会员日", "1")).put(act("品类秒杀", "0"))))
                .put(JSONObject().put("day", "15").put("weekTime", "周二").put("showMore", false)
                    .put("messages", JSONArray().put(act("新品首发", "0")))))
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun choosesTheFirstDayWithActivitiesAndListsEachDaysActivities() {
        gateway.start()
        WorkbenchApp.application = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkCalendarFloor().setInNav(false).assemble("market_calendar_app", "营销日历", false, null, page.id)
            as WorkCalendarFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val days = root.findViewById<RecyclerView>(R.id.calendar_recycler_view)

        gateway.waitUntil { floor.viewModel.uiState.value?.isNetDataSuccess == true && floor.activityAdapter.data.size == 2 }
        assertEquals(3, days.adapter!!.itemCount)
        assertEquals(1, floor.selectedIndex)
        assertEquals(listOf("店铺会员日", "品类秒杀"), floor.activityAdapter.data.map { it.activityName })
        assertEquals("12月营销活动", root.findViewById<TextView>(R.id.summary_view).text.toString())
        assertEquals(102, floor.currentUiState)

        gateway.waitUntil { days.findViewHolderForAdapterPosition(2) != null }
        days.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, floor.selectedIndex)
        assertEquals(listOf("新品首发"), floor.activityAdapter.data.map { it.activityName })

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
