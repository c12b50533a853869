package com.jd.jm.workbench.floor.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.workbench.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The workbench's warning strip (`err_notify_app`, workbench ErrNotifyFloor), assembled as the
 * workbench's floor factory assembles it (its "from" argument "home"), for a signed-in account:
 * one row per warning with its text and its first button's label.
 */
@RunWith(RobolectricTestRunner::class)
class ErrNotifyFloorWorkbenchTest {

    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.shop.center.inspireReferralFacade.findNotification") null
        else JSONArray().put(item(1, "3件商品库存不足，请及时补货", "去补货")).put(item(2, "2笔售后单即将超时", "去处理"))
    }

    private fun item(i: Int, text: String, button: String) = JSONObject().put("instanceId", "I$i")
        .put("finesseId", "F$i").put("inspireId", "S$i").put("instanceDetail", JSONArray().put(
            JSONObject().put("bizId", "B$i").put("bizData", "d$i").put("operatingContent", text).put("iconUrl", "")
                .put("buttonList", JSONArray().put(JSONObject().put("buttonName", button)
                    .put("buttonUrl", "http://127.0.0.1/n$i").put("api", "").put("param", "")
                    .put("executeType", "1").put("buttonCode", "b$i")))))

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsOneRowPerWarning() {
        gateway.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = ErrNotifyFloor()
        floor.setInNav(false).assemble("err_notify_app", "经营提醒", false, null, page.id)
        floor.arguments = Bundle().apply { putString("from", "home") }
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val flipper = floor.requireView().findViewById<ViewFlipper>(R.id._errinfo_notify_viewflipper)

        gateway.waitUntil { flipper.childCount == 2 }
        assertEquals(2, flipper.childCount)
        val rows = (0 until 2).map { flipper.getChildAt(it) }
        assertEquals(listOf("3件商品库存不足，请及时补货", "2笔售后单即将超时"),
            rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf("去补货", "去处理"), rows.map { it.findViewById<TextView>(R.id.jump).text.toString() })
        assertEquals(102, floor.currentUiState)
    }
}
