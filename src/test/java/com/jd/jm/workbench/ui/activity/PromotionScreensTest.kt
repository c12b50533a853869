package com.jd.jm.workbench.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.WorkbenchApp
import com.jd.jm.workbench.data.bean.PromotionCount
import com.jd.jm.workbench.data.bean.PromotionCouponItem
import com.jd.jm.workbench.data.bean.PromotionInfo
import com.jd.jm.workbench.data.bean.PromotionListItem
import com.jd.push.PromotionConstants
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.Base64

/**
 * The workbench's promotion screens on the open gateway: the list of one kind of promotion with its
 * state filter, a promotion's detail from its four parts, its goods grouped by binding, and a
 * coupon's products. The gateway here keeps two order promotions (one approved with three goods, one
 * paused), the wares and one coupon, and answers each call from them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PromotionScreensTest {

    private val promotions = listOf(
        JSONObject("""{"promoId":501,"type":10,"favorMode":2,"name":"满100减10","beginTime":"2026-12-01 00:00:00",
            "endTime":"2027-01-31 23:59:59","promoStatus":5,"platform":23,"srcType":1,"bound":1,"proWay":1,"member":61,
            "freePostage":1}"""),
        JSONObject("""{"promoId":502,"type":10,"favorMode":2,"name":"满300减50","beginTime":"2026-11-01 00:00:00",
            "endTime":"2026-11-30 23:59:59","promoStatus":6,"platform":1,"srcType":3,"bound":2}"""))
    private val levels = JSONArray("""[{"quota":"100","minus":"10"},{"quota":"200","minus":"30"}]""")
    private val goods = JSONArray("""[{"skuId":9001,"wareId":801,"skuName":"保温杯","jdPrice":"99.00","bindType":1},
        {"skuId":9002,"wareId":802,"skuName":"茶叶礼盒","jdPrice":"199.00","bindType":1},
        {"skuId":9003,"wareId":803,"skuName":"杯垫","jdPrice":"9.90","bindType":2,"num":1}]""")
    private val skus = JSONArray("""[{"skuId":9001,"skuName":"保温杯","jdPrice":99.0,"outerId":"BW-01"},
        {"skuId":9002,"skuName":"茶叶礼盒","jdPrice":199.0,"outerId":"CY-02"}]""")
    private val methods = mutableListOf<String>()

    private fun answer(method: String, body: JSONObject): Any? {
        val query = body.optJSONObject("promotionQuery") ?: body.optJSONObject("promotionSkuQuery")
            ?: body.optJSONObject("couponQuery") ?: body
        val promo = promotions.find { it.getLong("promoId") == query.optLong("promoId") }
        fun pick(vararg keys: String) = JSONObject().also { o -> keys.forEach { if (promo!!.has(it)) o.put(it, promo.get(it)) } }
        val matching = promotions.filter { query.optInt("promoStatus") in listOf(0, it.getInt("promoStatus")) }
        return when (method.substringAfterLast('.')) {
            "getPromotionCount" -> matching.size
            "getPromotionList" -> JSONArray(matching)
            "findFirstImage" -> JSONObject().put("imgUrl", "")
            "countCouponSku" -> if (query.optLong("couponId") == 7001L) 2 else null
            "listCouponSku" -> JSONArray("""[{"skuId":9001},{"skuId":9002}]""")
            "findSkusByIds" -> skus
            else -> when {
                promo == null -> null
                method.endsWith(".getPromotion") -> pick("promoId", "name", "beginTime", "endTime", "promoStatus", "platform", "srcType", "bound")
                method.endsWith(".getActivityMode") -> pick("proWay")
                method.endsWith(".getPropList") -> pick("member", "freePostage")
                method.endsWith(".getOrderModeList") -> levels
                method.endsWith(".getPromotionSkuList") -> goods
                method.endsWith("WriteService.suspend") -> promo.getInt("promoStatus") == 5
                else -> null
            }
        }
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val form = String(ex.requestBody.readBytes()).split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val method = form["method"].orEmpty()
            synchronized(methods) { methods.add(method) }
            val result = answer(method, JSONObject(String(Base64.getDecoder().decode(form["360buy_param_json"].orEmpty()))))
            val answer = (if (result != null) JSONObject().put("code", "0").put("result", result.toString())
            else JSONObject().put("code", "1").put("error_response", JSONObject().put("gw_code", "1").put("r_zh_desc", "不存在")))
                .toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    private val previousHost: String? = System.getProperty("jm.api.host")
    private val previousApplication = WorkbenchApp.application
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // the workbench module is started (after consent) before any of its screens opens
        WorkbenchApp.application = RuntimeEnvironment.getApplication()
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        JsonUtils2.init()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        if (previousHost == null) System.clearProperty("jm.api.host") else System.setProperty("jm.api.host", previousHost)
        JsonUtils2.init()
        server.stop(0)
        WorkbenchApp.application = previousApplication
    }

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 60) {
            Thread.sleep(50) // the calls run on IO threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) return
        }
    }

    private fun <T : android.app.Activity> open(cls: Class<T>, vararg extras: Pair<String, Serializable>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("plugin_token", "token")
            .putExtra("plugin_appkey", "key").putExtra("plugin_secret", "secret")
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is android.view.ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun listShowsThePromotionsPausesOneOpensTheDetailAndShowsAnEmptyState() {
        val count = PromotionCount().apply { name = "满减"; this.count = 2; type = 10; favoeMode = 2 }
        val activity = open(PromotionListActivity::class.java, PromotionConstants.KEY_PROMOTION to count)
        val list = activity.findViewById<View>(R.id.promotionlsit).findViewById<ListView>(android.R.id.list)
        idle { texts(list).contains("满300减50") }
        assertEquals("满减促销", activity.findViewById<TextView>(R.id.toptext).text.toString())
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("满100减10", "已审核", "暂停", "满300减50", "已暂停", "恢复")))

        // the approved one is paused and leaves the list
        list.getChildAt(1).findViewById<View>(R.id.tv_promo_action).performClick()
        idle { !texts(list).contains("满100减10") }
        assertTrue(methods.toString(), methods.contains("jm.OrderPromotionWriteService.suspend"))
        assertEquals(listOf("满300减50"), texts(list).filter { it.startsWith("满") })

        list.performItemClick(list.getChildAt(1), 1, 1)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PromotionDetail::class.java.name, next.component!!.className)
        assertEquals(502L, (next.getSerializableExtra("PromotionListItem") as PromotionListItem).promoid)

        // the filter's "rejected" state has none: the list shows its empty row
        activity.findViewById<ListView>(R.id.stateList).performItemClick(null, 6, 6)
        idle { texts(list).contains("暂无促销活动") }
        assertTrue(methods.count { it.endsWith("getPromotionCount") } == 1)
    }

    @Test
    fun detailShowsTheFourPartsAndFallsBackToTheListItemForAnUnknownPromotion() {
        val item = PromotionListItem().apply { promoid = 501; type = 10; favoeMode = 2; name = "满100减10" }
        val activity = open(PromotionDetail::class.java, "PromotionListItem" to item)
        val rows = activity.findViewById<View>(R.id.ll_prarent)
        val expected = listOf("501", "阶梯满减促销", "手机专享；微信专享", "部分商品参加", "银牌会员及以上",
            "满100元减10元\n满200元减30元", "免邮", "查看商品详情")
        idle { texts(rows).containsAll(expected) }
        assertTrue(texts(rows).toString(), texts(rows).containsAll(expected))
        activity.findViewById<View>(R.id.lookgoodsdetail).performClick()
        val info = shadowOf(activity).nextStartedActivity.getSerializableExtra("PromotionInfo") as PromotionInfo
        assertEquals(501L, info.promoId)
        assertEquals(2, info.length)

        val unknown = open(PromotionDetail::class.java, "PromotionListItem" to PromotionListItem().apply {
            promoid = 999; type = 10; favoeMode = 2; name = "旧活动" })
        idle { texts(unknown.findViewById(R.id.ll_prarent)).contains("旧活动") }
        assertTrue(texts(unknown.findViewById(R.id.ll_prarent)).containsAll(listOf("999", "旧活动")))
    }

    @Test
    fun goodsAreGroupedGiftsFirstAndAnUnknownPromotionShowsTheRetryView() {
        val info = PromotionInfo().apply { type = 10; favorMode = 2; promoId = 501; bound = 1; proActivityRules = "满100元减10元" }
        val activity = open(PromotionGoodsActivity::class.java, "PromotionInfo" to info)
        val list = activity.findViewById<View>(R.id.lv_promoGoods).findViewById<ListView>(android.R.id.list)
        idle { texts(list).contains("茶叶礼盒") }
        assertEquals(listOf("赠品", "杯垫", "参加活动的商品", "保温杯", "茶叶礼盒"),
            texts(list).filter { it in listOf("赠品", "杯垫", "参加活动的商品", "保温杯", "茶叶礼盒") })
        assertTrue(methods.count { it == "jm.ImageReadService.findFirstImage" } == 3)

        val unknown = open(PromotionGoodsActivity::class.java, "PromotionInfo" to PromotionInfo().apply { type = 10; favorMode = 2; promoId = 999 })
        idle { unknown.findViewById<View>(R.id.layout_nodata).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, unknown.findViewById<View>(R.id.layout_nodata).visibility)
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("不存在[1]"))
    }

    @Test
    fun couponProductsAreCountedPagedAndShownAndAnUnknownCouponIsToasted() {
        val activity = open(PromotionProductListActivity::class.java,
            PromotionConstants.KEY_COUPON_ITEM to PromotionCouponItem().apply { couponId = 7001 })
        val list = activity.findViewById<View>(R.id.myList).findViewById<ListView>(android.R.id.list)
        idle { texts(list).contains("茶叶礼盒") }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("保温杯", "SKU：9001", "茶叶礼盒", "商家编码：CY-02")))
        assertEquals(listOf("jm.CouponRetrieveService.countCouponSku", "jm.CouponRetrieveService.listCouponSku",
            "jm.SkuReadService.findSkusByIds"), synchronized(methods) { methods.toList() })

        open(PromotionProductListActivity::class.java, PromotionConstants.KEY_COUPON_ITEM to PromotionCouponItem().apply { couponId = 7002 })
        idle { ShadowToast.getLatestToast() != null }
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("不存在[1]"))
    }
}
