package com.jd.jm.cbench.floor.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.WorkbenchApp
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The C-shop home's marketing calendar floor, assembled as the floor factory assembles it for a
 * signed-in account: the gateway's days fill the week row, the first day with activities is
 * selected and its activities are listed; a tap on another day lists that day's.
 */
@RunWith(RobolectricTestRunner::class)
class JmWorkCalendarFloorTest {

    private fun act(name: String) = JSONObject().put("activityName", name).put("firstIndex", "报名中:A1")
        .put("secondIndex", "还剩2天").put("showPoint", "1").put("api", "").put("param", "")

    private val gateway = FloorTestGateway { api, _ ->
        if (!api.endsWith(".getCalendarDataUnified")) null
        else JSONObject().put("display", true).put("month", "12").put("moduleName", "营销日历").put("code", 0)
            .put("items", JSONArray()
                .put(JSONObject().put("day", "13").put("weekTime", "周日").put("showMore", true)
                    .put("messages", JSONArray().put(act("店铺会员日")).put(act("品类秒杀"))))
                .put(JSONObject().put("day", "14").put("weekTime", "周一").put("showMore", false)
                    .put("messages", JSONArray().put(act("新品首发")))))
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsTheDaysAndTheChosenDaysActivities() {
        gateway.start()
        // The workbench module's start (WorkbenchApp.onCreate) keeps the application the calendar reads.
        WorkbenchApp.application = RuntimeEnvironment.getApplication()
        val floor = gateway.show(JmWorkCalendarFloor(), "market_calendar_app", "营销日历", 0)
        val root = floor.requireView()
        val days = root.findViewById<RecyclerView>(R.id.eventRecycler)
        val acts = root.findViewById<RecyclerView>(R.id.dayRecycler)
        gateway.waitUntil { floor.viewModel.uiState.value?.isNetDataSuccess == true && acts.adapter!!.itemCount == 2 }

        assertEquals(2, days.adapter!!.itemCount)
        assertEquals("12\n月", root.findViewById<TextView>(R.id.monthText).text.toString())
        assertEquals(listOf("店铺会员日", "品类秒杀"), floor.activityAdapter.data.map { it.activityName })
        assertEquals(android.view.View.VISIBLE, root.findViewById<android.view.View>(R.id.weekLayout).visibility)

        gateway.waitUntil { days.findViewHolderForAdapterPosition(1) != null }
        days.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("新品首发"), floor.activityAdapter.data.map { it.activityName })
        assertEquals(android.view.View.GONE, root.findViewById<android.view.View>(R.id.weekLayout).visibility)
    }
}
