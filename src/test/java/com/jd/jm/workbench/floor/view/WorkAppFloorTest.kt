package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.model.BizNodeBean
import com.jd.jm.workbench.badge.BadgeDataWrapper
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf
import com.jd.jm.workbench.engine.cache.PageConfigCache
import com.jd.jm.workbench.floor.cache.SceneNoticeCache
import com.jd.jm.workbench.ui.fragment.SceneDialogFragment
import com.google.protobuf.CodedOutputStream
import com.obdanor.protocol.buf.PageConfigBuf
import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older workbench's plug-in floor (`plugin_scene_app`, WorkAppFloor), assembled as the workbench's floor factory
 * assembles it, for a signed-in account: the plug-ins that show and are allowed, the scenes, then the edit entry; a
 * tap on a scene opens its scene page, which shows the modules its kept page config names (here the notice, with
 * its kept notice).
 */
@RunWith(RobolectricTestRunner::class)
class WorkAppFloorTest {

    private fun node(id: String, name: String, type: Int, display: Boolean = true, param: String = "") =
        JSONObject().put("id", id).put("name", name).put("type", type).put("display", display).put("isAuthority", true)
            .put("param", param).put("serviceName", name).put("iconUrl", "").put("api", "")

    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList") null
        else JSONObject().put("showRedPoint", false).put("bizNodeList", JSONArray()
            .put(node("P_ORDER", "订单管理", 1)).put(node("P_GOODS", "商品管理", 1))
            .put(node("P_HIDDEN", "库存预警", 1, display = false))
            .put(node("SC_NEW", "上新场景", 2, param = "{\"sceneId\":\"S1\",\"category\":\"C1\"}")))
    }

    @After
    fun tearDown() = gateway.stop()

    /** The scene's kept page config: one notice module, page name 上新场景 (its builder has no setters). */
    private fun keepSceneS1() {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        val module = ByteArrayOutputStream().also { m ->
            CodedOutputStream.newInstance(m).apply { writeString(1, "scene_notice_app"); writeString(2, "公告"); flush() }
        }.toByteArray()
        out.writeByteArray(2, module)
        out.writeInt32(3, 1)
        out.writeString(4, "上新场景")
        out.flush()
        PageConfigCache().saveCache(PageConfigBuf.PageConfigResp.parseFrom(bytes.toByteArray()),
            PageConfigBuf.PageConfigReq.newBuilder().setPageConfigCode("S1").build())
        SceneNoticeCache().saveCache(ScenePageBuf.SceneNoticeResp.newBuilder().setCode(1)
            .addNotice(ScenePageBuf.SceneNotice.newBuilder().setId("N1").setContent("新品上架季：发布新品享流量扶持").build())
            .addNotice(ScenePageBuf.SceneNotice.newBuilder().setId("N2").setContent("第二条公告").build()).build(),
            ScenePageBuf.SceneNoticeReq.newBuilder().setSceneId("S1").build())
    }

    @Test
    fun listsShownPluginsAndScenesThenEditAndOpensAScene() {
        gateway.start()
        keepSceneS1()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkAppFloor().setInNav(false).assemble("plugin_scene_app", "常用应用", false, null, page.id) as WorkAppFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        fun names() = floor.adapter.data.map { (it as BadgeDataWrapper<*>).originBean as BizNodeBean }.map { it.name }
        gateway.waitUntil { names().size == 4 }
        assertEquals(listOf("订单管理", "商品管理", "上新场景", "编辑"), names())
        assertEquals(View.GONE, floor.requireView().findViewById<View>(R.id.iv_empty).visibility)

        floor.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        floor.recyclerView.layout(0, 0, 1080, 400)
        floor.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        gateway.waitUntil { floor.childFragmentManager.findFragmentByTag("SceneDialogFragment")?.view != null }
        val dialog = floor.childFragmentManager.findFragmentByTag("SceneDialogFragment") as SceneDialogFragment
        assertTrue(dialog.isAdded)
        assertEquals("上新场景", dialog.requireView().findViewById<TextView>(R.id.tv_scene_title).text.toString())
        gateway.waitUntil { dialog.requireView().findViewById<TextView>(R.id.notice_view)?.text?.isNotEmpty() == true }
        assertEquals("新品上架季：发布新品享流量扶持",
            dialog.requireView().findViewById<TextView>(R.id.notice_view).text.toString())

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap still opens the scene while an accessibility service (a screen reader) runs. */
    @Test
    fun opensASceneWhileAnAccessibilityServiceRuns() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        listsShownPluginsAndScenesThenEditAndOpensAScene()
    }
}
