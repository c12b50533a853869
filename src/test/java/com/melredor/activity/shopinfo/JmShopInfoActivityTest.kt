package com.melredor.activity.shopinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.melredor.fragment.ShopNameDialogFragment
import com.melredor.fragment.ShopOfIntroductionFragment
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.jm.dd.DDAvatarInterface
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The shop info screen as the me page opens it (JmShopInfoActivity.start): the server's groups as
 * rows (a row with several values among them), a row's 复制 copying its value, the brief row opening its sheet, which refuses an
 * empty brief without a request and saves a written one.
 */
@RunWith(RobolectricTestRunner::class)
class JmShopInfoActivityTest {
    private var controller: ActivityController<JmShopInfoActivity>? = null
    private var server: HttpServer? = null
    private val apis = CopyOnWriteArrayList<String>()
    /** The request bodies the screen sends, unpacked, by api. */
    private val bodies = CopyOnWriteArrayList<Pair<String, String>>()
    /** The 店铺名称 row's param and the 店铺简介 row's value that the server answers. */
    @Volatile private var shopNameParam = "{\"totalUpdateTimes\":6,\"availableUpdateTimes\":5,\"invalid\":true,\"updateTemplateType\":\"1\"}"
    @Volatile private var brief = "暂无简介"

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val api = ex.requestURI.query.orEmpty().substringAfter("api=").substringBefore('&')
                apis.add(api)
                bodies.add(api to unpack(ex.requestBody.readBytes().decodeToString()))
                val data: Any = if (api.endsWith("getShopManagementInfo")) JSONObject().put("vc", false).put("data", JSONArray()
                    .put(JSONObject().put("itemList", JSONArray()
                        .put(JSONObject().put("code", "shopLogo").put("key", "店铺LOGO").put("value", "").put("modifiable", true))
                        .put(JSONObject().put("code", "shopName").put("key", "店铺名称").put("value", "小店旗舰店")
                            .put("modifiable", true).put("param", shopNameParam))
                        .put(JSONObject().put("code", "shopBrief").put("key", "店铺简介").put("value", brief).put("modifiable", true))
                        .put(JSONObject().put("code", "shopId").put("key", "店铺ID").put("value", "10086").put("copyable", true))))
                    .put(JSONObject().put("itemList", JSONArray()
                        .put(JSONObject().put("code", "mainCategory").put("key", "主营类目").put("values", JSONArray()
                            .put(JSONObject().put("value", "服饰内衣")).put(JSONObject().put("value", "鞋靴")))))))
                else JSONObject()
                val bytes = JSONObject().put("code", 200).put("data", data).toString().toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.write(bytes)
                ex.close()
            }
            start()
        }
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server!!.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("shop_user")
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server?.stop(0)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun showsTheShopRowsCopiesAValueAndSavesOnlyAWrittenBrief() {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        JmShopInfoActivity.start(opener, false, false, false)
        val intent = shadowOf(opener).nextStartedActivity
        controller = Robolectric.buildActivity(JmShopInfoActivity::class.java, intent).setup()
        val page = controller!!.get()
        val root = page.findViewById<View>(android.R.id.content)
        waitFor(root) { "服饰内衣" in texts(root) }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("店铺名称", "小店旗舰店", "店铺简介", "暂无简介", "主营类目", "服饰内衣", "鞋靴")))

        rowOf(root, "店铺ID")!!.findViewById<View>(com.melredor.R.id.me_tv_item_info_copy).performClick()
        val clipboard = page.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("10086", clipboard.primaryClip!!.getItemAt(0).text.toString())

        rowOf(root, "店铺简介")!!.performClick()
        idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("ShopOfIntroductionFragment") as ShopOfIntroductionFragment
        val sheetView = sheet.requireView()
        sheetView.findViewById<View>(com.melredor.R.id.intro_submit).performClick()
        idle()
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("请输入内容后提交"))
        assertFalse(apis.toString(), apis.any { it.endsWith("updateShopBrief") })

        sheetView.findViewById<TextView>(com.melredor.R.id.intro_edit_text).text = "好店"
        assertEquals("2/20", sheetView.findViewById<TextView>(com.melredor.R.id.intro_count).text.toString())
        sheetView.findViewById<View>(com.melredor.R.id.intro_submit).performClick()
        waitFor(root) { !sheet.isAdded }
        assertTrue(apis.toString(), apis.any { it.endsWith("updateShopBrief") })
        assertFalse(sheet.isAdded)
    }

    /**
     * The logo row opens the chat SDK's avatar picker that the router serves
     * (/DDModule/DDAvatarInterface); an album image is refused while the chat account is not online.
     */
    @Test
    fun theLogoRowOpensTheAvatarPickerWhoseImageNeedsTheChatOnline() {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        JmShopInfoActivity.start(opener, false, false, false)
        controller = Robolectric.buildActivity(JmShopInfoActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
        val page = controller!!.get()
        val root = page.findViewById<View>(android.R.id.content)
        waitFor(root) { "店铺LOGO" in texts(root) }
        assertTrue(page.service is DDAvatarInterface)

        rowOf(root, "店铺LOGO")!!.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertTrue(texts(sheet.window!!.decorView).containsAll(listOf("拍照", "从相册选择")))
        sheet.findViewById<View>(com.jd.sdk.imui.R.id.im_avatar_album).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val image = Uri.parse("content://media/external/images/media/7")
        shadowOf(page.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        idle()
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("当前账号不在线，请稍后再试"))
    }

    /** A 店铺名称 row whose param leaves out some of its keys still lists the shop's rows. */
    @Test
    fun aShopNameParamWithoutSomeKeysStillShowsTheRows() {
        shopNameParam = "{\"totalUpdateTimes\":6,\"availableUpdateTimes\":5}"
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        JmShopInfoActivity.start(opener, false, false, false)
        controller = Robolectric.buildActivity(JmShopInfoActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
        val root = controller!!.get().findViewById<View>(android.R.id.content)
        waitFor(root) { "服饰内衣" in texts(root) }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("店铺名称", "小店旗舰店", "店铺ID", "10086", "服饰内衣")))
    }

    /** With no suffix from the naming rule, the new name is sent as typed, with no "null" added. */
    @Test
    fun aNameWithoutASuffixIsSentAsTyped() {
        // the account as the login keeps it, with the shop's numeric id that the naming rule asks with
        val user = PinUserInfo()
        user.setPin("shop_user")
        user.setUserName("shop_user")
        user.setBelongType("1")
        user.setBelongBizId("10086")
        PinUserCache.getInstance5().saveUserInfo(user)
        PinUserCache.getInstance5().saveDefaultUser("shop_user", "10086", "1", "shop_user")
        try {
            val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            JmShopInfoActivity.start(opener, false, false, false)
            controller = Robolectric.buildActivity(JmShopInfoActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
            val page = controller!!.get()
            val root = page.findViewById<View>(android.R.id.content)
            waitFor(root) { "小店旗舰店" in texts(root) }
            rowOf(root, "店铺名称")!!.performClick()
            waitFor(root) { apis.any { it.endsWith("getShopNamedRule") } }
            idle()
            val sheet = (page.supportFragmentManager.findFragmentByTag("ShopNameBottomSheetDialogFragment") as ShopNameDialogFragment).requireView()
            sheet.findViewById<TextView>(com.melredor.R.id.et_shop_name).text = "好物小店"
            sheet.findViewById<View>(com.melredor.R.id.remark_view).performClick()
            waitFor(root) { apis.any { it.endsWith("updateShopName") } }
            val sent = JSONObject(bodies.last { it.first.endsWith("updateShopName") }.second).getJSONObject("shopNamedUpdateParam")
            assertEquals(sent.toString(), "好物小店", sent.getString("shopName"))
        } finally {
            PinUserCache.getInstance5().clearDefaultUser()
            PinUserCache.getInstance5().removeUserInfo("shop_user")
            PinUserCache.getInstance5().reloadDefaultUser()
        }
    }

    /** A brief being edited stays as written when the screen is left and shown again. */
    @Test
    fun anEditedBriefSurvivesLeavingAndComingBack() {
        brief = "老店简介"
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        JmShopInfoActivity.start(opener, false, false, false)
        controller = Robolectric.buildActivity(JmShopInfoActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
        val page = controller!!.get()
        val root = page.findViewById<View>(android.R.id.content)
        waitFor(root) { "老店简介" in texts(root) }
        rowOf(root, "店铺简介")!!.performClick()
        idle()
        val edit = (page.supportFragmentManager.findFragmentByTag("ShopOfIntroductionFragment") as ShopOfIntroductionFragment)
            .requireView().findViewById<TextView>(com.melredor.R.id.intro_edit_text)
        assertEquals("老店简介", edit.text.toString())
        edit.text = "新的简介"
        controller!!.pause().stop().restart().start().resume()
        idle()
        assertEquals("新的简介", edit.text.toString())
    }

    /** The request body as sent: plain JSON, or the crypto stand-in's Base64 of {"body": "<json>"}. */
    private fun unpack(raw: String): String =
        runCatching { JSONObject(String(java.util.Base64.getUrlDecoder().decode(raw.trim()))).getString("body") }.getOrDefault(raw)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(root: View, done: () -> Boolean) {
        for (i in 0 until 100) {
            idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, root.measuredHeight)
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list row (a child of a RecyclerView) that shows [text]. */
    private fun rowOf(view: View, text: String): View? {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                rowOf(child, text)?.let { return it }
                if (view is androidx.recyclerview.widget.RecyclerView && text in texts(child)) return child
            }
        }
        return null
    }
}
