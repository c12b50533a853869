package com.meltatix.login.view

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.jd.jm.router.Router
import com.jm.sdk.login.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider

/**
 * The view register page as the pre-login page's "open a shop" opens it while the compose register
 * switch is off: each field is checked as it loses focus (an account name too short, a password of
 * one kind of characters), and registering with the phone left empty says so.
 */
@RunWith(RobolectricTestRunner::class)
class JmRegisterActivityTest {

    @After
    fun tearDown() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun checksEachFieldAndAnEmptyPhone() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val pre = Robolectric.buildActivity(PreLoginActivity::class.java).setup().get()
        pre.findViewById<TextView>(R.id.tv_set_up_shop).performClick()
        val started = shadowOf(pre).nextStartedActivity
        assertEquals(JmRegisterActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(JmRegisterActivity::class.java, started).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val name = page.findViewById<EditText>(R.id.et_account_name_register)
        name.requestFocus()
        name.setText("ab")
        val password = page.findViewById<EditText>(R.id.et_password_register)
        password.requestFocus()
        looper.idle()
        assertEquals("账号名限4-20位，请重新设置", page.findViewById<TextView>(R.id.tv_account_error_register).text.toString())

        password.setText("abcdefgh")
        name.requestFocus()
        looper.idle()
        assertEquals("密码仅支持数字、字母、符号两种及以上组合", page.findViewById<TextView>(R.id.tv_password_error_register).text.toString())

        page.findViewById<TextView>(R.id.submit_button).performClick()
        looper.idle()
        assertEquals("手机号不能为空", page.findViewById<TextView>(R.id.register_text).text.toString())
    }
}
