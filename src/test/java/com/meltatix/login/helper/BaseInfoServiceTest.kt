package com.meltatix.login.helper

import android.os.Looper
import com.meltatix.account.AccountHelper
import com.meltatix.account.MultiUserHelper
import com.meltatix.net.tcp.TcpManager
import com.obdanor.app.PrivacyDialog
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.meltatix.login.LoginModelManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.file.Files

/**
 * The login account service (route /jmLibjm/loginAccountHelper) that every signed-in request asks
 * for its pin: once an account is kept it answers its pin and sign-in code, signs it in by itself
 * (the splash screen's checkAutoLogin: the kept A2 over the long connection of the stand-in server,
 * stubs/server/jm_server.py), and logs it out. (The account cache is a process singleton that
 * earlier tests leave filled, so the signed-out start is not checked here.)
 */
@RunWith(RobolectricTestRunner::class)
class BaseInfoServiceTest {
    private lateinit var server: Process
    private var http = 0
    private var earlierManager: TcpManager? = null

    @Before
    fun startServer() {
        val tcp = ServerSocket(0).use { a -> ServerSocket(0).use { b -> http = a.localPort; b.localPort } }
        val data = Files.createTempDirectory("jmdata").toFile()
        server = ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", "$http", "--tcp-port", "$tcp",
            "--data", data.path).redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        for (i in 0..100) {
            try { Socket("127.0.0.1", http).close(); break } catch (e: java.io.IOException) { if (i == 100) throw e; Thread.sleep(100) }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:$http/")
        System.setProperty("jm.tcp.host", "127.0.0.1:$tcp")
        earlierManager = swapTcpManager(null) // the long connection to this test's server
    }

    @After
    fun tearDown() {
        // the login's observers hear it on a worker thread (NetworkStateMonitor.dispatchEvent): let them finish first
        for (i in 0 until 600) {
            if (Thread.getAllStackTraces().values.none { s -> s.any { it.methodName == "dispatchEvent" && it.className == "app.lifecycle.NetworkStateMonitor" } }) break
            Thread.sleep(50)
        }
        System.clearProperty("jm.api.host")
        System.clearProperty("jm.tcp.host")
        TcpManager.getInstance().stop()
        swapTcpManager(earlierManager)
        // the account cache outlives the test: leave no one signed in for the tests after it
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        cache.removeUserInfo("shop_a")
        cache.reloadDefaultUser()
        LoginModelManager.getInstance().loginState = 0
        PrivacyDialog::class.java.getDeclaredField("accepted").apply { isAccessible = true }.set(null, null)
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY")
        // the user centre that the login's end told (it looks up the chat module's user manager once)
        core.ServiceManager.singletons().remove(com.obdanor.login.usercenter.manager.UserCenterManager::class.java)
        server.destroy()
    }

    private fun swapTcpManager(manager: TcpManager?): TcpManager? {
        val field = TcpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
        return (field.get(null) as TcpManager?).also { field.set(null, manager) }
    }

    @Test
    fun answersTheKeptAccountAndSignsItInAndOut() {
        val helper = AccountHelper.getLoginHelper()!!
        // the A2 that the server's sign-in gave
        val signIn = URL("http://127.0.0.1:$http/api?api=passport.login").openConnection() as HttpURLConnection
        signIn.doOutput = true
        signIn.outputStream.write("""{"account":"shop_a","password":"secret1"}""".toByteArray())
        val a2 = JSONObject(signIn.inputStream.readBytes().decodeToString()).getJSONObject("data").getString("a2")

        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(PinUserInfo().apply {
            setPin("shop_a"); setUserName("shop_a"); setBelongType("1"); setExtraCode(a2); setAutoLogin(true)
        })
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")
        PrivacyDialog.recordAcceptance(RuntimeEnvironment.getApplication()) // given before that sign-in

        assertEquals("shop_a", helper.pin)
        assertEquals(a2, helper.a2)
        assertEquals("shop_a", helper.getPinByAccount("shop_a"))
        assertTrue(helper.checkAutoLogin(false))
        for (i in 0 until 200) {
            if (helper.isIsLoginSuccess) break
            Thread.sleep(50) // the long connection and the account's base info answer on threads of their own
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(helper.isIsLoginSuccess)
        assertEquals(6, helper.loginStatus)

        var result: Boolean? = null
        helper.logoutAsync(2, true, 1, MultiUserHelper.MultiUserLifecycleCallback { logout, _ -> result = logout })
        assertEquals(true, result)
        assertEquals(5, helper.loginStatus)
        assertFalse(helper.isIsLoginSuccess)
    }
}
