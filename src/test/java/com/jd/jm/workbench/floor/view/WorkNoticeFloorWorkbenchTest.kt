package com.jd.jm.workbench.floor.view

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
 * The workbench's notice floor (`announcement_app`, workbench WorkNoticeFloor), assembled as the
 * workbench's floor factory assembles it, for a signed-in account: one row per notice with its
 * title and channel tag, and the count; a failed answer leaves the floor empty (103).
 */
@RunWith(RobolectricTestRunner::class)
class WorkNoticeFloorWorkbenchTest {

    @Volatile private var answer = true
    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.mtt.jmhome.MttResourceExtJsfService.queryJmNoticeList" || !answer) null
        else JSONObject().put("more", "0").put("list", JSONArray()
            .put(notice("N1", "关于春节期间物流安排的通知", "平台公告"))
            .put(notice("N2", "店铺评分规则更新说明", "")))
    }

    private fun notice(id: String, title: String, channel: String) = JSONObject().put("id", id).put("title", title)
        .put("channelName", channel).put("topType", "0").put("url", "http://127.0.0.1/notice/$id")
        .put("verifyDate", "1700000000000")

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsOneRowPerNoticeWithTheCount() {
        gateway.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkNoticeFloor().setInNav(false).assemble("announcement_app", "公告", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val flipper = root.findViewById<ViewFlipper>(R.id.notice_content)

        gateway.waitUntil { flipper.childCount == 2 }
        assertEquals(2, flipper.childCount)
        val rows = (0 until 2).map { flipper.getChildAt(it) }
        assertEquals(listOf("关于春节期间物流安排的通知", "店铺评分规则更新说明"),
            rows.map { it.findViewById<TextView>(R.id.text_custom).text.toString() })
        assertEquals("平台公告", rows[0].findViewById<TextView>(R.id.notice_label).text.toString())
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.notice_label).visibility)
        assertEquals("全部2条", root.findViewById<TextView>(R.id.notice_num).text.toString())
        assertEquals(102, floor.currentUiState)
    }
}
