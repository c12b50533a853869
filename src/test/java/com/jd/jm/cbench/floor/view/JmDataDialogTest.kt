package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.adapter.WorkShopDataAdapter
import com.jd.jm.workbench.floor.model.PageConfigRepository
import com.jd.jm.workbench.floor.view.WorkDataFloor
import floor.FloorItem
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import workbench.FloorFactory

/**
 * The shop data sheet (JmDataDialog) over the workbench page that keeps a shop data floor: it shows that
 * floor again ("shop_data_popup") with the figures of the data service and the time of their refresh,
 * sized by the cells the page's floor laid out; without a data floor on the page it closes itself.
 */
@RunWith(RobolectricTestRunner::class)
class JmDataDialogTest {

    private fun info(indicator: String, name: String, sort: Int) = JSONObject().put("indicator", indicator)
        .put("name", name).put("todayValue", "$sort").put("yesterdayValue", "1").put("sort", sort).put("display", true)

    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.jm.data.szShopData.getSzMobileShopData") null
        else JSONObject().put("displayRedPoint", false).put("updateTime", "2026-12-13 10:00:00")
            .put("modules", JSONArray().put(JSONObject().put("moduleId", "M1").put("infos", JSONArray()
                .put(info("UV", "访客数", 2)).put(info("PV", "浏览量", 1)).put(info("GMV", "成交额", 3)))))
    }

    @After
    fun tearDown() {
        PageConfigRepository.getInstance().destroy()
        gateway.stop()
    }

    private fun names(floor: WorkDataFloor) =
        ((floor.view?.findViewById<RecyclerView>(R.id.wb_data_list)?.adapter as? WorkShopDataAdapter)?.data ?: emptyList())
            .map { if (it.isFake_) "+" else it.name_ }

    @Test
    fun showsThePagesShopDataFloorAgainWithItsRefreshTime() {
        gateway.start()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        // the workbench page's shop data floor, as its factory makes it and the page keeps it
        val home = FloorFactory.createFloor("shop_data_app", "店铺数据", false, null, false) as WorkDataFloor
        PageConfigRepository.getInstance().setItems(CopyOnWriteArrayList(listOf<FloorItem>(home)))
        activity.supportFragmentManager.beginTransaction().replace(page.id, home).commitNow()
        gateway.waitUntil { names(home).size == 4 }

        val sheet = JmDataDialog()
        sheet.show(activity.supportFragmentManager, "data")
        shadowOf(Looper.getMainLooper()).idle()
        val popup = sheet.childFragmentManager.findFragmentById(R.id.shop_fragment) as WorkDataFloor
        val message = sheet.binding.messageText
        gateway.waitUntil {
            names(popup).size == 4 && message.text.isNotEmpty() && gateway.calls.size >= 2
        }
        assertEquals("shop_data_popup", popup.code())
        assertEquals(1, sheet.binding.listLayout.childCount)
        assertEquals(listOf("浏览量", "访客数", "成交额", "+"), names(popup))
        assertTrue(message.text.toString(), message.text.matches(Regex("更新时间 \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        val bottomSheet = sheet.dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.bottom_work_2), bottomSheet.layoutParams.height)

        sheet.binding.iconImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("data"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun closesItselfWhenThePageHasNoDataFloor() {
        gateway.start()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        JmDataDialog().show(activity.supportFragmentManager, "data")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("data"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
