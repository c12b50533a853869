package com.jd.jm.workbench.floor.view.newmerchant

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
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
 * The home page's new-merchant step floor (merchant_new_three_step_app), assembled as the floor factory
 * assembles it, for a signed-in account: the gateway's three phases (the second current), its tasks and
 * its rewards fill the floor; the publish task's button asks for the publish-goods services and opens
 * their sheet; a gateway with no phase leaves the floor empty.
 */
@RunWith(RobolectricTestRunner::class)
class NewMerchantStepFloorTest {

    @Volatile private var noPhases = false
    private fun phase(id: String, name: String, done: Boolean) =
        JSONObject().put("phaseId", id).put("phaseAppName", name).put("isPhaseCompleted", done).put("phaseImgUrl", "")
    private fun task(id: String, name: String, button: String, type: Int) = JSONObject().put("taskId", id)
        .put("taskName", name).put("taskTips", "").put("opUrlName", button).put("taskButtonType", type)
        .put("taskButtonCssType", 0).put("opUrl", "http://127.0.0.1/t$id").put("imageUrl", "")
    private fun award(title: String) = JSONObject().put("remainingDay", 3).put("awardMainStatus", 1)
        .put("jmAppAwardMainStatus", 1).put("promptMessage", "去使用").put("awardPictureAddressUrl", "")
        .put("mainTitle", title).put("subTitle", "满100元可用").put("bonusType", 1).put("jumpUrl", "http://127.0.0.1/a")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.orEmpty()
            val data: Any = when {
                api.contains("getGrowthAdvice") -> JSONObject().put("newVenderAppTitle", "新店成长计划").put("level", 1)
                    .put("remainDays", 25).put("phaseList", if (noPhases) JSONArray() else JSONArray()
                        .put(phase("P1", "开店", true)).put(phase("P2", "发品", false)).put(phase("P3", "动销", false)))
                api.contains("getNewVenderTaskAdvice") -> JSONObject().put("taskAdviceTitle", "新店任务")
                    .put("adviceTasks", JSONArray().put(task("1", "发布首个商品", "去发布", 2)).put(task("2", "完成店铺装修", "去装修", 1)))
                api.contains("queryJmAppAwardList") -> JSONObject().put("availableAwardList",
                    JSONArray().put(award("广告红包50元")).put(award("流量券"))).put("invalidAwardList", JSONArray())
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
    fun showsThePhasesTasksAndRewardsAndOpensThePublishSheet() {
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
        val floor = NewMerchantStepFloor().assemble(
            FloorParam("merchant_new_three_step_app", "新店任务", false, null, true, false).viewID(page.id)) as NewMerchantStepFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answers come on worker threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        fun tasks() = floor.requireView().findViewById<RecyclerView?>(R.id.task_list)?.adapter?.itemCount ?: 0

        waitUntil { tasks() == 2 }
        val root = floor.requireView()
        assertTrue(floor.getRealShow())
        assertEquals("新店成长计划", root.findViewById<TextView>(R.id.tv_new_steps_title).text.toString())
        assertEquals("L1", root.findViewById<TextView>(R.id.text_bold1).text.toString())
        assertEquals("25", root.findViewById<TextView>(R.id.text_bold2).text.toString())
        assertEquals("发品", root.findViewById<View>(R.id.title_step2).findViewById<TextView>(R.id.tv_step_new_title).text.toString())
        assertEquals("新店任务", root.findViewById<TextView>(R.id.tv_task).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.reward_view).visibility)

        // the publish task (button type 2) has no services yet: they are asked for, then their sheet opens
        val list = root.findViewById<RecyclerView>(R.id.task_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        val publish = list.getChildAt(0).findViewById<TextView>(R.id.tv_task_btn)
        assertEquals("去发布", publish.text.toString())
        publish.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("RecommendServiceDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RecommendServiceDialog") is RecommendServiceDialog)

        // no phase: the floor is empty
        noPhases = true
        floor.refresh()
        waitUntil { !floor.getRealShow() }
        assertFalse(floor.getRealShow())
    }
}
