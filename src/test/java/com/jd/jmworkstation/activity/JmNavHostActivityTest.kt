package com.jd.jmworkstation.activity

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.cbench.activity.FloorSettingPage
import com.jd.jm.cbench.floor.view.JmWorkFragment
import com.jd.jm.workbench.floor.model.PageConfigModel
import com.jd.jm.workbench.floor.model.PageConfigRepository
import com.google.protobuf.CodedOutputStream
import com.obdanor.protocol.buf.PageConfigBuf
import java.io.ByteArrayOutputStream
import com.obdanor.arch.compose.JmComposeContainer
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.meltatix.application.ApplicationHolder
import com.meltatix.db.MmkvStore
import com.meltatix.login.LoginModelManager
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.app.JmAppProxy
import com.obdanor.app.PrivacyDialog
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * The home screen for a signed-in account (kept as the login keeps it), once the app's modules have
 * started (after the privacy consent; the workbench module puts the home tab on the bar): the workbench tab shows, asks the gateway for the
 * page's config, and builds the floors it names in its order, with a navigation tab for each
 * floor the user may hide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class JmNavHostActivityTest {

    private val apis = Collections.synchronizedList(ArrayList<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val query = ex.requestURI.rawQuery ?: ""
            val api = Regex("(?:^|&)api=([^&]+)").find(query)?.groupValues?.get(1) ?: ""
            ex.requestBody.readBytes()
            apis.add(api)
            // the page's config, then the finance floor's offer (a floor the user may hide gets its
            // tab once its data shows; the tool box's tools are its own)
            val data: Any = when (api) {
                "dsm.jm.app.mobile.page.config" -> JSONObject()
                    .put("expirationTime", 5).put("showRedPoint", false)
                    .put("pageModuleConfigList", JSONArray()
                        .put(module("open_center_bar_app", "常用工具"))
                        .put(module("funds_center_vc", "金融服务")))
                "dsm.finance.customerInterview.UserProductFacadeService.getProductDisplayInfo" -> JSONArray().put(JSONObject()
                    .put("pageConfigMap", JSONObject().put("mainCopy", "京东经营贷").put("firstText", "最高可借")
                        .put("fallbackCreditLimit", "200,000").put("firstUnit", "元").put("buttonLabel", "立即去借款")
                        .put("jumpUrlH5", "http://127.0.0.1/finance/loan")))
                "dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList" -> JSONObject().put("showRedPoint", false).put("bizNodeList", JSONArray())
                else -> JSONObject.NULL
            }
            val answer = JSONObject().put("code", 200).put("msg", "success").put("data", data).toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    private fun module(code: String, name: String) = JSONObject().put("resourceCode", code)
        .put("resourceName", name).put("display", 1).put("show", true).put("newFlag", false).put("preview", "")

    private fun texts(v: View, out: MutableList<String>) {
        if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    @After
    fun tearDown() {
        System.clearProperty("jm.api.host")
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        cache.removeUserInfo("shop_home")
        cache.reloadDefaultUser()
        LoginModelManager.getInstance().setLoginState(0)
        server.stop(0)
        // the page accepts the privacy policy when it opens; the next test is a fresh start of the app
        PrivacyDialog::class.java.getDeclaredField("accepted").apply { isAccessible = true }.set(null, null)
        MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY")
    }

    private fun startSignedIn(routing: Int, kept: () -> Unit = {}): JmNavHostActivity {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        JmAppProxy.mInstance.initStep2()
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(PinUserInfo().apply {
            setPin("shop_home"); setUserName("shop_home"); setBelongType("1"); setExtraCode("code-shop_home"); setRouting(routing)
        })
        cache.saveDefaultUser("shop_home", "", "1", "shop_home")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        // frames at a display's pace (as the start does), so that the looper settles between frames
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        kept()
        return Robolectric.buildActivity(JmNavHostActivity::class.java).setup().get()
    }

    @Test
    fun showsTheWorkbenchWithTheConfiguredFloors() {
        val activity = startSignedIn(2)
        var page: JmWorkFragment? = null
        val nav = ArrayList<String>()
        for (i in 0 until 60) {
            Thread.sleep(50) // the page config and the floors' data are fetched on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            page = activity.supportFragmentManager.fragments.filterIsInstance<JmWorkFragment>().firstOrNull()
            nav.clear()
            page?.view?.findViewById<View>(R.id.cw_recycler_nav)?.let { texts(it, nav) }
            if (nav.size == 2) break
        }
        assertNotNull(page)
        // the bar as the modules registered it holds one home tab: the older workbench is not beside it
        assertTrue(activity.supportFragmentManager.fragments.none { it is com.jd.jm.workbench.floor.view.JmWorkFragment })
        assertTrue(page!!.isVisible)
        assertTrue(apis.contains("dsm.jm.app.mobile.page.config"))
        val floors = page.requireView().findViewById<ViewGroup>(R.id.floorContainer)
        val ids = (0 until floors.childCount).map { floors.getChildAt(it).id }.filter { it != R.id.cw_recycler_nav }
        assertEquals(listOf(R.id.floor_work_toolbox, R.id.floor_financial_vc), ids)
        assertEquals(listOf("常用工具", "金融服务"), nav)

        // the tab row's floor-setting button opens the floor-setting page, over the floors kept for it
        assertEquals(listOf("open_center_bar_app", "funds_center_vc"),
            PageConfigRepository.getInstance().items!!.filter { it.settable() && it.serverShow }.map { it.code() })
        page.requireView().findViewById<View>(R.id.floorSettingButton).performClick()
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == JmComposeContainer::class.java.name }
        assertEquals(FloorSettingPage::class.java.name, opened.getStringExtra("KEY_FRAGMENT_CLAZZ"))
    }

    /** A tap on a floor's navigation tab selects that tab, once. */
    @Test
    fun tappingANavTabSelectsIt() {
        val activity = startSignedIn(2)
        fun tabs() = activity.supportFragmentManager.fragments.filterIsInstance<JmWorkFragment>().firstOrNull()?.view
            ?.findViewById<View>(R.id.cw_recycler_nav)?.findViewById<com.jd.jmworkstation.view.TabLayout>(R.id.tabLayout)
        for (i in 0 until 60) {
            if ((tabs()?.tabCount ?: 0) == 2) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        tabs()!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1, tabs()!!.selectedTabPosition)
    }

    /** A routing-1 account's one home tab is the older workbench, with the floors of its page config. */
    @Test
    fun showsTheOlderWorkbenchToARoutingOneAccount() {
        val bytes = ByteArrayOutputStream()
        CodedOutputStream.newInstance(bytes).apply {
            for ((code, name) in listOf("announcement_app" to "公告", "shop_plugin_app" to "常用应用")) {
                writeByteArray(2, ByteArrayOutputStream().also { m ->
                    CodedOutputStream.newInstance(m).apply { writeString(1, code); writeString(2, name); writeBool(3, true); flush() }
                }.toByteArray())
            }
            writeInt32(3, 1)
            flush()
        }
        val activity = startSignedIn(1) {
            PageConfigModel().saveCache(PageConfigBuf.PageConfigResp.parseFrom(bytes.toByteArray()), PageConfigModel.buildPageConfigReq(null))
        }
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<com.jd.jm.workbench.floor.view.JmWorkFragment>().firstOrNull()
        fun floors() = page()?.childFragmentManager?.fragments.orEmpty().map { it.javaClass.simpleName }
        for (i in 0 until 60) {
            if (floors().size >= 3) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        assertTrue(activity.supportFragmentManager.fragments.none { it is JmWorkFragment })
        assertEquals(listOf("WorkNoticeFloor", "WorkAppFloor", "WorkAddMoreFloor"), floors())
        assertEquals(listOf("announcement_app", "shop_plugin_app"),
            PageConfigRepository.getInstance().items!!.filter { it.settable() }.map { it.code() })
    }
}
