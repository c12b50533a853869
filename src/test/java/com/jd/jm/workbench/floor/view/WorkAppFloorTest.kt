package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.model.BizNodeBean
import com.jd.jm.workbench.badge.BadgeDataWrapper
import com.jd.jm.workbench.ui.fragment.SceneDialogFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older workbench's plug-in floor (`plugin_scene_app`, WorkAppFloor), assembled as the workbench's floor factory
 * assembles it, for a signed-in account: the plug-ins that show and are allowed, the scenes, then the edit entry; a
 * tap on a scene opens its scene page.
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

    @Test
    fun listsShownPluginsAndScenesThenEditAndOpensAScene() {
        gateway.start()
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

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
