package com.jd.jm.workbench.floor.view

import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.OpenShopResult
import com.jd.jm.workbench.floor.viewmodel.CreateShopModel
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
 * The open-a-shop floor (a view-binding floor), assembled as the floor factory assembles it and put
 * in a page: with the server out of reach it shows the kept offer under the floor's own title.
 */
@RunWith(RobolectricTestRunner::class)
class CreateShopFloorTest {

    @Test
    fun showsKeptOfferUnderTheFloorTitle() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val key = AccountHelper2.getLoginHelper()?.pin + "dsm.jmapp.ruzhu.RuZhuWorkbenchProvider.getWantsOpenShop"
        runBlocking {
            CreateShopModel.ExtraKeyCache(app, key).saveDiskCache(
                OpenShopResult("", "http://127.0.0.1/open-shop", "开店进度：待提交资质", "0元开店", "open_shop"))
        }

        // The view model factory keeps the first Application of the process (one per test here):
        // forget it, so the floor's view model reads this test's cache.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = CreateShopFloor().setInNav(false).assemble("open_shop_app", "我要开店", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val status = floor.requireView().findViewById<TextView>(R.id.wb_create_shop_status)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept offer is read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (status.text.isNotEmpty()) break
        }
        assertEquals("开店进度：待提交资质", status.text.toString())
        assertEquals("0元开店", floor.requireView().findViewById<TextView>(R.id.wb_create_shop_price).text.toString())
        assertEquals("我要开店", floor.requireView().findViewById<TextView>(R.id.title).text.toString())
    }
}
