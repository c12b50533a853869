package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.fead.JmFeedFlowFloor
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home page's growth feed (cbench JmFeedFlowFloor, `recommended_app`), assembled as the floor
 * factory assembles it inside the home page, for a signed-in account: the first page of the place's
 * suggestions (20 of 25), the next page when the page scrolls to its end, then the "no more" footer;
 * a place without suggestions tells the home page that its feed is empty.
 */
@RunWith(RobolectricTestRunner::class)
class JmFeedFlowFloorTest {

    class Page : Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.floor_feed_flow }
    }

    @Volatile private var total = 25
    private val gateway = FloorTestGateway { _, body ->
        val req = runCatching { JSONObject(body).getJSONObject("request") }.getOrNull() ?: JSONObject()
        val num = req.optInt("pageNum", 1)
        val size = req.optInt("pageSize", 20)
        val list = JSONArray()
        for (i in (num - 1) * size + 1..minOf(num * size, total)) {
            list.put(JSONObject().put("code", "GF-$i").put("name", "成长建议$i").put("desc", "").put("sourceName", "店铺成长")
                .put("buttonName", "去完成").put("entryUrl", "").put("extInfos", JSONArray()))
        }
        JSONObject().put("pageNum", num).put("pageSize", size).put("total", "$total").put("list", list)
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun pagesThroughTheSuggestionsAndTellsThePageWhenThereAreNone() {
        gateway.start()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(host)
        fun waitUntil(done: () -> Boolean) = gateway.waitUntil(done)
        fun open(): Pair<Page, JmFeedFlowFloor> {
            val page = Page()
            activity.supportFragmentManager.beginTransaction().replace(host.id, page).commitNow()
            val floor = JmFeedFlowFloor().assemble(
                FloorParam("recommended_app", "成长建议", false, null, true, false).viewID(R.id.floor_feed_flow)) as JmFeedFlowFloor
            page.childFragmentManager.beginTransaction().replace(R.id.floor_feed_flow, floor).commitNow()
            return page to floor
        }

        val (_, floor) = open()
        val list = floor.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(20, list.adapter?.itemCount)

        floor.onScrollAttached(null) // the home page reached the feed's end
        waitUntil { list.adapter?.itemCount == 25 }
        assertEquals(25, list.adapter?.itemCount)
        assertEquals(View.VISIBLE, floor.requireView().findViewById<View>(R.id.footer_frame_one).visibility)

        total = 0
        val (page, empty) = open()
        val feedEmpty = ViewModelProviders.of(page).get(WorkStationViewModel::class.java).feedEmpty
        waitUntil { feedEmpty.value == true }
        assertTrue(feedEmpty.value == true)
        assertEquals(0, empty.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)
    }
}
