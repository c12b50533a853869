package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The C-shop workbench's opportunity floor, assembled as the floor factory assembles it, for a
 * signed-in account: with opportunities and no goods to operate it shows the opportunity part
 * only, one row per opportunity, and the theme cards in its flipper (a theme ending within ten
 * days reads its hot-sale dates and the days left).
 */
@RunWith(RobolectricTestRunner::class)
class OpportunityCenterFloorTest {

    private fun opportunity(id: String, name: String) = JSONObject().put("id", id).put("name", name)
        .put("jdHeat", JSONObject().put("showValue", "8.6").put("unit", "万"))
        .put("supplyDemandRatio", JSONObject().put("showValue", "0.4"))
        .put("operationLinks", JSONArray().put(JSONObject().put("code", "findSupply").put("urlName", "找货源").put("url", "http://127.0.0.1/s")))

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.split("&").first { it.startsWith("api=") }.substring(4)
            val data: Any = if (api.endsWith("getJmHomePageAdvice")) {
                JSONObject().put("opportunityStyleList", JSONArray().put(opportunity("OP1", "便携榨汁杯")).put(opportunity("OP2", "儿童护眼台灯")))
                    .put("appWareOperationSkuList", JSONArray()).put("blueSeaChanceUrlName", "更多商机")
            } else {
                JSONArray().put(JSONObject().put("themeId", "TH1").put("themeTitle", "年货节").put("themeType", 1)
                    .put("themeValidDate", "12.03").put("themeInvalidDate", "12.16").put("themeRemainDays", 3))
                    .put(JSONObject().put("themeId", "TH2").put("themeTitle", "露营季").put("themeType", 3)
                        .put("themeSubTitle", "户外装备需求上涨").put("themeRemainDays", 20))
            }
            val answer = JSONObject().put("code", 200).put("msg", "success").put("data", data).toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    @After
    fun tearDown() {
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server.stop(0)
    }

    @Test
    fun showsTheOpportunitiesAndTheThemeCards() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("shop_c")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = OpportunityCenterFloor().assemble(
            FloorParam("new_opportunities_app", "商机中心", false, null, true, false).viewID(page.id)) as OpportunityCenterFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val list = root.findViewById<RecyclerView>(R.id.second_list)
        val flipper = root.findViewById<ViewFlipper>(R.id.flipper)
        for (i in 0 until 200) {
            if (flipper.childCount > 0 && (list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50) // the page and the themes are fetched on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.header_layout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.content_layout).visibility)
        assertEquals("更多商机", root.findViewById<TextView>(R.id.second_text).text.toString())
        assertEquals(2, list.adapter?.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals("儿童护眼台灯", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(2, flipper.childCount)
        assertEquals("「年货节」", flipper.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("热卖周期 12.03-12.16，剩余3天", flipper.getChildAt(0).findViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals("户外装备需求上涨", flipper.getChildAt(1).findViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals(102, floor.currentUiState)
    }
}
