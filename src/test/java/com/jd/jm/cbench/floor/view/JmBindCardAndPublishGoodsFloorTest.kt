package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.floor.viewmodel.BindCardAndPublishGoodsViewModel
import com.jd.jm.workbench.R
import kotlinx.coroutines.Job
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older workbench's bind-card guide floor (`card_binding_guide_app`), assembled as the
 * workbench's floor factory assembles it, for a signed-in account: the bind-card notice asked by
 * guideType 2 shows its title, text and button; a notice that is not shown hides the floor (103).
 */
@RunWith(RobolectricTestRunner::class)
class JmBindCardAndPublishGoodsFloorTest {

    @Volatile private var shown = true
    private val gateway = FloorTestGateway { api, body ->
        val type = JSONObject(body).getJSONObject("guideParam").getString("guideType")
        if (api != "dsm.jmNotice.service.guideNoticeService.getGuideNotice" || type != "2") null
        else JSONObject().put("show", shown).put("noticeType", "2").put("content", "绑定结算银行卡")
            .put("noticeInfo", "绑卡后才能提现货款").put("btnText", "去绑卡").put("api", "openWeb")
            .put("param", "{\"url\":\"http://127.0.0.1/bindcard\"}")
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsTheBindCardNoticeAndHidesWhenNotShown() {
        gateway.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = JmBindCardAndPublishGoodsFloor().setInNav(false)
            .assemble("card_binding_guide_app", "绑卡引导", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()

        gateway.waitUntil { text(R.id.first_text).isNotEmpty() }
        assertEquals("绑卡后才能提现货款", text(R.id.first_text))
        assertEquals("绑定结算银行卡", text(R.id.second_text))
        assertEquals("去绑卡", text(R.id.btn_to))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.content_layout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.image_view).visibility)

        // the floor loads on its view and again on its resume: both answers are in before the next
        // one changes, so a late one of them does not come after it
        val model = ViewModelProvider(floor)[BindCardAndPublishGoodsViewModel::class.java]
        gateway.waitUntil { model.viewModelScope.coroutineContext[Job]!!.children.none() }
        shadowOf(Looper.getMainLooper()).idle()
        shown = false
        floor.refresh()
        gateway.waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
