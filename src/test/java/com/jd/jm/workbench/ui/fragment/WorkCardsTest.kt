package com.jd.jm.workbench.ui.fragment

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.RouteInfo
import com.jd.jm.router.RouteRegistrar
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity
import com.jd.push.WindowsHolder
import com.meltatix.base.IPresenter
import com.obdanor.jdrouterinterface.workandmtt.MttRouterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older workbench's cards, each hosted in an activity by a page that holds them (as the
 * workbench page does): the add card opens the settings screen, the hot-spot card shows the media
 * module's page that the router gives it.
 */
@RunWith(RobolectricTestRunner::class)
class WorkCardsTest {

    /** The page that holds the cards: it hears when a card shows or hides. */
    class HolderPage : Fragment(), WindowsHolder {
        var visibilityChanges = 0
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
        override fun scrollBy(height: Int) {}
        override fun afterModelVisibility() { visibilityChanges++ }
        override fun cancelOtherEdit() = false
        override fun cancelEditeExcepte(except: Class<*>?) {}
    }

    /** The media module's hot-spot page as the router gives it: it has two items to show. */
    class HotSpotPage : MttRouterFragment<IPresenter>() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            TextView(inflater.context).apply { text = "热点1 / 热点2" }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            loadListener?.onLoad(true)
        }
    }

    private fun host(card: JMWorkBaseFragment<*>): Pair<FragmentActivity, HolderPage> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        val page = HolderPage()
        activity.supportFragmentManager.beginTransaction().replace(root.id, page).commitNow()
        page.childFragmentManager.beginTransaction().replace(page.requireView().id, card).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to page
    }

    @Test
    fun addCardOpensWorkSetting() {
        val card = JmWorkAddFragment.newInstance()
        val (activity, page) = host(card)
        // Hidden until the page says the add button shows, as the page does once its modules load.
        assertEquals(View.GONE, card.requireView().visibility)
        card.setShow(true)
        assertTrue(card.isShow)
        assertEquals(2, page.visibilityChanges)

        card.requireView().findViewById<View>(R.id.viewAdd).performClick()
        card.requireView().findViewById<View>(R.id.viewAdd).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JMWorkSettingActivity::class.java.name, started.component?.className)
        // The second tap within a second is dropped.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun hotSpotCardShowsTheMediaPage() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        RouteRegistrar.registerRouteMeta(RouteInfo("", "", "/IxvoNo/JmMttHotSpotFragment", HotSpotPage::class.java))
        val card = JMHotSpotFragment.newInstance()
        host(card)

        val view = card.requireView()
        val child = card.childFragmentManager.findFragmentById(R.id.hotspot_layout)
        assertTrue(child is HotSpotPage)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.mRelHotspot).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.mTempView).visibility)
        assertEquals("热点1 / 热点2", (child!!.requireView() as TextView).text.toString())
    }
}
