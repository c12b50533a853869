package com.ixvono.engine

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ixvono.growth.strategy.RewardBottomSheet
import com.ixvono.growth.strategy.RewardWindow
import com.jd.jm.router.Router
import com.jd.jmworkstation.activity.JmNavHostActivity
import com.meltatix.application.ApplicationHolder
import com.meltatix.db.MmkvStore
import com.meltatix.login.LoginModelManager
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.app.JmAppProxy
import com.obdanor.app.PrivacyDialog
import com.obdanor.entity.AwardItem
import com.obdanor.entity.RewardResp
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Base64
import java.util.Collections

/**
 * The signed-in home's growth pop-up: the home asks for its pop-up (findWindow), the answer names the
 * recharge reward (ad_recharge_award), the home asks the account's awards and hands them to the window
 * service at /IxvoNo/MttEngine, whose reward window shows its sheet with the first award; the award's
 * button opens its page and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class MttEngineHomePopupTest {

    private val calls = Collections.synchronizedList(ArrayList<Pair<String, String>>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = Regex("(?:^|&)api=([^&]+)").find(ex.requestURI.rawQuery ?: "")?.groupValues?.get(1) ?: ""
            val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = try {
                JSONObject(String(Base64.getUrlDecoder().decode(raw.trim().trimEnd('=')))).optString("body")
            } catch (e: Exception) { raw }
            calls.add(api to body)
            val data: Any = when (api) {
                "dsm.shop.center.inspireReferralFacade.findWindow" -> JSONObject()
                    .put("instanceId", "W1").put("finesseId", "WF1").put("inspireId", "WI1")
                    .put("templateKey", "window_component").put("supportClose", true)
                    .put("instanceDetail", JSONArray().put(JSONObject().put("componentCode", "ad_recharge_award")))
                "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList" -> JSONObject().put("availableAwardList", JSONArray()
                    .put(award("新商广告红包 50元", "去使用", "http://127.0.0.1/award/1"))
                    .put(award("流量券 1000次曝光", "去领取", "http://127.0.0.1/award/2")))
                else -> JSONObject.NULL
            }
            val answer = JSONObject().put("code", 200).put("msg", "success").put("data", data).toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    private fun award(title: String, prompt: String, url: String) = JSONObject().put("mainTitle", title)
        .put("subTitle", "满100元可用").put("promptMessage", prompt).put("jumpUrl", url)
        .put("awardMainStatus", 1).put("jmAppAwardMainStatus", 1).put("bonusType", 1)

    @After
    fun tearDown() {
        System.clearProperty("jm.api.host")
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        cache.removeUserInfo("shop_pop")
        cache.reloadDefaultUser()
        LoginModelManager.getInstance().setLoginState(0)
        server.stop(0)
        PrivacyDialog::class.java.getDeclaredField("accepted").apply { isAccessible = true }.set(null, null)
        MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY")
    }

    @Test
    fun theHomeShowsTheRewardPopUpThroughTheWindowService() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        JmAppProxy.mInstance.initStep2()
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(PinUserInfo().apply {
            setPin("shop_pop"); setUserName("shop_pop"); setBelongType("1"); setExtraCode("code-shop_pop")
        })
        cache.saveDefaultUser("shop_pop", "", "1", "shop_pop")
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        assertTrue(Router.getServiceByUri(com.obdanor.router.service.WindowService::class.java, "/IxvoNo/MttEngine") is MttEngine)

        val activity = Robolectric.buildActivity(JmNavHostActivity::class.java).setup().get()
        var sheet: RewardBottomSheet? = null
        for (i in 0 until 80) {
            Thread.sleep(50) // the pop-up's requests go out on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            sheet = activity.supportFragmentManager.findFragmentByTag("RewardWindow") as? RewardBottomSheet
            if (sheet?.composeView != null) break
        }
        val shown = sheet ?: error("no reward sheet; calls: ${calls.map { it.first }}")
        // the recharge reward asks the awards of its business type (6)
        val asked = JSONObject(calls.first { it.first == "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList" }.second)
        assertEquals(6, asked.getJSONObject("param").getJSONArray("awardBusinessTypeList").getInt(0))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = findRoot(shown.composeView!!)!!.semanticsOwner.unmergedRootSemanticsNode
        // only the first award shows
        assertTrue(texts(root).toString(), "去使用" in texts(root))
        assertFalse("去领取" in texts(root))

        assertTrue(click(root, "去使用"))
        for (i in 0 until 20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (activity.supportFragmentManager.findFragmentByTag("RewardWindow") == null) break
        }
        assertNull(activity.supportFragmentManager.findFragmentByTag("RewardWindow"))
    }

    @Test
    fun aRewardWindowShowsOnceWhileItsSheetIsUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val resp = RewardResp(listOf(AwardItem("新商广告红包 50元", "满100元可用", "去使用", "", 1, 1, 1)))
        assertTrue(RewardWindow(resp, "ad_red_common").show(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(RewardWindow(resp, "ad_red_common").show(activity))
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        return true
    }
}
