package com.jd.jm.workbench.floor.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
 * The workbench's banner floor (`advert_space_app`, workbench WorkAdFloor), assembled as the
 * workbench's floor factory assembles it, for a signed-in account: the ad position's resources
 * become the banner's pages, one dot each; a position without resources leaves the floor empty.
 */
@RunWith(RobolectricTestRunner::class)
class WorkAdFloorWorkbenchTest {

    @Volatile private var count = 3
    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId") null
        else JSONArray().put(JSONObject().put("positionId", "1077").put("resourceVOList", JSONArray().apply {
            for (i in 1..count) put(JSONObject().put("resourceId", "r$i")
                .put("materialInfoVO", JSONObject().put("pictureVOList", JSONArray().put(JSONObject().put("imageUrl", "http://127.0.0.1/b$i.png"))))
                .put("protocolInfoVO", JSONObject().put("protocolId", "openWeb").put("protocolParam", "{\"url\":\"http://127.0.0.1/ad$i\"}")))
        }))
    }

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun showsOnePagePerResourceThenEmptiesWithoutResources() {
        gateway.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = RelativeLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkAdFloor().setInNav(false).assemble("advert_space_app", "广告", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val banner = (floor as WorkAdFloor).bannerView

        gateway.waitUntil { banner.adapter.realCount == 3 }
        assertEquals(3, banner.adapter.realCount)
        assertEquals(3, root.findViewById<LinearLayout>(R.id.ll_jm_workbench_indicator).childCount)
        assertEquals(102, floor.currentUiState)

        count = 0
        floor.refresh()
        gateway.waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
