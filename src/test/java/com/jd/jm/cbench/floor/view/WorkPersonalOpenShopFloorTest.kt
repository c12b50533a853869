package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.meltatix.application.ApplicationHolder
import com.meltatix.helper.CookieReporter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home page's personal open-a-shop floor (personal_open_shop_app), assembled as the floor factory
 * assembles it: with no such entry in the kept remote config it stays out; once the config has it, a
 * refresh shows its title, line and button, and a tap on the card opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class WorkPersonalOpenShopFloorTest {

    @After
    fun tearDown() {
        CookieReporter.getInstance().putString("jm_ducc_config", "")
    }

    @Test
    fun staysOutWithoutItsConfigThenShowsAndOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        CookieReporter.getInstance().putString("jm_ducc_config", JSONObject().put("other_app", JSONObject()).toString())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkPersonalOpenShopFloor().assemble(
            FloorParam("personal_open_shop_app", "我的开店", false, null, true, false).viewID(page.id)) as WorkPersonalOpenShopFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(103, floor.currentUiState)
        assertEquals(false, floor.getRealShow())

        val shop = JSONObject().put("title", "0元开店").put("mainText", "个人也能开京东小店")
            .put("iconText", "新").put("btnText", "去开店").put("btnUrl", "http://127.0.0.1/openshop")
        CookieReporter.getInstance().putString("jm_ducc_config", JSONObject().put("personal_open_shop_app", shop).toString())
        floor.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        val root = floor.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        assertEquals(102, floor.currentUiState)
        assertEquals("0元开店", text(R.id.first_text))
        assertEquals("个人也能开京东小店", text(R.id.second_text))
        assertEquals("去开店", text(R.id.third_text))

        root.findViewById<View>(R.id.card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started != null && started.toUri(0).contains("openshop"))
    }
}
