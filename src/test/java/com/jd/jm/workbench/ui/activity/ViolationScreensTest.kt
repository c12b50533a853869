package com.jd.jm.workbench.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.meltatix.utils.JsonUtils2
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.Base64

/**
 * The violation screens on the open gateway: the penalty overview's counts, the shop's list (as the
 * overview's menu opens it, with its status; its drop-down level filter), a query node's list and a
 * violation's detail. The gateway here keeps three violations and answers each call from them.
 */
@RunWith(RobolectricTestRunner::class)
class ViolationScreensTest {

    private fun violation(id: Long, name: String, level: Int, score: Int, status: Int) = JSONObject().put("id", id)
        .put("busTypeName", name).put("illegalLevel", level).put("realScore", score).put("checkAndAppealStatus", status)
        .put("checkAndApealStatus", status).put("checkAndAppealStatusDesc", if (status == 2) "待申诉" else "待确认")
        .put("illegalTypeDesc", "发货违规").put("realPenaltyDate", "2026-12-01").put("content", "订单超时未发货")

    private val kept = listOf(violation(11, "延迟发货", 2, 6, 2), violation(12, "售假", 1, 48, 2),
        violation(13, "虚假发货", 2, 2, 9), violation(14, "违规运费", 2, 1, 9))
    private val methods = mutableListOf<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val form = String(ex.requestBody.readBytes()).split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val method = form["method"].orEmpty()
            synchronized(methods) { methods.add(method) }
            val body = JSONObject(String(Base64.getDecoder().decode(form["360buy_param_json"].orEmpty())))
            fun rows(pick: (JSONObject) -> Boolean) = JSONObject().put("page", 1).put("pageCount", 1).put("totalPage", 1)
                .put("list", JSONArray(kept.filter(pick)))
            val result: JSONObject? = when (method) {
                "jm.illegal.count.query" -> when (val q = body.getInt("queryId")) {
                    30, 31 -> JSONObject().put("count", kept.filter { it.getInt("illegalLevel") == (if (q == 30) 1 else 2) }
                        .sumOf { it.getInt("realScore") })
                    5 -> null // refused
                    else -> JSONObject().put("count", kept.count { it.getInt("checkAndAppealStatus") == q })
                }
                "jm.illegal.list.query" -> rows { body.getInt("checkAndApealStatus") in listOf(0, it.getInt("checkAndAppealStatus")) &&
                    body.optInt("illegalLevel") in listOf(0, it.getInt("illegalLevel")) }
                "jm.illegal.node.list.query" -> rows { it.getInt("checkAndAppealStatus") == body.getInt("queryId") }
                "jm.illegal.info.query" -> kept.find { it.getLong("id") == body.getLong("id") }?.let { JSONObject().put("illegalInfo", it) }
                else -> null
            }
            val answer = (if (result != null) JSONObject().put("code", "0").put("result", result.toString())
            else JSONObject().put("code", "1").put("error_response", JSONObject().put("gw_code", "1").put("r_zh_desc", "违规单不存在")))
                .toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    private val previousHost: String? = System.getProperty("jm.api.host")

    @Before
    fun setUp() {
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        JsonUtils2.init()
        Router.init(RuntimeEnvironment.getApplication(), "", "")
    }

