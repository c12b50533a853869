package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.floor.cache.MerchantEntranceFloorCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The settle-in entrance floor, assembled as the floor factory assembles it and put in a page:
 * with the message socket down it shows the kept entries in its grid, each with its titles.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantEntranceFloorTest {

    @Test
    fun showsKeptEntries() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        MerchantEntranceFloorCache().saveCache(MobileMerChantsSettled.SettledModuleResp.newBuilder().setCode(1)
            .addData(entry("我要入驻", "个人/企业开店")).addData(entry("入驻进度", "查看审核状态"))
            .addData(entry("招商政策", "了解类目资费")).build(), null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = MerchantEntranceFloor().setInNav(false)
            .assemble("companies_entrance_app", "入驻入口", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val grid = floor.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept entries are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (grid.adapter?.itemCount == 3) break
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid.layout(0, 0, 1080, grid.measuredHeight)

        assertEquals(3, grid.adapter?.itemCount)
        val rows = (0 until grid.childCount).map { grid.getChildAt(it) }
        assertEquals(listOf("我要入驻", "入驻进度", "招商政策"), rows.map { it.findViewById<TextView>(R.id.main_title_tv).text.toString() })
        assertEquals("查看审核状态", rows[1].findViewById<TextView>(R.id.sub_title_tv).text.toString())
    }

    private fun entry(title: String, sub: String) = MobileMerChantsSettled.ModuleData.newBuilder()
        .setMainTitle(title).setSubTitle(sub).setApi("jmSettle").setParam("{}").build()
}
