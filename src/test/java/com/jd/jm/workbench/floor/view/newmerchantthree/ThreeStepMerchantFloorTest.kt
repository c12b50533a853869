package com.jd.jm.workbench.floor.view.newmerchantthree

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jm.ui.components.JmDialogView
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The home page's old three-step merchant floor (new_merchant_app), assembled as the floor factory
 * assembles it, for a signed-in account: the gateway's three phases (the second current, so the tasks
 * are the new-merchant inspire tasks) and its rewards fill the floor; the "add the purchasing contact"
 * task asks for the contact link and asks before opening it; a gateway with no phase leaves the floor empty.
 */
@RunWith(RobolectricTestRunner::class)
class ThreeStepMerchantFloorTest {

    @Volatile private var noPhases = false
    private fun phase(id: String, name: String, selected: Boolean) = JSONObject().put("phaseId", id)
        .put("phaseAppName", name).put("isSelected", selected).put("phaseImgUrl", "")
        .put("stageDealTargetAppDesc", "发布5个商品").put("stageReachStatusAppDesc", "已发布2个").put("phaseAppTag", "发品期")
    private fun inspire(i: Int, title: String, button: String, execute: Int) = JSONObject().put("instanceId", "I$i")
        .put("instanceDetail", JSONArray().put(JSONObject().put("bizId", "B$i").put("title", title).put("subTitle", "新店专享")
            .put("profitPoint", "曝光").put("pointVal", "+100").put("btnText", button).put("executeType", execute)
            .put("btnClickInfo", "http://127.0.0.1/i$i")))
    private fun award(title: String) = JSONObject().put("remainingDay", 3).put("awardMainStatus", 1)
        .put("jmAppAwardMainStatus", 1).put("promptMessage", "去使用").put("awardPictureAddressUrl", "")
        .put("mainTitle", title).put("subTitle", "满100元可用").put("bonusType", 1).put("jumpUrl", "http://127.0.0.1/a")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.orEmpty()
            val data: Any = when {
                api.contains("getGrowthAdvice") -> JSONObject().put("newVenderAppTitle", "新店成长计划").put("level", 1)
                    .put("remainDays", 25).put("hasPublishProduct", true).put("phaseList", if (noPhases) JSONArray() else JSONArray()
                        .put(phase("P1", "开店", false)).put(phase("P2", "发品", true)).put(phase("P3", "动销", false)))
                api.contains("findMerchantData") -> JSONObject().put("instanceData", JSONArray()
                    .put(inspire(1, "报名新品活动", "去报名", 1)).put(inspire(2, "分享店铺", "去分享", 5))
                    .put(inspire(3, "添加采销企业微信", "去添加", 7)))
                api.contains("queryJmAppAwardList") -> JSONObject().put("availableAwardList",
                    JSONArray().put(award("广告红包50元")).put(award("流量券"))).put("invalidAwardList", JSONArray())
                api.contains("getEstablishRelationship") -> JSONObject()
                    .put("customerLinkInfo", JSONObject().put("linkUrl", "http://127.0.0.1/wecom"))
                else -> JSONArray()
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
    fun showsThePhasesTasksAndRewardsAndAsksBeforeOpeningTheContact() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("three_step_vender")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = ThreeStepMerchantFloor().assemble(
            FloorParam("new_merchant_app", "三步开店", false, null, true, false).viewID(page.id)) as ThreeStepMerchantFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answers come on worker threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        fun tasks() = floor.requireView().findViewById<RecyclerView?>(R.id.task_list)?.adapter?.itemCount ?: 0

        waitUntil { tasks() == 3 }
        val root = floor.requireView()
        assertTrue(floor.getRealShow())
        assertEquals("新店成长计划", root.findViewById<TextView>(R.id.tv_three_new_steps_title).text.toString())
        assertEquals("25", root.findViewById<TextView>(R.id.tv_task_days_left).text.toString())
        assertEquals("发品", root.findViewById<TextView>(R.id.tv_step_two_title).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.step_two_indicator).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.step_one_indicator).visibility)
        assertEquals("发品期", root.findViewById<TextView>(R.id.tv_phase_tag).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.reward_view).visibility)

        // the third task adds the purchasing contact: its link is asked for, then a prompt asks before the browser opens it
        val list = root.findViewById<RecyclerView>(R.id.task_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        val add = list.getChildAt(2).findViewById<TextView>(R.id.tvPureActionBtn)
        assertEquals("去添加", add.text.toString())
        add.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is JmDialogView }
        val prompt = ShadowDialog.getLatestDialog() as JmDialogView
        assertEquals("是否跳到系统浏览器添加星河采销企业微信", prompt.builder.message)

        // no phase: the floor is empty
        noPhases = true
        floor.refresh()
        waitUntil { !floor.getRealShow() }
        assertFalse(floor.getRealShow())
    }
}
