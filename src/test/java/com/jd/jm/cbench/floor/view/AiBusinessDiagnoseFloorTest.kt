package com.jd.jm.cbench.floor.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jd.obdanor.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The C-shop home's AI diagnosis floor, assembled as the floor factory assembles it for a signed-in
 * account: a finished diagnosis (findChat status 2) shows its title and the focus items that its
 * analysis names, the inspire card of the item's inspire id is fetched (findInspires) and shown
 * under it, and its button executes the inspire (doInspire).
 */
@RunWith(RobolectricTestRunner::class)
class AiBusinessDiagnoseFloorTest {

    private val analysis = JSONArray().put(JSONObject().put("title", "需重点关注问题与建议").put("dataList", JSONArray()
        .put(JSONObject().put("title", "流量").put("dataType", "motivate")
            .put("contentList", JSONArray().put(JSONObject().put("keyword", "流量下滑").put("content", "近7日访客下降20%")))
            .put("data", JSONArray().put(JSONObject().put("id", "INS1"))))
        .put(JSONObject().put("title", "说明").put("dataType", "text")
            .put("contentList", JSONArray().put(JSONObject().put("content", "不展示"))))))

    private val gateway = FloorTestGateway { api, _ ->
        when {
            api.endsWith(".findChat") -> JSONObject().put("traceId", "T1").put("estimatTime", 5).put("downgrade", false)
                .put("appAssistantJumpLink", "http://127.0.0.1/assistant").put("status", 2).put("title", "AI经营诊断")
                .put("titleIcon", "").put("historyMessage", JSONObject().put("traceId", "T1")
                    .put("message", "诊断完成<analysis_data>$analysis</analysis_data>"))
            api.endsWith(".findInspires") -> JSONArray().put(JSONObject().put("instanceId", "I1").put("finesseId", "F1")
                .put("strategyCode", "S1").put("inspireId", "INS1").put("instanceDetail", JSONArray().put(JSONObject()
                    .put("bizId", "B1").put("bizData", "{}").put("title", "开通流量加速").put("profitPoint", "预计访客")
                    .put("pointSymbol", "+").put("pointVal", "15%").put("executeType", "2").put("btnText", "去开通"))))
            api.endsWith(".doInspire") -> JSONObject().put("eventSuccess", true)
            else -> null
        }
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsTheFinishedDiagnosisWithItsInspireCard() {
        gateway.start()
        val floor = gateway.show(AiBusinessDiagnoseFloor(), "shop_analysis_app", "经营诊断", R.id.floor_business_diagnose)
        val root = floor.requireView()
        gateway.waitUntil { root.findViewById<TextView>(R.id.inspire_btn) != null }

        assertEquals("AI经营诊断", root.findViewById<TextView>(R.id.diagnose_title).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.diagnose_done_more).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.idle_cta_lay).visibility)
        val focus = root.findViewById<LinearLayout>(R.id.done_focus_list)
        assertEquals(1, focus.childCount)
        assertEquals("流量下滑", focus.findViewById<TextView>(R.id.focus_tag).text.toString())
        assertEquals("近7日访客下降20%", focus.findViewById<TextView>(R.id.focus_content).text.toString())
        assertEquals("开通流量加速", root.findViewById<TextView>(R.id.value_text).text.toString())
        assertEquals("预计访客+15%", root.findViewById<TextView>(R.id.inspire_profit).text.toString())

        root.findViewById<TextView>(R.id.inspire_btn).performClick()
        gateway.waitUntil { gateway.calls.any { it.first.endsWith(".doInspire") } }
        val body = JSONObject(gateway.calls.first { it.first.endsWith(".doInspire") }.second)
        val req = body.getJSONObject("param").getJSONObject("inspireEventReq")
        assertEquals("I1", req.getString("instanceId"))
        assertEquals("INS1", req.getString("inspireId"))
        assertTrue(gateway.calls.any { it.first == "dsm.shop.api.insChat.findChat" })
    }
}
