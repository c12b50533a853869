package com.melredor.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.login.db.PinUserCache
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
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
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The view-based account and security screen: the server's groups as list rows, a copyable value
 * copied by its row's button, and the deregister row opening the deregister screen.
 */
@RunWith(RobolectricTestRunner::class)
class JmAccountSecurityActivityTest {
    private var controller: ActivityController<JmAccountSecurityActivity>? = null
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        PinUserCache.getInstance5().setShowShopInfo(false)
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server?.stop(0)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun listsTheAccountRowsCopiesAValueAndOpensDeregister() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val groups = JSONArray()
                    .put(JSONObject().put("title", "账号信息").put("accountInfoBodyList", JSONArray()
                        .put(JSONObject().put("key", "账号").put("value", "security_user"))
                        .put(JSONObject().put("key", "手机号").put("value", "138****0001"))))
                    .put(JSONObject().put("title", "账号绑定").put("accountInfoBodyList", JSONArray()
                        .put(JSONObject().put("key", "微信").put("value", "未绑定").put("api", "bindWeChat"))))
                val answer = if (ex.requestURI.query.orEmpty().contains("getAccountInfo"))
                    JSONObject().put("code", 200).put("data", JSONObject().put("accountInfoGroupList", groups))
                else JSONObject().put("code", 200).put("data", JSONObject())
                val bytes = answer.toString().toByteArray()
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
        SignedInAccount.signIn("security_user")
        PinUserCache.getInstance5().setShowShopInfo(true)
        controller = Robolectric.buildActivity(JmAccountSecurityActivity::class.java).setup()
        val page = controller!!.get()
        val root = page.findViewById<View>(android.R.id.content)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, root.measuredHeight)
            if ("security_user" in texts(root)) break
            Thread.sleep(50)
        }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf(
            "账号信息", "账号", "security_user", "138****0001", "账号绑定", "微信", "未绑定", "修改登录信息", "注销账号", "退出登录")))

        val accountRow = rowOf(root, "security_user")!!
        val copy = accountRow.findViewById<TextView>(com.melredor.R.id.api_btn)
        assertEquals(View.VISIBLE, copy.visibility)
        copy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("security_user", clipboard.primaryClip!!.getItemAt(0).text.toString())

        page.findViewById<View>(com.melredor.R.id.account_security_deregister).performClick()
        assertEquals(JmDeregisterComposeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowOf(view: View, text: String): ViewGroup? {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is TextView && child.text.toString() == text) return view
                rowOf(child, text)?.let { return it }
            }
        }
        return null
    }
}
