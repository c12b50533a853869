package com.meltatix.login.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.jm.sdk.login.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The view phone sign-in: the step comes from the extra fromType, asking for a code and logging in go
 * to the sign-in helper (with no sign-in server set here its SDK answers an error, so the page stays), and the account-login link
 * closes it.
 */
@RunWith(RobolectricTestRunner::class)
class JMLoginWithPhoneActivityTest {

    @Test
    fun takesItsStepAndClosesToAccountLogin() {
        val intent = Intent(RuntimeEnvironment.getApplication(), JMLoginWithPhoneActivity::class.java).putExtra("fromType", 2)
        val page = Robolectric.buildActivity(JMLoginWithPhoneActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.viewModle.currentStep)

        page.findViewById<TextView>(R.id.cet_username).text = "13800000000"
        page.findViewById<TextView>(R.id.iv_login_timmer).performClick()
        page.findViewById<TextView>(R.id.et_password).text = "123456"
        page.findViewById<TextView>(R.id.tv_phone_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!page.isFinishing)

        page.findViewById<TextView>(R.id.tv_accountpwd).performClick()
        assertTrue(page.isFinishing)
    }
}
