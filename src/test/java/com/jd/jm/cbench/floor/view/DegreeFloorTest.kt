package com.jd.jm.cbench.floor.view

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jd.jm.workbench.R
import com.jm.ui.indicator.JmIndicator
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The C-shop home's trade-index floor, assembled as the floor factory assembles it for a signed-in
 * account: the gateway's wares become the pages of its pager (a dot each), the first page shows its
 * ware's name, current price label and join button, and the floor its subtitle.
 */
@RunWith(RobolectricTestRunner::class)
class DegreeFloorTest {

    private val gateway = FloorTestGateway { api, _ ->
        if (!api.endsWith(".getIndexWareJmHome")) null
        else JSONObject().put("subtitle", "行业热销商品").put("readMoreText", "更多商品").put("readMoreUrl", "http://127.0.0.1/more")
            .put("indexWareList", JSONArray()
                .put(JSONObject().put("indexSkuId", "SKU1").put("indexSkuName", "纯棉短袖T恤").put("indexSkuCurrentPrice", "59.90")
                    .put("indexSkuAttrList", JSONArray().put("纯棉").put("宽松"))
                    .put("buttonList", JSONArray().put(JSONObject().put("name", "立即参与").put("jumpLink", "http://127.0.0.1/join"))))
                .put(JSONObject().put("indexSkuId", "SKU2").put("indexSkuName", "保温杯").put("indexSkuPrice", "99.00")))
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsTheWaresAsPages() {
        gateway.start()
        val floor = gateway.show(DegreeFloor(), "index_dip_app", "生意诊断", R.id.fragment_page_floor_main)
        val root = floor.requireView()
        val pager = root.findViewById<ViewPager>(R.id.viewPager)
        gateway.waitUntil { (pager.adapter?.count ?: 0) == 2 }

        assertEquals(2, pager.adapter!!.count)
        assertEquals(2, root.findViewById<JmIndicator>(R.id.indicator).childCount)
        assertEquals("行业热销商品", root.findViewById<TextView>(R.id.firstText).text.toString())
        val page = pager.findViewWithTag<android.view.View>(0)
        assertEquals("纯棉短袖T恤", page.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("当前价格", page.findViewById<TextView>(R.id.originText).text.toString())
        assertEquals("立即参与", page.findViewById<TextView>(R.id.btnInvolvement).text.toString())
        assertEquals(102, floor.currentUiState)
    }
}
