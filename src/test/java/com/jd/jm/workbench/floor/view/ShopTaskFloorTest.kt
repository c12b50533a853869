package com.jd.jm.workbench.floor.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shop task floor, assembled as the floor factory assembles it and put in a page: it shows
 * its entry at once, with nothing to fetch.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTaskFloorTest {

    @Test
    fun showsItsEntry() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = ShopTaskFloor().setInNav(false).assemble("shop_task_app", "店铺任务", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val entry = activity.findViewById<TextView>(R.id.tv_task_guide)
        assertEquals("去完成店铺任务", entry.text.toString())
        assertEquals(View.VISIBLE, floor.requireView().findViewById<View>(R.id.tv_task_guide).visibility)
        assertEquals(true, entry.hasOnClickListeners())
    }
}
