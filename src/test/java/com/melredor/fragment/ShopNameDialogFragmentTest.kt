package com.melredor.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.melredor.activity.shopinfo.JmShopInfoActivity
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import org.json.JSONObject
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
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.file.Files
import java.time.Duration

/**
 * The shop info screen's 店铺名称 against the stand-in server (stubs/server/jm_server.py), with the account's
 * belongBizId as the server's base info hands it out (the shop's numeric id): the name dialog shows the server's
 * naming rule, a new name is submitted and the screen then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ShopNameDialogFragmentTest {
    private var controller: ActivityController<JmShopInfoActivity>? = null
    private var server: Process? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        System.clearProperty("jm.api.host")
        PinUserCache.getInstance5().clearDefaultUser()
        PinUserCache.getInstance5().removeUserInfo("shop_a")
        PinUserCache.getInstance5().reloadDefaultUser()
        server?.destroy()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theNameDialogShowsTheServersRuleAndItsNewNameReachesTheScreen() {
        val (http, tcp) = ServerSocket(0).use { a -> ServerSocket(0).use { b -> a.localPort to b.localPort } }
        val data = Files.createTempDirectory("jmdata").toFile()
        server = ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", "$http", "--tcp-port", "$tcp",
            "--data", data.path).redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        while (runCatching { Socket("127.0.0.1", http).close() }.isFailure) Thread.sleep(100)
        System.setProperty("jm.api.host", "http://127.0.0.1:$http/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        // the account as the login keeps it from the server's base info
        val base = (URL("http://127.0.0.1:$http/api?api=dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo")
            .openConnection() as HttpURLConnection).apply { setRequestProperty("Cookie", "pin=shop_a") }
        val bizId = JSONObject(base.inputStream.readBytes().decodeToString()).getJSONObject("data")
            .getJSONObject("userBelongInfo").getString("belongBizId")
        val user = PinUserInfo()
        user.setPin("shop_a")
        user.setUserName("shop_a")
        user.setBelongType("1")
        user.setBelongBizId(bizId)
        PinUserCache.getInstance5().saveUserInfo(user)
        PinUserCache.getInstance5().saveDefaultUser("shop_a", bizId, "1", "shop_a")

        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        JmShopInfoActivity.start(opener, false, false, false)
        controller = Robolectric.buildActivity(JmShopInfoActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
        val page = controller!!.get()
        val root = page.findViewById<View>(android.R.id.content)
        waitFor(root) { "shop_a旗舰店" in texts(root) }
        assertTrue(texts(root).toString(), bizId in texts(root))

        rowOf(root, "店铺名称")!!.performClick()
        waitFor(root) { page.supportFragmentManager.findFragmentByTag("ShopNameBottomSheetDialogFragment") != null }
        val sheet = (page.supportFragmentManager.findFragmentByTag("ShopNameBottomSheetDialogFragment") as ShopNameDialogFragment).requireView()
        waitFor(root) { sheet.findViewById<TextView>(com.melredor.R.id.amount_view).text.isNotEmpty() }
        assertEquals("自定义+旗舰店/专营店/专卖店", sheet.findViewById<TextView>(com.melredor.R.id.name_view).text.toString())

        sheet.findViewById<TextView>(com.melredor.R.id.et_shop_name).text = "好物小店"
        sheet.findViewById<View>(com.melredor.R.id.remark_view).performClick()
        waitFor(root) { "好物小店旗舰店" in texts(root) }
        assertTrue(texts(root).toString(), "好物小店旗舰店" in texts(root))
    }

    private fun waitFor(root: View, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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
