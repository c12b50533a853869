package com.melredor.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.arch.compose.ComposeDispatcherReset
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
import org.robolectric.shadows.ShadowChoreographer
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Account and security: the server's groups of account rows, a copyable value copied, and the
 * deregister row opening the deregister screen.
 */
@RunWith(RobolectricTestRunner::class)
class JmAccountSecurityComposeActivityTest {
    private var controller: ActivityController<JmAccountSecurityComposeActivity>? = null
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
                        .put(JSONObject().put("key", "账号").put("value", "security_user").put("copyable", true))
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
        ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        controller = Robolectric.buildActivity(JmAccountSecurityComposeActivity::class.java).setup()
        val page = controller!!.get()

        var root = show(page.findViewById<View>(android.R.id.content)!!)
        for (i in 0 until 100) {
            if ("security_user" in texts(root)) break
            Thread.sleep(50)
            root = show(page.findViewById<View>(android.R.id.content)!!)
        }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf(
            "账号与安全", "账号信息", "账号", "security_user", "138****0001", "账号绑定", "微信", "未绑定",
            "修改登录信息", "注销账号", "退出登录")))

        assertTrue(click(root, "复制"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("security_user", clipboard.primaryClip!!.getItemAt(0).text.toString())

        assertTrue(click(root, "注销账号"))
        assertEquals(JmDeregisterComposeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    private fun show(view: View): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // the list comes after the first frame: drawing measures and places its rows, as the next frame would
        val root = findRoot(view) ?: error("no compose root")
        root.view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.view.width, root.view.height, android.graphics.Bitmap.Config.ARGB_8888)))
        return root.semanticsOwner.unmergedRootSemanticsNode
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
