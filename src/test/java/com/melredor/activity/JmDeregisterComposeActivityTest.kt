package com.melredor.activity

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
import com.melredor.model.JmDeregisterViewModel
import com.obdanor.arch.compose.ComposeDispatcherReset
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The deregister screen: the note and the JD account's button (the web page while the remote switch
 * is on, as it is by default); a close that the server refuses opens the failure page with its reason.
 */
@RunWith(RobolectricTestRunner::class)
class JmDeregisterComposeActivityTest {
    private var controller: ActivityController<JmDeregisterComposeActivity>? = null
    private var server: HttpServer? = null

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
    fun showsTheNoteAndARefusedCloseOpensTheFailurePage() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val query = ex.requestURI.query.orEmpty()
                val answer = if (query.contains("accountClose")) {
                    if (query.contains("AccountCloseDisplay")) JSONObject().put("code", 200).put("data", JSONObject().put("displayJDAccountClose", true))
                    else JSONObject().put("code", 10001).put("msg", "账号下仍有未关闭的店铺")
                } else JSONObject().put("code", 200).put("data", JSONObject())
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
        SignedInAccount.signIn("deregister_user")
        ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        controller = Robolectric.buildActivity(JmDeregisterComposeActivity::class.java).setup()
        val page = controller!!.get()

        val root = show(page.findViewById(android.R.id.content))
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("注销账号", "注销京东账号")))
        assertTrue(texts(root).any { it.startsWith("注销账号后") })
        assertTrue(click(root, "注销京东账号"))
        val web = shadowOf(page).nextStartedActivity
        assertNotNull(web)
        assertTrue(web.extras.toString(), web.extras!!.keySet().any { web.extras!!.get(it).toString().contains("account.example/todo/cancel") })

        ViewModelProvider(page)[JmDeregisterViewModel::class.java].doDeregister(page)
        var fail = shadowOf(page).nextStartedActivity
        for (i in 0 until 100) {
            if (fail != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            fail = shadowOf(page).nextStartedActivity
        }
        assertEquals(JmDeregisterFailComposeActivity::class.java.name, fail!!.component!!.className)
        assertEquals("账号下仍有未关闭的店铺", fail.getStringExtra(JmDeregisterFailComposeActivity.DeregisterFailReason))
    }

    private fun show(view: View): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        return (findRoot(view) ?: error("no compose root")).semanticsOwner.unmergedRootSemanticsNode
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
