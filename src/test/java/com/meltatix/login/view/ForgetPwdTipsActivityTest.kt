package com.meltatix.login.view

import android.os.Looper
import com.jm.sdk.login.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The forgotten-password tips: its button opens the password recovery page of the production
 * passport host (no prepare environment set) in the login web page, and the tips close.
 */
@RunWith(RobolectricTestRunner::class)
class ForgetPwdTipsActivityTest {

    @Test
    fun opensPasswordRecoveryAndCloses() {
        val page = Robolectric.buildActivity(ForgetPwdTipsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<android.view.View>(R.id.tv_forget_pwd).performClick()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(JmLoginWebActivity::class.java.name, web.component!!.className)
        val extras = web.extras!!.keySet().joinToString { "$it=${web.extras!!.get(it)}" }
        assertTrue(extras, extras.contains("https://passport.example/cgi-bin/m/mfindpwd"))
        assertTrue(page.isFinishing)
    }
}
