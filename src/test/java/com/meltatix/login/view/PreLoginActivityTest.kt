package com.meltatix.login.view

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.jd.jm.router.Router
import com.jm.sdk.login.R
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The view pre-login page as the workbench's login entry opens it (route /LoginModule/PreLoginActivity):
 * the tip names the app, the banner shows the three bundled pictures while no banner addresses are
 * kept, and login opens the login screen with fromType 6.
 */
@RunWith(RobolectricTestRunner::class)
class PreLoginActivityTest {

    @Test
    fun showsTheBannerAndOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        val floor = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(floor, "/LoginModule/PreLoginActivity").navigate()
        val started = shadowOf(floor).nextStartedActivity
        assertEquals(PreLoginActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(PreLoginActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = page.findViewById<TextView>(R.id.tv_tip).text.toString()
        assertTrue(tip, tip.contains(app.applicationInfo.loadLabel(app.packageManager)))
        assertEquals(3, page.findViewById<Banner<*, *>>(R.id.banner).realCount)

        page.findViewById<TextView>(R.id.btn_login).performClick()
        val login = shadowOf(page).nextStartedActivity
        assertEquals(JMLoginActivity::class.java.name, login.component!!.className)
        assertEquals(6, login.getIntExtra("fromType", 0))
    }
}
