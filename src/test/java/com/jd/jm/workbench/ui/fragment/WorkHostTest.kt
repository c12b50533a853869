package com.jd.jm.workbench.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import com.google.protobuf.CodedOutputStream
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.workbench.R
import com.jd.jm.workbench.WorkModuleManager
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf
import com.jd.jm.workbench.floor.cache.HorseraceCache
import com.jd.jm.workbench.floor.model.PageConfigModel
import com.obdanor.protocol.buf.PageConfigBuf
import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The older workbench page (ui/fragment/JmWorkFragment), hosted in an activity for a signed-in
 * account: it makes one card a module of the workbench's kept page config (codes of no module id
 * left out), in the config's order, then the add card, each in its own frame; the cards show
 * their data (the kept horse race, the shop news the server lists).
 */
@RunWith(RobolectricTestRunner::class)
class WorkHostTest {

    private val gateway = FloorTestGateway { api, _ ->
        if (!api.contains("getMsgList")) null
        else JSONObject().put("messageInfoDataList", JSONArray()
            .put(JSONObject().put("msgId", "1").put("title", "店铺评分周报").put("read", 0))
            .put(JSONObject().put("msgId", "2").put("title", "").put("content", "新品审核通过").put("read", 1)))
    }
    private var controller: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        WorkModuleManager.getInstance().setAssembledModules(null)
        gateway.stop()
    }

    /** The workbench's kept page config (its builder has no setters): code, name, settable. */
    private fun keepWorkbenchPage(vararg modules: Triple<String, String, Boolean>) {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        for ((code, name, settable) in modules) {
            val module = ByteArrayOutputStream().also { m ->
                CodedOutputStream.newInstance(m).apply { writeString(1, code); writeString(2, name); writeBool(3, settable); flush() }
            }.toByteArray()
            out.writeByteArray(2, module)
        }
        out.writeInt32(3, 1)
        out.writeInt32(1, 5)
        out.flush()
        PageConfigModel().saveCache(PageConfigBuf.PageConfigResp.parseFrom(bytes.toByteArray()),
            PageConfigModel.buildPageConfigReq(null))
    }

    @Test
    fun hostedForASignedInAccountShowsTheCardsOfItsModules() {
        gateway.start()
        keepWorkbenchPage(Triple("horse_race_app", "店铺赛马", true), Triple("announcement_app", "公告", false),
            Triple("shop_message_app", "店铺消息", false), Triple("shop_data_app", "店铺数据", true),
            Triple("shop_notify_app", "店铺提醒", true))
        fun unit(name: String, value: String) = MobileWorkbenchBuf.MobileHorseraceData.newBuilder()
            .setName(name).setIndicatorValue(value).setProtocol("race-" + name).build()
        HorseraceCache().saveCache(MobileWorkbenchBuf.MobileHorseraceResp.newBuilder().setCode(1).setDisplay(true)
            .addData(unit("行业排名", "第12名")).addData(unit("成交额", "8620")).build(), null)

        val fragment = JmWorkFragment()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller!!.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        activity.supportFragmentManager.beginTransaction().replace(page.id, fragment).commitNow()

        fun cards() = fragment.childFragmentManager.fragments.map { it.javaClass.simpleName }
        val view = fragment.requireView()
        gateway.waitUntil { cards().size >= 5 && view.findViewById<ViewFlipper?>(R.id.viewFlipper)?.childCount == 2 }
        assertEquals(listOf("SaimaFragment", "JMShopNewsFragment", "JMShopFragment", "JMShopNotifyFragment", "JmWorkAddFragment"), cards())
        assertEquals(5, view.findViewById<LinearLayout>(R.id.llRoot).childCount)

        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("行业排名", text(R.id.saima_name_1))
        assertEquals("8620", text(R.id.saima_value_2))
        val flipper = view.findViewById<ViewFlipper>(R.id.viewFlipper)
        assertEquals("店铺评分周报", (flipper.getChildAt(0) as TextView).text.toString())
        assertEquals("1", text(R.id.new_msg_count))
        // A module may be set: the add card shows, and the page lists its cards, not the no-module view.
        val add = fragment.childFragmentManager.fragments.last() as JMWorkBaseFragment<*>
        assertEquals(true, add.isShow)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.nestScrollView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.viewLoadFail).visibility)
    }
}
