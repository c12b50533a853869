package com.jd.jm.workbench.floor.view.newthreestep6

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.cbench.floor.view.dialog.RecommendServiceDialog
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jd.jm.workbench.floor.view.newthreestep6.task.RightsExplanation6Dialog
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.arch.compose.ComposeDispatcherReset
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
 * The home page's three-step floor of version 6 (NewThreeStepDispatchFloor's code "6"), assembled as the
 * floor factory assembles it, for a signed-in account: the gateway's three milestones (the second current,
 * goods already published) fill the stage strip, the current milestone's task groups the task list, the
 * weekly tasks their strip and the awards the reward block; the publish task's button asks for the
 * publish-goods services and opens their sheet; a tap on a task's right opens its explanation sheet; a
 * gateway with no milestone leaves the floor empty.
 */
@RunWith(RobolectricTestRunner::class)
class NewThreeStep6FloorTest {

    @Volatile private var noMilestones = false
    private fun milestone(id: String, name: String, selected: Boolean) = JSONObject().put("milestoneId", id)
        .put("milestoneName", name).put("imageUrl", "").put("selected", selected)
        .put("progressDesc", "已发布2个商品").put("benefitDesc", "再发3个得流量券")
    private fun task(code: String, name: String, button: String, action: Int) = JSONObject().put("taskCode", code)
        .put("taskName", name).put("taskDesc", "").put("finishStatus", 0).put("templateType", 2)
        .put("operationImages", JSONArray().put(""))
        .put("primaryButton", JSONObject().put("buttonName", button).put("actionType", action).put("jumpUrl", "http://127.0.0.1/$code"))
    private fun award(title: String) = JSONObject().put("remainingDay", 3).put("awardMainStatus", 1)
        .put("jmAppAwardMainStatus", 1).put("promptMessage", "去使用").put("awardPictureAddressUrl", "")
        .put("mainTitle", title).put("subTitle", "满100元可用").put("bonusType", 1).put("jumpUrl", "http://127.0.0.1/a")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.orEmpty()
            val data: Any = when {
                api.contains("getNewVenderMilestone") -> JSONObject().put("title", "新店三步走").put("titleTips", "第二步")
                    .put("hasPublishProduct", true).put("remainDays", 20).put("milestoneList", if (noMilestones) JSONArray()
                        else JSONArray().put(milestone("M1", "开店", false)).put(milestone("M2", "发品", true)).put(milestone("M3", "动销", false)))
                api.contains("getNewVenderGrowthTask") -> JSONArray()
                    .put(JSONObject().put("groupId", "G1").put("groupName", "商品任务").put("selected", true)
                        .put("taskList", JSONArray().put(task("T1", "发布新品", "去发布", 2)).put(task("T2", "完善详情", "去完善", 1).put("rightValue", JSONObject().put("id", "R2")
                            .put("name", "完善详情得流量券").put("status", 1).put("rightDesc", "完善5个商品详情后可得流量券")))))
                    .put(JSONObject().put("groupId", "G2").put("groupName", "店铺任务").put("selected", false)
                        .put("taskList", JSONArray().put(task("T3", "装修首页", "去装修", 1))))
                api.contains("getNewVenderWeeklyTask") -> JSONObject().put("promptText", "本周任务").put("businessSummary", "上周访客120")
                    .put("taskList", JSONArray().put(task("W1", "上新3款", "去上新", 1)))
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

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun showsTheMilestonesTaskGroupsAndRewardsAndOpensThePublishSheet() {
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
        val floor = NewThreeStep6Floor().assemble(
            FloorParam("new_merchant_app_v3", "三步开店", false, null, true, false).viewID(page.id)) as NewThreeStep6Floor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answers come on worker threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        fun groups() = floor.requireView().findViewById<View>(R.id.task_view).findViewById<RecyclerView?>(R.id.recycler_view)?.adapter?.itemCount ?: 0

        waitUntil { groups() == 2 }
        val root = floor.requireView()
        assertTrue(floor.getRealShow())
        assertEquals("新店三步走", root.findViewById<TextView>(R.id.tvThreeNewStepsTitle6).text.toString())
        assertEquals("发品", root.findViewById<TextView>(R.id.tvStepTwoTitle6).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.reward_view).visibility)
        assertEquals("本周任务", root.findViewById<View>(R.id.weekly_task_view).findViewById<TextView>(R.id.titleText).text.toString())

        // the open group lists its tasks; the publish task (action 2) asks for the services, then their sheet opens
        val list = root.findViewById<View>(R.id.task_view).findViewById<RecyclerView>(R.id.recycler_view)
        list.layOut()
        val group = list.getChildAt(0)
        assertEquals("商品任务", group.findViewById<TextView>(R.id.item_name2).text.toString())
        val tasks = group.findViewById<RecyclerView>(R.id.item_other_node_sub_rv)
        tasks.layOut()
        assertEquals(2, tasks.adapter?.itemCount)
        val publish = tasks.getChildAt(0).findViewById<TextView>(R.id.jmb_new_shop_three_step_floor_item_button)
        assertEquals("去发布", publish.text.toString())
        publish.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("RecommendServiceDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RecommendServiceDialog") is RecommendServiceDialog)

        // the second task's right: a tap on its banner opens the explanation sheet, with its close picture
        ComposeDispatcherReset.reset()
        tasks.getChildAt(1).findViewById<View>(R.id.jmb_new_shop_three_step_floor_rights_main_layout).performClick()
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("rightsExplanationDialog") as? RightsExplanation6Dialog)?.dialog?.isShowing == true }
        val sheet = activity.supportFragmentManager.findFragmentByTag("rightsExplanationDialog") as RightsExplanation6Dialog
        val shown = composed(sheet.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("完善5个商品详情后可得流量券", "关闭")))

        // no milestone: the floor is empty
        noMilestones = true
        floor.refresh()
        waitUntil { !floor.getRealShow() }
        assertFalse(floor.getRealShow())
    }

    /** The texts and the pictures' descriptions that the Compose views under VIEW show. */
    private fun composed(view: View): List<String> = when (view) {
        is ViewRootForTest -> labels(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composed(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun labels(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { labels(it) }
}
