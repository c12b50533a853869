package com.jd.jm.workbench.floor.view

import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.OpenShopResult
import com.jd.jm.workbench.floor.viewmodel.SettleInModel
import com.meltatix.account.AccountHelper2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The settle-in floor, assembled as the floor factory assembles it and put in a page: with the
 * server out of reach it shows the kept programmes, at most three of them, in a grid as wide as
 * the list.
 */
@RunWith(RobolectricTestRunner::class)
class SettleInFloorTest {

    @Test
    fun showsAtMostThreeKeptProgrammes() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val key = AccountHelper2.getLoginHelper()?.pin + "dsm.jmapp.ruzhu.RuZhuWorkbenchProvider.getMerchantsResult"
        runBlocking {
            SettleInModel.SettleInCache(app, key).saveDiskCache(arrayListOf(
                shop("POP店铺入驻", "0元开店"), shop("自营供应商", "品牌直供"),
                shop("全球购入驻", "跨境开店"), shop("服务商入驻", "服务市场")))
        }

        // The view model factory keeps the first Application of the process (one per test here):
        // forget it, so the floor's view model reads this test's cache.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        // the floor class is internal to the app's module: made by name, as a fragment factory would
        val made = Class.forName("com.jd.jm.workbench.floor.view.SettleInFloor").getDeclaredConstructor().newInstance()
        val floor = (made as PageFloorBaseView<*>).setInNav(false).assemble("jd_zhaoshang_app", "京东招商", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val grid = floor.requireView().findViewById<RecyclerView>(R.id.rv_merchant_settle_in)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept programmes are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (grid.adapter != null) break
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid.layout(0, 0, 1080, grid.measuredHeight)

        assertEquals(3, grid.adapter?.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("POP店铺入驻", "自营供应商", "全球购入驻"),
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_put_in_title).text.toString() })
    }

    private fun shop(title: String, tip: String) = OpenShopResult("", "http://127.0.0.1/settle", title, tip, "tag")
}
