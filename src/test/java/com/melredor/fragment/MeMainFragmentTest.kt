package com.melredor.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jd.jmworkstation.EntityStateManager
import com.meltatix.application.ApplicationHolder
import com.melredor.JmMeModule
import com.melredor.activity.shopinfo.JmShopInfoActivity
import me.yokeyword.fragmentation.SupportFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The me tab: the me module puts it on the signed-in home's bar with the route that resolves to the
 * me page, whose account header opens the shop info screen.
 */
@RunWith(RobolectricTestRunner::class)
class MeMainFragmentTest {
    private var controller: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        EntityStateManager.getInstance().removeTab("jm_mine_old")
        SignedInAccount.signOut()
    }

    @Test
    fun theMeTabShowsTheMePageWhoseHeaderOpensTheShopInfo() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        SignedInAccount.signIn("me_user")
        JmMeModule().onCreate(app)

        val tab = EntityStateManager.getInstance().getTab("jm_mine_old")!!
        val page = Router.getServiceByUri(SupportFragment::class.java, tab.label)
        assertTrue(page.toString(), page is MeMainFragment)

        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller!!.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page!!).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        page.requireView().findViewById<View>(com.melredor.R.id.iv_user_me_layout).performClick()
        assertEquals(JmShopInfoActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
