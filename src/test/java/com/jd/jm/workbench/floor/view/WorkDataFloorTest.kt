package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.workbench.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The workbench's shop data floor (`shop_data_app`, WorkDataFloor), assembled as the workbench's
 * floor factory assembles it, for a signed-in account: the figures that show, in their sort
 * order, then the entry to the data settings; the update time under the title.
 */
@RunWith(RobolectricTestRunner::class)
class WorkDataFloorTest {

    private fun info(indicator: String, name: String, today: String, sort: Int, display: Boolean = true) =
        JSONObject().put("indicator", indicator).put("name", name).put("todayValue", today)
            .put("yesterdayValue", "100").put("sort", sort).put("display", display)

    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.jm.data.szShopData.getSzMobileShopData") null
        else JSONObject().put("displayRedPoint", false).put("updateTime", "2026-12-13 10:00:00")
            .put("modules", JSONArray().put(JSONObject().put("moduleId", "M1").put("infos", JSONArray()
                .put(info("PV", "浏览量", "1234.5", 2)).put(info("UV", "访客数", "320", 1))
                .put(info("GMV", "成交额", "9", 0, false)))))
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun listsTheShownFiguresInOrderThenTheSettingsEntry() {
        gateway.start()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkDataFloor().setInNav(false).assemble("shop_data_app", "店铺数据", false, null, page.id) as WorkDataFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()

        gateway.waitUntil { floor.getItemAdapterData().size == 3 }
        val data = floor.getItemAdapterData()
        assertEquals(listOf("访客数", "浏览量"), data.take(2).map { it.name_ })
        assertEquals(true, data[2].isFake_)
        assertEquals("更新时间 2026-12-13 10:00:00", root.findViewById<TextView>(R.id.wb_data_subtitle).text.toString())
        assertEquals(102, floor.currentUiState)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WorkDataFloor.getItemAdapterData() = WorkDataFloor.getItemAdapter(this)?.data ?: emptyList()
}
