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
 * route inside a host: it builds the floors of its fixed module list (notice, merchant entrance, advert; the
 * business stories module has no floor in the factory), shows the search hint, and its login entry opens pre-login.
 */
@RunWith(RobolectricTestRunner::class)
class JmWorkFragmentHomeTest {

    private val gateway = FloorTestGateway { _, _ -> null }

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
        gateway.waitUntil { floors().size >= 3 }
        assertEquals(listOf("WorkNoticeFloor", "MerchantEntranceFloor", "WorkAdFloor"), floors())
        val view = fragment.requireView()
        assertEquals(3, view.findViewById<LinearLayout>(R.id.ll_root).childCount)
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
