package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The workbench's "add module" entry (`add_more`), assembled as the workbench's floor factory
 * assembles it while the role has hidden floors: a tap opens the workbench settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class WorkAddMoreFloorTest {

    @After
    fun tearDown() {
        WorkbenchMmkvCache.getInstance2().putStringSet("PREFIX_PAGE_WORK_HIDE", emptySet())
    }

    @Test
    fun aTapOpensTheWorkbenchSettings() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        WorkbenchMmkvCache.getInstance2().putStringSet("PREFIX_PAGE_WORK_HIDE", setOf("jzt_app"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkAddMoreFloor().setInNav(false).assemble("add_more", "添加模块", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val entry = floor.requireView().findViewById<View>(R.id.container)

        entry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(JMWorkSettingActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
