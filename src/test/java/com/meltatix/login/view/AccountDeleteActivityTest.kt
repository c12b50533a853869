package com.meltatix.login.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jm.sdk.login.R
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The account delete screen (mutual link loginDeleteAccount): the account in use first, labelled,
 * then the other accounts that hold a sign-in code (one without is left out); deleting another
 * account asks first, then drops it from the device and the list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteActivityTest {

    private fun user(pin: String, code: String?) = PinUserInfo().apply {
        setPin(pin); setUserName(pin); setBelongType("1"); setExtraCode(code)
    }

    @After
    fun tearDown() {
        // the account cache outlives the test: leave no one signed in for the tests after it
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        listOf("shop_a", "shop_b", "shop_c").forEach { cache.removeUserInfo(it) }
        cache.reloadDefaultUser()
    }

    @Test
    fun listsSignedInAccountsAndDeletesOne() {
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(user("shop_a", "code-a"))
        cache.saveUserInfo(user("shop_b", "code-b"))
        cache.saveUserInfo(user("shop_c", ""))
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")

        val page = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        idle()
        val list = page.findViewById<RecyclerView>(R.id.account_list)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        fun pins() = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.account_pin_view).text.toString()
        }
        assertEquals(listOf("shop_a", "shop_b"), pins())
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("当前账号", first.findViewById<TextView>(R.id.login_second_title).text.toString())

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.login_account_info_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.account_operate_ok).performClick()
        idle()
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertFalse(cache.allUserInfos.any { it.pin == "shop_b" })
        assertEquals(listOf("shop_a"), pins())
    }

    private fun idle() {
        for (i in 0 until 5) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }
}
