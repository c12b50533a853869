package com.meltatix.login.helper

import com.meltatix.account.AccountHelper
import com.meltatix.account.MultiUserHelper
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.meltatix.login.LoginModelManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login account service (route /jmLibjm/loginAccountHelper) that every signed-in request asks
 * for its pin: once an account is kept it answers its pin and sign-in code, signs it in by itself
 * (the splash screen's checkAutoLogin), and logs it out. (The account cache is a process singleton
 * that earlier tests leave filled, so the signed-out start is not checked here.)
 */
@RunWith(RobolectricTestRunner::class)
class BaseInfoServiceTest {

    @After
    fun tearDown() {
        // the account cache outlives the test: leave no one signed in for the tests after it
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        cache.removeUserInfo("shop_a")
        cache.reloadDefaultUser()
        LoginModelManager.getInstance().loginState = 0
    }

    @Test
    fun answersTheKeptAccountAndSignsItInAndOut() {
        val helper = AccountHelper.getLoginHelper()!!

        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(PinUserInfo().apply {
            setPin("shop_a"); setUserName("shop_a"); setBelongType("1"); setExtraCode("code-shop_a"); setAutoLogin(true)
        })
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")

        assertEquals("shop_a", helper.pin)
        assertEquals("code-shop_a", helper.a2)
        assertEquals("shop_a", helper.getPinByAccount("shop_a"))
        assertTrue(helper.checkAutoLogin(false))
        assertTrue(helper.isIsLoginSuccess)
        assertEquals(6, helper.loginStatus)

        var result: Boolean? = null
        helper.logoutAsync(2, true, 1, MultiUserHelper.MultiUserLifecycleCallback { logout, _ -> result = logout })
        assertEquals(true, result)
        assertEquals(5, helper.loginStatus)
        assertFalse(helper.isIsLoginSuccess)
    }
}
