package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home feed's cancel sheet, as the feed floor opens it for one suggestion: it offers the
 * gateway's reasons for the feed's place; a tapped reason is sent as a dislike of that suggestion
 * (feedback type 7 with the reason's id), and once the gateway takes it the sheet closes and tells
 * the feed that it was submitted.
 */
@RunWith(RobolectricTestRunner::class)
class JmGrowthCancelDialogTest {

    private val gateway = FloorTestGateway { api, _ ->
        when {
            api.endsWith("getDislikeFeedBacks") -> JSONArray()
                .put(JSONObject().put("id", 1).put("name", "不感兴趣"))
                .put(JSONObject().put("id", 3).put("name", "重复推荐"))
            api.endsWith("addUserFeedback") -> true
            else -> null
        }
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun offersTheReasonsAndSendsTheChosenOne() {
        gateway.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var told: Pair<String, Boolean>? = null
        val sheet = JmGrowthCancelDialog("GF-7", "成长建议7", 2, "app_home_page_feed", object : FeedbackDismissListener {
            override fun onGrowFeedCancelled(growFeedCode: String, submitted: Boolean) {
                told = growFeedCode to submitted
            }
        })
        sheet.show(activity.supportFragmentManager, "DeleteDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        gateway.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)

        assertEquals(2, list.adapter?.itemCount)
        assertEquals("app_home_page_feed",
            JSONObject(gateway.calls.first { it.first.endsWith("getDislikeFeedBacks") }.second)
                .getJSONObject("request").getString("data"))
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("重复推荐", row.findViewById<TextView>(R.id.tvReasonName).text.toString())

        row.performClick()
        gateway.waitUntil { told != null }
        assertEquals("GF-7" to true, told)
        val sent = JSONObject(gateway.calls.first { it.first.endsWith("addUserFeedback") }.second)
            .getJSONObject("request").getJSONObject("data")
        assertEquals(7, sent.getInt("feedbackType"))
        assertEquals(3, sent.getInt("dislikeType"))
        assertEquals("GF-7", sent.getString("growFeedCode"))
    }
}
