package com.jd.jmworkstation.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.jd.jm.workbench.WorkbenchApp
import com.jd.jm.workbench.data.bean.PromotionCount
import com.jd.jm.workbench.data.bean.PromotionCouponItem
import com.jd.jm.workbench.data.bean.PromotionInfo
import com.jd.jm.workbench.data.bean.PromotionListItem
import com.jd.jmworkstation.R
import com.jd.jmworkstation.logic.ExtraKeys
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
 * The older app's promotion screens, each opened directly (nothing built opens them) with the extras
 * their callers pass, against a gateway in the test that keeps two order promotions (one approved
 * with two goods and a gift, one paused), their wares and one coupon with two products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class OldPromotionScreensTest {
    private val promotions = listOf(
        JSONObject("""{"promoId":501,"type":10,"favorMode":2,"name":"满100减10","beginTime":"2026-12-01 00:00:00",
            "endTime":"2027-01-31 23:59:59","promoStatus":5,"platform":23,"srcType":1,"bound":1}"""),
        JSONObject("""{"promoId":502,"type":10,"favorMode":2,"name":"满300减50","beginTime":"2026-11-01 00:00:00",
            "endTime":"2026-11-30 23:59:59","promoStatus":6,"platform":1,"srcType":3,"bound":2}"""))
    private val goods = JSONArray("""[{"skuId":9001,"wareId":801,"skuName":"保温杯","jdPrice":"99.00","bindType":1},
        {"skuId":9002,"wareId":802,"skuName":"茶叶礼盒","jdPrice":"199.00","bindType":1},
        {"skuId":9003,"wareId":803,"skuName":"杯垫","jdPrice":"9.90","bindType":2,"num":1}]""")
    private val methods = mutableListOf<String>()

    private fun answer(method: String, body: JSONObject): Any? {
        val query = body.optJSONObject("promotionQuery") ?: body.optJSONObject("promotionSkuQuery")
            ?: body.optJSONObject("couponQuery") ?: body
        val promo = promotions.find { it.getLong("promoId") == query.optLong("promoId") }
        val matching = promotions.filter { query.optInt("promoStatus") in listOf(0, it.getInt("promoStatus")) }
        return when (method.substringAfterLast('.')) {
            "getPromotionCount" -> matching.size
            "getPromotionList" -> JSONArray(matching)
            "findFirstImage" -> JSONObject().put("imgUrl", "")
            "countCouponSku" -> if (query.optLong("couponId") == 7001L) 2 else null
            "listCouponSku" -> JSONArray("""[{"skuId":9001},{"skuId":9002}]""")
            "listActiveCoupon" -> if (query.optInt("bindType") == 2) JSONArray("""[{"couponId":7001,"bindType":2,"type":0,
                "name":"茶具满100减10","quota":100,"discount":10,"grantType":3,"takeRule":1,"takeNum":2,"platformType":2},
                {"couponId":7002,"bindType":2,"type":1,"name":"杯垫券","quota":20,"discount":5,"grantType":5}]""") else null
            "findSkusByIds" -> JSONArray("""[{"skuId":9001,"skuName":"保温杯","jdPrice":99.0,"outerId":"BW-01"},
                {"skuId":9002,"skuName":"茶叶礼盒","jdPrice":199.0,"outerId":"CY-02"}]""")
            "getPromotion" -> promo?.let { JSONObject(it.toString()) }
            "getActivityMode", "getPropList" -> promo?.let { JSONObject() }
            "getOrderModeList" -> promo?.let { JSONArray("""[{"quota":"100","minus":"10"}]""") }
            "getPromotionSkuList" -> promo?.let { goods }
            "suspend" -> promo?.let { it.getInt("promoStatus") == 5 }
            else -> null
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

    private val previousApplication = WorkbenchApp.application
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        WorkbenchApp.application = RuntimeEnvironment.getApplication()
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        JsonUtils2.init()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("jm.api.host")
        JsonUtils2.init()
        server.stop(0)
        WorkbenchApp.application = previousApplication
    }

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 100) {
            if (until()) return
            Thread.sleep(50) // the calls run on IO threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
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
    fun listShowsThePromotionsPausesOneOpensTheOtherAndShowsAnEmptyFilter() {
        val count = PromotionCount().apply { name = "满减"; this.count = 2; type = 10; favoeMode = 2 }
        val activity = open(PromotionListActivity::class.java, PromotionConstants.KEY_PROMOTION to count)
        val list = activity.findViewById<View>(R.id.promotionlsit).findViewById<ListView>(android.R.id.list)
        idle { texts(list).contains("满300减50") }
        assertEquals("满减促销", activity.findViewById<TextView>(R.id.toptext).text.toString())
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("满100减10", "暂停", "满300减50", "恢复")))

        list.getChildAt(1).findViewById<View>(R.id.tv_promo_action).performClick()
        idle { !texts(list).contains("满100减10") }
        assertTrue(methods.toString(), methods.contains("jm.OrderPromotionWriteService.suspend"))

        list.performItemClick(list.getChildAt(1), 1, 1)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PromotionDetail::class.java.name, next.component!!.className)
        assertEquals(502L, (next.getSerializableExtra("PromotionListItem") as PromotionListItem).promoid)

        // a state no promotion is in: the list shows its empty row
        activity.findViewById<ListView>(R.id.stateList).performItemClick(null, 6, 6)
        idle { texts(list).contains("暂无促销活动") }
        assertTrue(texts(list).toString(), texts(list).contains("暂无促销活动"))
    }

    @Test
    fun detailShowsThePromotionOpensItsGoodsAndFallsBackToTheListItemForAnUnknownOne() {
        val item = PromotionListItem().apply { promoid = 501; type = 10; favoeMode = 2; name = "满100减10" }
        val activity = open(PromotionDetail::class.java, "PromotionListItem" to item)
        val rows = activity.findViewById<View>(R.id.ll_prarent)
        idle { texts(rows).containsAll(listOf("501", "手机专享；微信专享", "部分商品参加")) }
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("501", "手机专享；微信专享", "部分商品参加")))
        activity.findViewById<View>(R.id.lookgoodsdetail).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PromotionGoodsActivity::class.java.name, next.component!!.className)
        assertEquals(501L, (next.getSerializableExtra("PromotionInfo") as PromotionInfo).promoId)

        val unknown = open(PromotionDetail::class.java, "PromotionListItem" to PromotionListItem().apply {
            promoid = 999; type = 10; favoeMode = 2; name = "旧活动" })
        idle { texts(unknown.findViewById(R.id.ll_prarent)).contains("旧活动") }
        assertTrue(texts(unknown.findViewById(R.id.ll_prarent)).containsAll(listOf("999", "旧活动")))
    }

    @Test
    fun goodsShowTheGiftAndTheGoodsAndAnUnknownPromotionShowsTheRetryView() {
        val info = PromotionInfo().apply { type = 10; favorMode = 2; promoId = 501; bound = 1; proActivityRules = "满100元减10元" }
        val activity = open(PromotionGoodsActivity::class.java, "PromotionInfo" to info)
        val list = activity.findViewById<View>(R.id.lv_promoGoods).findViewById<ListView>(android.R.id.list)
        idle { texts(list).contains("茶叶礼盒") }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("杯垫", "保温杯", "茶叶礼盒")))

        val unknown = open(PromotionGoodsActivity::class.java, "PromotionInfo" to PromotionInfo().apply { type = 10; favorMode = 2; promoId = 999 })
        idle { unknown.findViewById<View>(R.id.layout_nodata).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, unknown.findViewById<View>(R.id.layout_nodata).visibility)
        assertEquals("不存在[1]", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun couponProductsAreCountedPagedAndShownAndAnUnknownCouponIsToasted() {
        val activity = open(PromotionProductListActivity::class.java,
            PromotionConstants.KEY_COUPON_ITEM to PromotionCouponItem().apply { couponId = 7001 })
        val list = activity.findViewById<View>(R.id.myList).findViewById<ListView>(android.R.id.list)
        idle { texts(list).contains("茶叶礼盒") }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("保温杯", "茶叶礼盒")))

        open(PromotionProductListActivity::class.java, PromotionConstants.KEY_COUPON_ITEM to PromotionCouponItem().apply { couponId = 7002 })
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("不存在[1]", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun couponListShowsTheGoodsCouponsOpensOneAndToastsAFailedKind() {
        val activity = open(PromotionCouponListActivity::class.java, ExtraKeys.COUPON_TYPE_KEY to 2, ExtraKeys.COUPON_COUNT_KEY to 2)
        val list = activity.findViewById<View>(R.id.myList).findViewById<ListView>(android.R.id.list)
        idle { texts(list).contains("杯垫券") }
        assertEquals("商品优惠券", activity.findViewById<TextView>(R.id.toptext).text.toString())
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("茶具满100减10", "10元 满100元可用", "杯垫券")))
        list.performItemClick(list.getChildAt(2), 2, 2)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PromotionCouponDetailActivity::class.java.name, next.component!!.className)
        assertEquals(7002L, (next.getSerializableExtra(ExtraKeys.COUPON_ITEM_KEY) as PromotionCouponItem).couponId)

        open(PromotionCouponListActivity::class.java, ExtraKeys.COUPON_TYPE_KEY to 1, ExtraKeys.COUPON_COUNT_KEY to 1)
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("不存在[1]", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun couponDetailShowsTheCouponCountsItsProductsAndToastsAnUnknownCoupon() {
        val coupon = PromotionCouponItem().apply { couponId = 7001; bindType = 2; name = "茶具满100减10"; quota = 100
            discount = 10; grantType = 3; takeRule = 1; takeNum = 2; platformType = 2 }
        val activity = open(PromotionCouponDetailActivity::class.java, ExtraKeys.COUPON_ITEM_KEY to coupon)
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).containsAll(listOf("商品优惠券",
            "7001", "茶具满100减10", "手机专享", "满100元可用", "10元", "买家领取", "每人限领2张")))
        // the products' number arrives after the screen shows; the products row hands it on
        var next: Intent? = null
        idle {
            activity.findViewById<View>(R.id.line_product_detail).performClick()
            next = shadowOf(activity).nextStartedActivity
            next!!.getIntExtra("productCount", 0) == 2
        }
        assertEquals(PromotionProductListActivity::class.java.name, next!!.component!!.className)
        assertEquals(2, next!!.getIntExtra("productCount", 0))

        open(PromotionCouponDetailActivity::class.java, ExtraKeys.COUPON_ITEM_KEY to PromotionCouponItem().apply { couponId = 7002; bindType = 2 })
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("不存在[1]", ShadowToast.getTextOfLatestToast())
    }
}
