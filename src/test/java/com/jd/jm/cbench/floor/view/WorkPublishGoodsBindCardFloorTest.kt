package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home page's publish-goods / bind-card floor (cbench WorkPublishGoodsBindCardFloor,
 * `product_publish_guide_app`), assembled as the floor factory assembles it inside the home page,
 * for a signed-in account: the shop's business guide card and, with only the bind-card notice
 * shown, the bind-card card (not the publish section); a shop with nothing to show -> state 103;
 * two product tabs beside the card, whose missing notice text shows empty.
 */
@RunWith(RobolectricTestRunner::class)
class WorkPublishGoodsBindCardFloorTest {

    class Page : Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.floor_goods_publish }
    }

    @Volatile private var shown = true
    @Volatile private var twoTabs = false
    private fun tab(content: String) = JSONObject().put("content", content).put("btnText", "去发布").put("api", "openWeb").put("param", "{}")
    private val gateway = FloorTestGateway { _, _ ->
        JSONObject().put("show", shown)
            .put("businessNotice", JSONObject().put("show", shown).put("content", "完成店铺装修，提升进店转化").put("btnText", "去装修")
                .put("guideLink", "http://127.0.0.1/guide/decorate").put("noticeType", "1"))
            .put("productNotice", if (!twoTabs) JSONObject().put("show", false) else JSONObject().put("show", true)
                .put("productNoticeTabs", JSONArray().put(tab("无货发品")).put(tab("有货发品").put("infoList", JSONArray()))))
            .put("cardNotice", JSONObject().put("show", shown).put("content", "绑定结算银行卡").put("noticeInfo", if (twoTabs) null else "绑卡后才能提现货款")
                .put("btnText", "去绑卡").put("api", "openWeb").put("param", "{\"url\":\"http://127.0.0.1/bindcard\"}"))
    }

    @After
    fun tearDown() = gateway.stop()

    private fun open(): WorkPublishGoodsBindCardFloor {
        gateway.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(host)
        val page = Page()
        activity.supportFragmentManager.beginTransaction().replace(host.id, page).commitNow()
        val floor = WorkPublishGoodsBindCardFloor().assemble(
            FloorParam("product_publish_guide_app", "上新指导", false, null, true, false).viewID(R.id.floor_goods_publish)
        ) as WorkPublishGoodsBindCardFloor
        page.childFragmentManager.beginTransaction().replace(R.id.floor_goods_publish, floor).commitNow()
        return floor
    }

    @Test
    fun showsTheGuideAndTheBindCardCardAndNothingWithoutNotices() {
        val floor = open()
        val root = floor.requireView()
        fun part(id: Int) = root.findViewById<View>(id)
        fun text(part: Int, id: Int) = part(part).findViewById<TextView>(id).text.toString()

        gateway.waitUntil { part(R.id.bind_card_binding).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, part(R.id.publish_tips_binding).visibility)
        assertEquals("完成店铺装修，提升进店转化", text(R.id.publish_tips_binding, R.id.content_tv))
        assertEquals("去装修", text(R.id.publish_tips_binding, R.id.btn_tv))
        assertEquals(View.VISIBLE, part(R.id.bind_card_binding).visibility)
        assertEquals("绑定结算银行卡", text(R.id.bind_card_binding, R.id.content_tv))
        assertEquals("绑卡后才能提现货款", text(R.id.bind_card_binding, R.id.notice_info_tv))
        assertEquals(View.GONE, part(R.id.publish_goods_binding).visibility)

        shown = false
        floor.refresh()
        gateway.waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }

    @Test
    fun showsTwoProductTabsWithTheCardWhoseNoticeTextIsMissing() {
        twoTabs = true
        val root = open().requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()

        gateway.waitUntil { root.findViewById<View>(R.id.publish_goods_binding).visibility == View.VISIBLE }
        assertEquals("有货发品", text(R.id.right_content_tv))
        assertEquals("", text(R.id.card_notice_info_tv))
        assertEquals("绑定结算银行卡", text(R.id.card_content_tv))
    }
}
