package com.jm.task.acticity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.router.Router
import com.jm.task.R
import com.jm.task.adapter.TaskStepAdapter
import com.jm.ui.components.DialogCallback
import com.jm.ui.components.JmDialogView
import com.jm.ui.view.Stat
import com.obdanor.entity.IPluginKitCallback
import com.obdanor.router.service.PluginService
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A plug-in whose authority waits on an approval task: the plug-in starter's prompt opens the
 * task's detail by its route, the detail shows the task and its steps, and 同意 (confirmed)
 * decides the current step and reloads the task. The opinion screen refuses an empty opinion and
 * sends a rejection with its opinion.
 */
@RunWith(RobolectricTestRunner::class)
class JMTaskDetailActivityTest {
    private var stage = 2
    private val gateway = FloorTestGateway { api, body ->
        when (api) {
            "dsm.jm.mobile.plugin.startupNew" -> JSONObject().put("pluginCode", "P_DECOR").put("serviceCode", "P_DECOR")
                .put("serviceName", "店铺装修").put("serviceType", 0).put("beforeBizType", 0).put("beforeBiz", "")
                .put("biz", "{\"command\":\"openConfirm\",\"info\":\"msgAuthority\",\"task_id\":1001}")
            DETAIL -> if (JSONObject(body).getJSONObject("searchTaskReq").optInt("taskId") == 1001) task() else null
            OPERATE -> JSONObject().put("code", 200).put("opDesc", "提交成功").also { stage = 3 }
            else -> null
        }
    }

    private fun node(stage: Int, name: String, status: Int) = JSONObject().put("nodeId", "N$stage").put("nodeName", name)
        .put("stage", stage).put("status", status).put("approvers", JSONArray().put(JSONObject().put("showName", "shop_c")))

    private fun task() = JSONObject().put("taskId", 1001).put("taskTitle", "店铺装修方案审批").put("applicant", "operator_li")
        .put("stage", stage).put("status", if (stage == 2) 0 else 1).put("statusText", if (stage == 2) "处理中" else "已完成")
        .put("needHandle", stage == 2).put("currentRequiredOpinion", false)
        .put("nodes", JSONArray().put(node(1, "提交申请", 1)).put(node(2, "店长审批", if (stage == 2) 0 else 1)))
        .put("buttons", if (stage == 2) JSONArray().put(JSONObject().put("buttonType", 2).put("buttonDesc", "驳回"))
            .put(JSONObject().put("buttonType", 3).put("buttonDesc", "同意")) else JSONArray())
        .put("applicationInfo", JSONArray().put(JSONObject().put("itemKey", "预算").put("itemValue", "3000元")))

    @Before
    fun setUp() = gateway.start()

    @After
    fun tearDown() = gateway.stop()

    private fun prompt(message: String) = ShadowDialog.getShownDialogs().filterIsInstance<JmDialogView>()
        .lastOrNull { it.isShowing && it.builder.message == message }

    private fun confirm(dialog: JmDialogView) =
        (JmDialogView::class.java.getDeclaredField("wrapperListener").apply { isAccessible = true }.get(dialog) as DialogCallback)
            .onConfirm(dialog)

    private fun sent(api: String) = gateway.calls.filter { it.first == api }.map { JSONObject(it.second) }

    @Test
    fun pluginPromptOpensTaskWhoseApprovalMovesItOn() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.getServiceByUri(PluginService::class.java, "/JmWorkbenchModule/PluginKit")!!
            .openPlugin(home, "P_DECOR", null, object : IPluginKitCallback {})
        val content = "使用该插件前需先完成相关任务，是否查看任务详情？"
        gateway.waitUntil { prompt(content) != null }
        confirm(prompt(content)!!)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(JMTaskDetailActivity::class.java.name, next.component!!.className)
        assertEquals(1001, next.getIntExtra("taskId", 0))

        val detail = Robolectric.buildActivity(JMTaskDetailActivity::class.java, next).setup().get()
        val steps = detail.findViewById<RecyclerView>(R.id.recyclerView).adapter as TaskStepAdapter
        gateway.waitUntil { steps.data.isNotEmpty() }
        val header = steps.headerLayout!!
        assertEquals("店铺装修方案审批", header.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("待处理", header.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(listOf(Stat.STAT_DONE, Stat.STAT_CURRENT), steps.data.map { it.step.state })
        assertEquals(Stat.STAT_CURRENT, steps.data[0].step.nextState)
        assertEquals("同意", detail.findViewById<TextView>(R.id.btn_operate).text.toString())

        detail.findViewById<View>(R.id.btn_operate_layout).performClick()
        confirm(prompt("同意后任务将进入下个节点")!!)
        gateway.waitUntil { sent(DETAIL).size == 2 && steps.data.all { it.step.state == Stat.STAT_DONE } }
        val decision = sent(OPERATE).single().getJSONObject("operateTaskReq")
        assertEquals(1001, decision.getInt("taskId"))
        assertEquals(2, decision.getInt("stage"))
        assertEquals(1, decision.getInt("status"))
        assertEquals("已完成", header.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn_layout).visibility)
    }

    @Test
    fun opinionScreenRefusesEmptyOpinionAndSendsRejection() {
        val extras = Bundle().apply { putInt("taskid", 1001); putInt("stage", 2); putInt("operatekey", 0) }
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.buildPostcard(home, "/JmTask/JMTaskOperateActivity").withExtras(extras).navigate()
        val screen = Robolectric.buildActivity(JMTaskOperateActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("驳回后任务将自动结束", screen.findViewById<TextView>(R.id.tv_tip).text.toString())

        screen.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertTrue(sent(OPERATE).isEmpty())

        screen.findViewById<EditText>(R.id.edit).setText("预算超出")
        assertEquals("4/50", screen.findViewById<TextView>(R.id.text_num).text.toString())
        screen.findViewById<View>(R.id.btn_commit).performClick()
        gateway.waitUntil { screen.isFinishing }
        val decision = sent(OPERATE).single().getJSONObject("operateTaskReq")
        assertEquals(-1, decision.getInt("status"))
        assertEquals("预算超出", decision.getString("opinion"))
        assertTrue(screen.isFinishing)
    }

    private companion object {
        const val DETAIL = "dsm.jmserver.workflow.JmTaskSearchService.searchTaskDetailById"
        const val OPERATE = "dsm.jmserver.workflow.JmTaskOpService.operateTask"
    }
}
