package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.protobuf.CodedOutputStream
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.model.PageConfigModel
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
import org.robolectric.Shadows.shadowOf

/**
 * The older workbench page (route /JmWorkbenchModule/JmWorkFragment, the home's jm_workstation_old tab), opened from
 * its route inside a host for a signed-in account: it lists the floors of its kept page config (the notice and the
 * plug-in floor), then the add-module floor, each in its own frame of the page.
 */
@RunWith(RobolectricTestRunner::class)
class JmWorkFragmentTest {

    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList") null
        else JSONObject().put("showRedPoint", false).put("bizNodeList", JSONArray())
    }

    @After
    fun tearDown() = gateway.stop()

    /** The workbench's kept page config: two modules (its builder has no setters). */
    private fun keepWorkbenchPage() {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        for ((code, name) in listOf("announcement_app" to "公告", "shop_plugin_app" to "常用应用")) {
            val module = ByteArrayOutputStream().also { m ->
                CodedOutputStream.newInstance(m).apply { writeString(1, code); writeString(2, name); flush() }
            }.toByteArray()
            out.writeByteArray(2, module)
        }
        out.writeInt32(3, 1)
        out.flush()
        PageConfigModel().saveCache(PageConfigBuf.PageConfigResp.parseFrom(bytes.toByteArray()),
            PageConfigModel.buildPageConfigReq(null))
    }

    @Test
    fun openedFromItsRouteListsTheKeptFloors() {
        gateway.start()
        keepWorkbenchPage()
        val fragment = Router.getServiceByUri(Fragment::class.java, "/JmWorkbenchModule/JmWorkFragment")
        assertTrue(fragment is JmWorkFragment)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        activity.supportFragmentManager.beginTransaction().replace(page.id, fragment!!).commitNow()

        fun floors() = fragment.childFragmentManager.fragments.map { it.javaClass.simpleName }
        gateway.waitUntil { floors().size >= 3 }
        assertEquals(listOf("WorkNoticeFloor", "WorkAppFloor", "WorkAddMoreFloor"), floors())
        val root = fragment.requireView().findViewById<LinearLayout>(R.id.id_root)
        assertEquals(3, root.childCount)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
