package com.jd.jm.workbench.floor.view.newshop

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.view.ShareDialog2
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
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The home page's new-shop floor (new_merchant_app_new), assembled as the floor factory assembles it, for
 * a signed-in account: the gateway's three phases (the second selected) with their rights banners and each
 * phase's tasks fill the floor; the custom task's button asks for the publish-goods services and opens their
 * sheet; a gateway with no phase leaves the floor empty.
 */
@RunWith(RobolectricTestRunner::class)
class NewShopThreeStepFloorTest {

    @Volatile private var noPhases = false
    private fun banner(id: Long) = JSONObject().put("rightId", id).put("rightStatus", 0).put("rightDesc", "广告红包")
        .put("rightProfit", "50元").put("rightButtonName", "去领取").put("bannerType", "wide").put("rightIconType", "icon")
        .put("rightIcon", "券").put("rightAppUrl", "http://127.0.0.1/r$id")
    private fun phase(id: String, name: String, done: Boolean, selected: Boolean) = JSONObject().put("phaseId", id)
        .put("phaseAppName", name).put("isPhaseCompleted", done).put("isSelected", selected).put("isLock", false)
        .put("stageReachStatusDesc", "$name 达标说明").put("bannerList", JSONArray().put(banner(1)).put(banner(2)))
    private fun task(id: String, name: String, button: String, type: Int) = JSONObject().put("taskId", id)
        .put("taskName", name).put("taskDesc", "").put("opUrlName", button).put("taskAppButtonType", type)
        .put("opUrl", "http://127.0.0.1/t$id").put("imageUrl", "")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.orEmpty()
            val data: Any = when {
                api.contains("getGrowthAdvice") -> JSONObject().put("newVenderBagUrl", "http://127.0.0.1/bag")
                    .put("phaseList", if (noPhases) JSONArray() else JSONArray().put(phase("P1", "开店", true, false))
                        .put(phase("P2", "发品", false, true)).put(phase("P3", "动销", false, false)))
                api.contains("getJmHomePageAdviceTasks") -> JSONArray()
                    .put(task("1", "发布首个商品", "去发布", 2)).put(task("2", "完成店铺装修", "去装修", 1))
                else -> JSONArray().put(JSONObject().put("positionId", "1").put("resourceVOList", JSONArray()
                    .put(JSONObject().put("resourceId", "r1").put("buttonName", "立即开启").put("sourceCode", "s1")
                        .put("materialInfoVO", JSONObject().put("shortTitle", "搬家工具").put("pointTitle", "一键搬家"))
                        .put("protocolInfoVO", JSONObject().put("protocolId", "openWeb").put("protocolParam", "{}")))))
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
    fun showsThePhasesRightsAndTasksAndOpensThePublishSheet() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("new_vender")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = NewShopThreeStepFloor().assemble(
            FloorParam("new_merchant_app_new", "新店三步走", false, null, true, false).viewID(page.id)) as NewShopThreeStepFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answers come on worker threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        fun tasks() = floor.requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.adapter?.itemCount ?: 0

        waitUntil { tasks() == 2 }
        val root = floor.requireView()
        assertTrue(floor.getRealShow())
        assertEquals("发品", root.findViewById<View>(R.id.svStep2).findViewById<TextView>(R.id.tv_step_title).text.toString())
        // the selected (second) phase's target text and its two rights
        assertEquals("发品 达标说明", root.findViewById<TextView>(R.id.itemTaskBannerDetail).text.toString())
        assertEquals(2, root.findViewById<ViewPager2>(R.id.itemNewShopBanner).adapter?.itemCount)

        // the publish task (button type 2) has no services yet: they are asked for, then their sheet opens
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = list.getChildAt(0)
        assertEquals("去发布", row.findViewById<TextView>(R.id.new_shop_task_button).text.toString())
        row.findViewById<View>(R.id.new_shop_task_button_area).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("RecommendServiceDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RecommendServiceDialog") is RecommendServiceDialog)

        // no phase: the floor is empty
        noPhases = true
        floor.refresh()
        waitUntil { !floor.getRealShow() }
        assertFalse(floor.getRealShow())
    }

    @Test
    fun aShareTapReachesTheShareListenerOnce() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val taps = mutableListOf<Int>()
        // the share sheet as a share task opens it (NewShopThreeStepModel.showShareDialog), whose listener shares
        ShareDialog2.Builder(activity).setCancelable3(true).setShareType(0).setShowExtra(true).show()
            .setShareItemClickListener { taps.add(it) }
        activity.findViewById<View>(R.id.dialog_share_wechat_friend).performClick()
        assertEquals(listOf(R.id.dialog_share_wechat_friend), taps)
    }
}
