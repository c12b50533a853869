package com.jd.jm.workbench.floor.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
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
 * The workbench's paid-promotion floor (`jzt_app`), assembled as the workbench's floor factory
 * assembles it, for a signed-in account: the account's name, balance and note, one page and one
 * dot per campaign; an answer that is not to be shown leaves the floor empty (103).
 */
@RunWith(RobolectricTestRunner::class)
class WorkJztFloorTest {

    @Volatile private var display = true
    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.jm.data.service.jzt.JztPromotionService") null
        else JSONObject().put("display", display).put("name", "实时余额").put("value", "¥1234.50")
            .put("moduleDesc", "余额不足，请及时充值").put("modules", JSONArray()
                .put(module("京东快车", "856")).put(module("京东展位", "120")))
            .put("jumpAgreement", JSONObject().put("api", "openUrl").put("param", "{}"))
    }

    private fun module(name: String, shows: String) = JSONObject().put("name", name).put("api", "openUrl")
        .put("param", "{}").put("helpUrl", "").put("businessType", "1").put("display", true).put("sort", 1)
        .put("describe", "").put("items", JSONArray()
            .put(JSONObject().put("key", "shows").put("name", "展现数").put("value", shows).put("moneySymbol", 0))
            .put(JSONObject().put("key", "cost").put("name", "消费金额").put("value", "12.30").put("moneySymbol", 1)))

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsTheAccountAndOnePagePerCampaign() {
        gateway.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkJztFloor().setInNav(false).assemble("jzt_app", "京准通", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()

        gateway.waitUntil { text(R.id.wb_jzt_amount).isNotEmpty() }
        assertEquals("京准通", text(R.id.title))
        assertEquals("实时余额", text(R.id.wb_jzt_amount))
        assertEquals("¥1234.50", text(R.id.wb_jzt_balance))
        assertEquals("余额不足，请及时充值", text(R.id.wb_jzt_subtitle))
        assertEquals(2, root.findViewById<ViewPager>(R.id.wb_jzt_pager).adapter?.count)
        assertEquals(2, root.findViewById<LinearLayout>(R.id.wb_jzt_indicator).childCount)
        assertEquals(102, floor.currentUiState)

        display = false
        floor.refresh()
        gateway.waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
