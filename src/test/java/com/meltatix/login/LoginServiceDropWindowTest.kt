package com.meltatix.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.meltatix.net.tcp.TcpManager
import com.obdanor.app.PrivacyDialog
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.router.service.UserInfoService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.file.Files
import java.time.Duration

/**
 * The account drop-down of the signed-in home page (UserInfoService /LoginModule/LoginService
 * showDropWindow, as JmWorkFragment's account button opens it) with three accounts kept on the
 * device: it lists them, the signed-in one first, and a tap on another account switches to it (its
 * A2 from the stand-in server's sign-in, stubs/server/jm_server.py, over its long connection).
 */
@RunWith(RobolectricTestRunner::class)
class LoginServiceDropWindowTest {
    private lateinit var server: Process
    private var http = 0
    private var earlierManager: TcpManager? = null

    @Before
    fun resetViewModelFactory() {
        // ViewModelProvider's AndroidViewModelFactory keeps the first test's Application
        val field = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        field.isAccessible = true
        field.set(null, null)
        val tcp = ServerSocket(0).use { a -> ServerSocket(0).use { b -> http = a.localPort; b.localPort } }
        val data = Files.createTempDirectory("jmdata").toFile()
        server = ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", "$http", "--tcp-port", "$tcp",
            "--data", data.path).redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        for (i in 0..100) {
            try { Socket("127.0.0.1", http).close(); break } catch (e: java.io.IOException) { if (i == 100) throw e; Thread.sleep(100) }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:$http/")
        System.setProperty("jm.tcp.host", "127.0.0.1:$tcp")
        earlierManager = TcpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { f -> (f.get(null) as TcpManager?).also { f.set(null, null) } } // the long connection to this test's server
    }

    @After
    fun signOut() {
        // the login's observers hear it on a worker thread (NetworkStateMonitor.dispatchEvent): let them finish first
        for (i in 0 until 600) {
            if (Thread.getAllStackTraces().values.none { s -> s.any { it.methodName == "dispatchEvent" && it.className == "app.lifecycle.NetworkStateMonitor" } }) break
            Thread.sleep(50)
        }
        // the account cache outlives the test: leave no one signed in for the tests after it
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        listOf("shop_a", "shop_b", "shop_c").forEach { cache.removeUserInfo(it) }
        cache.reloadDefaultUser()
        LoginModelManager.getInstance().loginState = 0
        System.clearProperty("jm.api.host")
        System.clearProperty("jm.tcp.host")
        TcpManager.getInstance().stop()
        TcpManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, earlierManager)
        PrivacyDialog::class.java.getDeclaredField("accepted").apply { isAccessible = true }.set(null, null)
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY")
        // the user centre that the login's end told (it looks up the chat module's user manager once)
        core.ServiceManager.singletons().remove(com.obdanor.login.usercenter.manager.UserCenterManager::class.java)
        server.destroy()
    }

    /** The account as a sign-in keeps it, with the A2 that the server's sign-in gave. */
    private fun user(pin: String) = PinUserInfo().apply {
        val signIn = URL("http://127.0.0.1:$http/api?api=passport.login").openConnection() as HttpURLConnection
        signIn.doOutput = true
        signIn.outputStream.write("""{"account":"$pin","password":"secret1"}""".toByteArray())
        setPin(pin); setUserName(pin); setBelongType("1"); setBelongTypeName("POP"); setAutoLogin(true)
        setExtraCode(JSONObject(signIn.inputStream.readBytes().decodeToString()).getJSONObject("data").getString("a2"))
    }

    @Test
    fun listsTheAccountsAndSwitchesToTheTappedOne() {
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(user("shop_a"))
        cache.saveUserInfo(user("shop_b"))
        cache.saveUserInfo(user("shop_c"))
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")
        PrivacyDialog.recordAcceptance(RuntimeEnvironment.getApplication()) // given before that sign-in
        LoginModelManager.getInstance().onLoginSucceed()

        com.obdanor.arch.compose.ComposeDispatcherReset.reset()

        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the home page's tool bar (the anchor) above the page's fragment
        val page = LinearLayout(host).apply { orientation = LinearLayout.VERTICAL }
        val toolBar = FrameLayout(host)
        val container = FrameLayout(host).apply { id = View.generateViewId() }
        page.addView(toolBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120))
        page.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        host.setContentView(page)
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        idle(100)

        val service = Router.getServiceByUri(UserInfoService::class.java, "/LoginModule/LoginService")!!
        var dismissed = false
        val window = service.showDropWindow(fragment, toolBar) { dismissed = true }
        assertTrue(window.isShowing)
        idle(300)

        val texts = settle(window.contentView) { it.containsAll(listOf("shop_a", "shop_b", "shop_c")) }
        assertTrue(texts.toString(), texts.containsAll(listOf("shop_a", "shop_b", "shop_c", "添加新账号", "编辑")))
        assertTrue(texts.indexOf("shop_a") < texts.indexOf("shop_b"))

        // a tap on another account: the current one logs out, shop_b signs in by its kept code
        assertTrue(click(root(window.contentView), "shop_b"))
        for (i in 0 until 200) {
            if (LoginModelManager.getInstance().isLogin) break
            Thread.sleep(50) // the long connection and the account's base info answer on threads of their own
            idle(50)
        }
        idle(500)
        assertFalse(window.isShowing)
        assertTrue(dismissed)
        assertEquals("shop_b", cache.currentUserPin)
        assertTrue(LoginModelManager.getInstance().isLogin)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) // no login screen over the switch
    }

    /** Lets the clock run; state written outside composition (the account list) is applied as it goes. */
    private fun idle(ms: Long) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun settle(view: View, done: (List<String>) -> Boolean): List<String> {
        var texts = texts(root(view))
        for (i in 0 until 40) {
            if (done(texts)) break
            Thread.sleep(50)
            idle(200)
            texts = texts(root(view))
        }
        return texts
    }

    private fun root(view: View) = findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Runs the click of the innermost clickable node that shows [text]. */
    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        idle(200)
        return true
    }
}
