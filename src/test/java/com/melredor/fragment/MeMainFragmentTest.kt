package com.melredor.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jd.jmworkstation.EntityStateManager
import com.jm.web.WebMutualSetup
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.meltatix.application.ApplicationHolder
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.melredor.JmMeModule
import com.melredor.activity.shopinfo.JmShopInfoActivity
import me.yokeyword.fragmentation.SupportFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.file.Files
import java.time.Duration

/**
 * The me tab: the me module puts it on the signed-in home's bar with the route that resolves to the
 * me page, whose account header opens the shop info screen.
 */
@RunWith(RobolectricTestRunner::class)
class MeMainFragmentTest {
    private var controller: ActivityController<FragmentActivity>? = null
    private var server: Process? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        EntityStateManager.getInstance().removeTab("jm_mine_old")
        SignedInAccount.signOut()
        server?.let {
            it.destroy()
            System.clearProperty("jm.api.host")
            PinUserCache.getInstance5().clearDefaultUser()
            PinUserCache.getInstance5().removeUserInfo("shop_a")
            PinUserCache.getInstance5().reloadDefaultUser()
        }
    }

    /**
     * On a new install the staff row's component (3) comes from the bundled function config: the page asks the
     * stand-in server (stubs/server/jm_server.py) for the staff page's link, and 我的员工 opens that link.
     */
    @Test
    fun theStaffRowOpensTheLinkThatTheServerGives() {
        val data = Files.createTempDirectory("jmdata").toFile()
        val http = ServerSocket(0).use { it.localPort }
        val tcp = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", "$http", "--tcp-port", "$tcp",
            "--data", data.path).redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        while (runCatching { Socket("127.0.0.1", http).close() }.isFailure) Thread.sleep(100)
        System.setProperty("jm.api.host", "http://127.0.0.1:$http/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        val user = PinUserInfo()
        user.setPin("shop_a")
        user.setUserName("shop_a")
        user.setBelongType("1")
        PinUserCache.getInstance5().saveUserInfo(user)
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a")
        JmMeModule().onCreate(app)
        val page = Router.getServiceByUri(SupportFragment::class.java, EntityStateManager.getInstance().getTab("jm_mine_old")!!.label)!!
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller!!.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        var web: Intent? = null
        for (i in 0 until 200) { // the link arrives on the gateway's thread; a tap before it opens nothing
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            page.requireView().findViewById<View>(com.melredor.R.id.rel_my_staff).performClick()
            web = generateSequence { shadowOf(host).nextStartedActivity }.firstOrNull { it.hasExtra("webopenurl") }
            if (web != null) break
        }
        assertTrue(File(data, "state.json").readText().contains("AuthorityManageProxy.getMobileAuthorityInfoNew"))
        assertEquals("http://127.0.0.1:$http/staff?pin=shop_a", web!!.getStringExtra("webopenurl"))
    }

    @Test
    fun theMeTabShowsTheMePageWhoseHeaderOpensTheShopInfo() {
        val (host, page) = openMePage()
        page.requireView().findViewById<View>(com.melredor.R.id.iv_user_me_layout).performClick()
        assertEquals(JmShopInfoActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /**
     * 我的钱包 (api fundCenter, no page of the app's): the mutual-link answer of the stand-in server
     * (stubs/server/jm_server.py) opens the page it serves for the wallet in the web screen.
     */
    @Test
    fun theWalletOpensThePageTheServerAnswersForIt() = withServer { http ->
        val (host, page) = openMePage()
        WebMutualSetup.registerWebviewHandlers()
        page.requireView().findViewById<View>(com.melredor.R.id.rel_my_wallet_parent).performClick()
        assertEquals("http://127.0.0.1:$http/mutual/fundCenter?param=%7B%7D", nextWebPage(host))
    }

    /**
     * 我的服务: the presenter asks the stand-in server for its link (HomeProvider.getPath, pathCode fwAppMyService),
     * which opens the server's page of the service market's services in the web screen.
     */
    @Test
    fun myServicesOpensThePageTheServerAnswersForIt() = withServer { http ->
        val (host, page) = openMePage()
        WebMutualSetup.registerWebviewHandlers()
        page.requireView().findViewById<View>(com.melredor.R.id.rel_my_fw).performClick()
        val url = nextWebPage(host)!!
        assertTrue(url, url.startsWith("http://127.0.0.1:$http/mutual/fwAppMyService?"))
        assertTrue(URL(url).readText().contains("<h1>我的服务</h1><p>智能客服机器人"))
    }

    private fun withServer(test: (Int) -> Unit) {
        val (http, tcp) = ServerSocket(0).use { a -> ServerSocket(0).use { b -> a.localPort to b.localPort } }
        val data = Files.createTempDirectory("jmdata").toFile()
        val server = ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", "$http", "--tcp-port", "$tcp",
            "--data", data.absolutePath).redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        try {
            for (i in 0 until 100) {
                if (runCatching { Socket("127.0.0.1", http).close() }.isSuccess) break
                Thread.sleep(100)
            }
            System.setProperty("jm.api.host", "http://127.0.0.1:$http/")
            ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
            test(http)
        } finally {
            System.clearProperty("jm.api.host")
            server.destroy()
        }
    }

    /** The url of the web screen that the page opens next (its link is asked for on a worker thread). */
    private fun nextWebPage(host: FragmentActivity): String? {
        for (i in 0 until 200) {
            shadowOf(host).nextStartedActivity?.let { return it.getStringExtra("webopenurl") }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return null
    }

    private fun openMePage(): Pair<FragmentActivity, SupportFragment> {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        SignedInAccount.signIn("me_user")
        JmMeModule().onCreate(app)

        val tab = EntityStateManager.getInstance().getTab("jm_mine_old")!!
        val page = Router.getServiceByUri(SupportFragment::class.java, tab.label)
        assertTrue(page.toString(), page is MeMainFragment)

        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller!!.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page!!).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return host to page
    }
}