    @After
    fun tearDown() {
        // the gateway address is kept once read: hand back the one of the run
        if (previousHost == null) System.clearProperty("jm.api.host") else System.setProperty("jm.api.host", previousHost)
        JsonUtils2.init()
        server.stop(0)
    }

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 200) {
            Thread.sleep(50) // the calls run on IO threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) return
        }
    }

    private fun intent(cls: Class<*>, vararg extras: Pair<String, Any>) = Intent(RuntimeEnvironment.getApplication(), cls).apply {
        putExtra("plugin_token", "token").putExtra("plugin_appkey", "key").putExtra("plugin_secret", "secret")
        extras.forEach { (k, v) -> if (v is Long) putExtra(k, v) else putExtra(k, v as Int) }
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun penaltyOverviewShowsDeductedPointsAndCountsAndKeepsARefusedCountHidden() {
        val activity = Robolectric.buildActivity(PunishmentActivity::class.java, intent(PunishmentActivity::class.java)).setup().get()
        val pager = activity.findViewById<View>(R.id.viewpager)
        // each count and each point total comes in its own answer: wait for every one checked below
        idle { (pager.findViewWithTag<TextView>("9")?.text ?: "") == "2" &&
            (pager.findViewWithTag<TextView>("2")?.text ?: "") == "2" &&
            activity.findViewById<TextView>(R.id.serious_dash_tip_1).text.toString() == "已扣除 48 分" &&
            activity.findViewById<TextView>(R.id.common_dash_tip_1).text.toString() == "已扣除 9 分" }
        assertEquals("已扣除 9 分", activity.findViewById<TextView>(R.id.common_dash_tip_1).text.toString())
        assertEquals("已扣除 48 分", activity.findViewById<TextView>(R.id.serious_dash_tip_1).text.toString())
        assertEquals("2", pager.findViewWithTag<TextView>("2").text.toString())
        // the refused count (queryId 5) changes nothing: its number stays 0 and unscaled
        assertEquals("0", pager.findViewWithTag<TextView>("5").text.toString())
        assertEquals(0f, pager.findViewWithTag<TextView>("5").scaleX)
    }

    @Test
    fun shopListShowsTheStatusOfTheMenuAndOpensTheDetail() {
        val activity = Robolectric.buildActivity(ViolateListActivity::class.java,
            intent(ViolateListActivity::class.java, "queryId" to 2)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        idle { (list.adapter?.itemCount ?: 0) >= 2 && list.childCount >= 2 }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("延迟发货", "售假", "11", "12")))
        assertTrue(shown.toString(), "虚假发货" !in shown)
        list.getChildAt(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ViolateDetailActivity::class.java.name, next.component!!.className)
        assertEquals(12L, next.getLongExtra("id", 0))
        assertEquals("token", next.getStringExtra("plugin_token"))
    }

    @Test
    fun shopListsFilterKeepsTheChosenLevel() {
        val activity = Robolectric.buildActivity(ViolateListActivity::class.java,
            intent(ViolateListActivity::class.java, "queryId" to 2)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        idle { list.childCount >= 2 }
        activity.findViewById<View>(R.id.jm_title_right1).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val levels = pop.findViewById<android.widget.GridView>(R.id.gv_violate)
        assertEquals("严重违规", (levels.adapter.getItem(1) as ViolateListActivity.FilterType).name)
        levels.performItemClick(null, 1, 1)
        pop.findViewById<View>(R.id.btn_query).performClick()
        idle { list.childCount == 1 }
        assertEquals(listOf("售假", "12"), texts(list).filter { it == "售假" || it == "12" || it == "延迟发货" })
    }

    @Test
    fun nodeListShowsItsViolationsAndAsksNothingForNoNode() {
        val activity = Robolectric.buildActivity(TypeNodeViolateListActivity::class.java,
            intent(TypeNodeViolateListActivity::class.java, "queryId" to 9)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        idle { list.childCount >= 2 }
        assertTrue(texts(list).containsAll(listOf("虚假发货", "违规运费")))

        synchronized(methods) { methods.clear() }
        val none = Robolectric.buildActivity(TypeNodeViolateListActivity::class.java,
            intent(TypeNodeViolateListActivity::class.java, "queryId" to -1)).setup().get()
        idle { true }
        assertEquals(0, none.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        assertTrue(methods.toString(), methods.isEmpty())
    }

    @Test
    fun detailShowsTheViolationAndItsActionsAndToastsAnUnknownId() {
        val activity = Robolectric.buildActivity(ViolateDetailActivity::class.java,
            intent(ViolateDetailActivity::class.java, "id" to 11L)).setup().get()
        idle { activity.findViewById<TextView>(R.id.tv_violate_name).text.isNotEmpty() }
        assertEquals("延迟发货", activity.findViewById<TextView>(R.id.tv_violate_name).text.toString())
        assertEquals("11", activity.findViewById<TextView>(R.id.tv_violate_id).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lin_operate).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_confirm).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_look_explain).visibility)

        val unknown = Robolectric.buildActivity(ViolateDetailActivity::class.java,
            intent(ViolateDetailActivity::class.java, "id" to 99L)).setup().get()
        // wait for the refusal's toast itself (another toast may show first)
        fun refused() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { it.view != null && texts(it.view!!).contains("违规单不存在[1]") }
        idle { refused() }
        assertTrue(refused())
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.lin_operate).visibility)
    }

    @Test
    fun detailClosesItsProgressDialogOnceTheViolationArrives() {
        val activity = Robolectric.buildActivity(ViolateDetailActivity::class.java,
            intent(ViolateDetailActivity::class.java, "id" to 12L)).setup().get()
        idle { activity.findViewById<TextView>(R.id.tv_violate_name).text.isNotEmpty() }
        assertEquals("售假", activity.findViewById<TextView>(R.id.tv_violate_name).text.toString())
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aGaugeWithoutLabelsStillDraws() {
        // a gauge declared without dashLabels draws its 36 ticks with no label text
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gauge = com.jd.jmworkstation.view.DashboardView(activity)
        gauge.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(140, View.MeasureSpec.EXACTLY))
        gauge.layout(0, 0, 280, 140)
        gauge.setValue(40, false)
        gauge.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(280, 140, android.graphics.Bitmap.Config.ARGB_8888)))
        assertEquals(140, gauge.height)
    }
}
