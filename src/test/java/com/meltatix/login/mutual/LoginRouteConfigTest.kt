package com.meltatix.login.mutual

import android.app.Activity
import com.obdanor.app.JmAppProxy
import com.obdanor.mutual.MutualRouter
import com.meltatix.login.view.AccountDeleteActivity
import com.meltatix.login.view.AccountListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login group's mutual links, registered when the app's modules start (after the privacy
 * consent): loginAccountList opens the account list (as the logout dialog asks for it) and
 * loginDeleteAccount the account delete screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRouteConfigTest {

    @Test
    fun loginLinksOpenTheAccountScreens() {
        JmAppProxy.mInstance.initStep2()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        MutualRouter.open(from, "loginAccountList")
        assertEquals(AccountListActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
        MutualRouter.open(from, "loginDeleteAccount")
        assertEquals(AccountDeleteActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
    }
}
