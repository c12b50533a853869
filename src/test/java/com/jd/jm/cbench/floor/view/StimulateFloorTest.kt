package com.jd.jm.cbench.floor.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The C-shop home's inspire floors, assembled as the floor factory assembles them for a signed-in
 * account, on the gateway's inspire instances: the referral floor shows the instances of its own
 * templates (a card per instance, title and profit line) and a tap on a card whose button only
 * records sends doInspire for that instance; the suggestion floor shows the card-image instances.
 */
@RunWith(RobolectricTestRunner::class)
class StimulateFloorTest {

    private fun instance(id: String, template: String, title: String, execute: String) = JSONObject()
        .put("instanceId", id).put("templateKey", template).put("inspireId", "P$id").put("supportClose", true)
        .put("strategyCode", "S$id").put("warningLevel", 2).put("finesseId", "F$id")
        .put("instanceDetail", JSONArray().put(JSONObject().put("bizId", "B$id").put("bizData", "{}")
            .put("title", title).put("subTitle", "近7天浏览量下降").put("operatingTitle", "商品$id")
            .put("operatingContent", "预计增加5单").put("profitPoint", "预计收益").put("pointVal", "100")
            .put("pointSymbol", "¥").put("executeType", execute).put("btnText", "去处理").put("btnClickInfo", "")
            .put("tagText", "预警").put("tagType", "warning").put("multiImages", JSONArray())))

    private val gateway = FloorTestGateway { api, _ ->
        when {
            api.endsWith(".findInspireData") -> JSONObject().put("total", 4).put("pageSize", 10).put("pageNum", 1)
                .put("instanceData", JSONArray().put(instance("I1", "simple", "商品价格竞争力下降", "2"))
                    .put(instance("I2", "simple_new", "库存即将售罄", "2"))
                    .put(instance("I3", "card_img_app", "报名618大促", "2"))
                    .put(instance("I4", "card_img_app", "开通店铺会员", "2")))
            api.endsWith(".doInspire") -> JSONObject().put("eventSuccess", true)
            else -> null
        }
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsItsInstancesAndRecordsATappedOne() {
        gateway.start()
        val floor = gateway.show(StimulateFloor(), "inspire_referral_app", "营销激励", R.id.main_view)
        val list = floor.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        gateway.waitUntil { floor.adapter.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }

        assertEquals(listOf("I1", "I2"), floor.adapter.data.map { it.instanceId })
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("商品价格竞争力下降", first.findViewById<TextView>(R.id.tv_product_title).text.toString())
        assertEquals("预计增加5单", first.findViewById<TextView>(R.id.tv_profit_point).text.toString())
        assertEquals("营销激励", floor.requireView().findViewById<TextView>(R.id.titleStimulate).text.toString())
        assertEquals(102, floor.currentUiState)

        first.findViewById<android.view.View>(R.id.mcv_stimulate_item).performClick()
        gateway.waitUntil { gateway.calls.any { it.first.endsWith(".doInspire") } }
        val done = gateway.calls.first { it.first.endsWith(".doInspire") }.second
        assertTrue(done, done.contains("\"instanceId\":\"I1\"") && done.contains("\"executeType\":\"2\""))
    }

    @Test
    fun suggestionFloorShowsTheCardImageInstances() {
        gateway.start()
        val floor = gateway.show(StimulatePOPFloor(), "inspire_suggestion_app", "商家激励推荐", R.id.zContent)
        val list = floor.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        gateway.waitUntil { floor.adapter.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }

        assertEquals(listOf("I3", "I4"), floor.adapter.data.map { it.instanceId })
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("开通店铺会员", second.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("预警", second.findViewById<TextView>(R.id.tvTagText).text.toString())
        assertEquals(102, floor.currentUiState)
    }
}
