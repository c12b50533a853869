package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.GrowthCenterBuf
import com.jd.jm.workbench.floor.cache.GrowthCenterCache
import com.jd.jmworkstation.view.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The growth centre floor (`growth_center_app`), assembled as the workbench's floor factory
 * assembles it and put in a page: with the message socket down it shows the kept course
 * categories as tabs (their titles in the tab views) and one page of courses per category; a tap on
 * the second tab turns the pager to it.
 */
@RunWith(RobolectricTestRunner::class)
class GrowthCenterFloorTest {

    @Test
    fun showsOneTabAndPagePerKeptCategory() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        GrowthCenterCache().saveCache(GrowthCenterBuf.GrowthCenterResp.newBuilder().setCode(1)
            .setGrowthCenterUrl("http://127.0.0.1/growth")
            .addShopCourseList(category("C1", "新手入门", "开店第一步", "商品发布指南"))
            .addShopCourseList(category("C2", "营销推广", "满减活动设置")).build(), null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = GrowthCenterFloor().setInNav(false).assemble("growth_center_app", "成长中心", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val tabs = root.findViewById<TabLayout>(R.id.growth_tab)
        val pager = root.findViewById<ViewPager>(R.id.course_viewpager)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept courses are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (tabs.tabCount == 2 && tabs.getTabAt(0)?.customView != null) break
        }

        assertEquals(2, tabs.tabCount)
        assertEquals(listOf("新手入门", "营销推广"), (0 until 2).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_name).text.toString() })
        assertEquals(2, pager.adapter?.count)
        // The page is asked of the floor's adapter, not looked up after a layout: the failed remote
        // load may hide the floor before its first layout.
        val first = pager.adapter!!.instantiateItem(pager, 0) as RecyclerView
        assertEquals(2, first.adapter?.itemCount)

        tabs.getTabAt(1)!!.customView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(1, tabs.selectedTabPosition)
    }

    private fun category(id: String, name: String, vararg titles: String) = GrowthCenterBuf.ShopCourse.newBuilder()
        .setCategoryId(id).setCategoryName(name).apply {
            titles.forEachIndexed { i, t ->
                addCourseList(GrowthCenterBuf.Course.newBuilder().setId("$id-$i").setTitle(t).setDate("2026-12-0${i + 1}")
                    .setViewCount("${(i + 1) * 100}次").setImageUrl("").setApi("openWeb").setParam("{}").build())
            }
        }.build()
}
