package com.jd.jm.cbench.floor.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jd.jm.workbench.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The C-shop home's data floor (cbench VCDirectMixFloor, code operating_data_app), assembled as
 * the floor factory assembles it for a page that lists the operation and the shop data floors: its
 * tabs, the operation grid collapsed to three cells and expanded by the toggle, the "all data"
 * entry of the shown tab, and the promotion tab's JZT balance and campaign items.
 */
@RunWith(RobolectricTestRunner::class)
class VCDirectMixFloorTest {

    private fun info(name: String, sort: Int, value: String) = JSONObject().put("indicator", "i$sort")
        .put("name", name).put("display", true).put("sort", sort).put("todayValue", value)
        .put("yesterdayValue", "+1.0%").put("yestSign", 1)

    private val gateway = FloorTestGateway { api, _ ->
        when {
            api.endsWith(".getSzMobileShopData") -> JSONObject().put("slide", true).put("shopName", "演示小店")
                .put("jumpAgreement", JSONObject().put("api", "openUrl").put("param", "{\"url\":\"data\"}"))
                .put("modules", JSONArray().put(JSONObject().put("moduleSort", 1).put("moduleId", "trade")
                    .put("moduleTitle", "交易").put("infos", JSONArray().put(info("成交金额", 1, "12860.50"))
                        .put(info("成交单量", 2, "128")).put(info("访客数", 3, "3560")).put(info("转化率", 4, "3.6%"))
                        .put(info("退款率", 5, "0.8%").put("display", false)))))
            api == "dsm.jm.data.service.jzt.JztPromotionService" -> JSONObject().put("display", true)
                .put("value", "¥17965.50")
                .put("modules", JSONArray().put(JSONObject().put("name", "京东快车").put("api", "openUrl").put("param", "{}")
                    .put("items", JSONArray().put(JSONObject().put("name", "花费").put("value", "1234.50").put("moneySymbol", 1))
                        .put(JSONObject().put("name", "点击量").put("value", "3210")))))
            else -> null
        }
    }

    private val frameDelay = ShadowChoreographer.getFrameDelay()

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false) // process-wide: later tests get the usual frames
        ShadowChoreographer.setFrameDelay(frameDelay)
        gateway.stop()
    }

    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(50) // the tabs fetch on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun showsTheTabsTheirDataAndExpands() {
        gateway.start()
        // Frames only as the looper's clock passes each vsync: the pager's height animator asks for
        // a layout after every frame, which Robolectric's self-advancing vsync would never leave.
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The page config listed these floors before the data floor (WorkStationViewModel.buildFloors).
        val floor = VCDirectMixFloor().apply {
            arguments = Bundle().apply {
                putBoolean("shop_operation_data_pop", true)
                putBoolean("shop_data_app_ziying", true)
                putString("arg_floor_code", "shop_operation_data_pop")
            }
        }
        gateway.show(floor, "operating_data_app", "网店运营数据", 0)
        val root = floor.requireView()
        val tabs = root.findViewById<TabLayout>(R.id.vc_mix_tab_layout)
        val pager = root.findViewById<ViewPager2>(R.id.vc_mix_view_pager)
        // The operation tab, or a list tab by its type (FragmentFactory's argument)
        fun page(type: String) = floor.childFragmentManager.fragments.firstOrNull {
            if (type == "operation") it is FusionOperationDataFragment
            else it is FusionShopPromotionListFragment && it.arguments?.getString("fragment_type") == type
        }?.view
        fun cells(type: String) = page(type)?.findViewById<RecyclerView>(R.id.fusion_recycler_view)?.adapter?.itemCount ?: -1
        val operation = "operation"
        waitUntil { cells(operation) == 3 && root.findViewById<View>(R.id.vc_mix_left_layout).visibility == View.VISIBLE }

        assertEquals(listOf("经营数据", "店铺数据", "推广数据"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        assertEquals("pages ${floor.childFragmentManager.fragments}, calls ${gateway.calls.map { it.first }}, " +
            "pager ${pager.visibility}/${pager.height}, entry ${root.findViewById<View>(R.id.vc_mix_left_layout).visibility}",
            3, cells(operation)) // four shown items, collapsed to three
        assertEquals("全部经营数据", root.findViewById<TextView>(R.id.vc_mix_title_text).text.toString())

        root.findViewById<View>(R.id.vc_mix_center_layout).performClick()
        waitUntil { cells(operation) == 4 }
        assertEquals(4, cells(operation))

        pager.setCurrentItem(2, false)
        val list = FragmentType.SHOW_PROMOTION_DATA.name
        waitUntil { cells(list) == 2 && page(list)?.findViewById<View>(R.id.fusion_balance_layout)?.visibility == View.VISIBLE }
        val promotion = page(list)!!
        assertEquals(2, cells(list)) // the campaign's two items, expanded
        assertEquals("¥", promotion.findViewById<TextView>(R.id.fusion_currency_text).text.toString())
        assertEquals("17965.50", promotion.findViewById<TextView>(R.id.fusion_balance_text).text.toString())
        assertEquals(View.GONE, promotion.findViewById<View>(R.id.fusion_header_layout).visibility)
    }
}
