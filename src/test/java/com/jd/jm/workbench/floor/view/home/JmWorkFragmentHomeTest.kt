package com.jd.jm.workbench.floor.view.home

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.floor.view.FloorTestGateway
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.view.BusinessStoriesFloorHome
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
 * The visitor home (route /JmWorkbenchModule/JmWorkFragmentHome, the old tab host's workbench tab), opened from its
 * route inside a host: it builds the floors of its fixed module list (notice, merchant entrance, advert, business
 * stories, whose floor lists the stories the server gives), shows the search hint, and its login entry opens pre-login.
 */
@RunWith(RobolectricTestRunner::class)
class JmWorkFragmentHomeTest {

    private val gateway = FloorTestGateway { api, _ ->
        if (api != "dsm.pop.vender.settled.shop.api.cooperation.common.QqbServiceFacade") null
        else JSONArray().put(story("小店起步", "三个月做到类目前十")).put(story("老字号上新", "新品首月破万单"))
    }

    private fun story(name: String, desc: String) = JSONObject().put("name", name).put("desc", desc)
        .put("advantage", "入驻一年").put("imgUrl", "").put("link", "https://shop.test/story")

    @After
    fun tearDown() = gateway.stop()

    @Test
    fun openedFromItsRouteShowsTheVisitorFloors() {
        gateway.start()
        val fragment = Router.getServiceByUri(Fragment::class.java, "/JmWorkbenchModule/JmWorkFragmentHome")
        assertTrue(fragment is JmWorkFragmentHome)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        activity.supportFragmentManager.beginTransaction().replace(page.id, fragment!!).commitNow()

        fun floors() = fragment.childFragmentManager.fragments.map { it.javaClass.simpleName }
        gateway.waitUntil { floors().size >= 4 }
        assertEquals(listOf("WorkNoticeFloor", "MerchantEntranceFloor", "WorkAdFloor", "BusinessStoriesFloorHome"), floors())
        val view = fragment.requireView()
        assertEquals(4, view.findViewById<LinearLayout>(R.id.ll_root).childCount)
        val stories = fragment.childFragmentManager.fragments.filterIsInstance<BusinessStoriesFloorHome>().single()
        gateway.waitUntil { stories.businessStoriesAdapter.itemCount == 2 }
        assertEquals(listOf("小店起步", "老字号上新"), stories.businessStoriesAdapter.data.map { it.name })
        val words = view.findViewById<ViewFlipper>(R.id.vf_words)
        assertEquals("请输入要查询的内容", words.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())

        view.findViewById<View>(R.id.login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.meltatix.login.view.PreLoginActivity",
            shadowOf(activity).nextStartedActivity?.component?.className)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
