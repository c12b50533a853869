package com.meltatix.login.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jm.sdk.login.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The merchant account binding as the login screen opens it (extra token of the network identity):
 * bind is enabled only with both fields filled, emptying the account empties the password, and a
 * bind that the sign-in SDK refuses shows its message and keeps the page; without a token it closes.
 */
@RunWith(RobolectricTestRunner::class)
class BindAccountActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bindsOnlyWithBothFieldsAndShowsTheRefusal() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BindAccountActivity::class.java).putExtra("token", "tk-1")
        val page = Robolectric.buildActivity(BindAccountActivity::class.java, intent).setup().get()
        idle()
        val user = page.findViewById<TextView>(R.id.cet_username)
        val password = page.findViewById<TextView>(R.id.et_password)
        val bind = page.findViewById<View>(R.id.title_text)
        assertFalse(bind.isEnabled)
        user.text = "shop_a"
        assertFalse(bind.isEnabled)
        password.text = "secret1"
        assertTrue(bind.isEnabled)

        user.text = ""
        assertEquals("", password.text.toString())
        assertFalse(bind.isEnabled)

        user.text = "shop_a"
        password.text = "secret1"
        bind.performClick()
        for (i in 0 until 100) { // the sign-in SDK answers from a thread of its own
            if (ShadowToast.shownToastCount() > 0) break
            Thread.sleep(20)
            idle()
        }
        assertFalse(page.isFinishing)
        assertTrue(ShadowToast.shownToastCount() > 0)

        val noToken = Robolectric.buildActivity(BindAccountActivity::class.java).setup().get()
        assertTrue(noToken.isFinishing)
    }
}
