package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jd.jm.router.Router
import com.jd.jm.workbench.floor.entity.FloorParam
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The gateway for the C-shop home floor tests: a local HTTP server that answers each DSM call by
 * its api name from [answers] and keeps the calls (api, unpacked body); [start] points the app at
 * it, signs an account in and resets the view model factory, [show] assembles a floor as the floor
 * factory does into an activity's page (id [pageId]) and [waitUntil] runs the main looper.
 */
class FloorTestGateway(private val answers: (String, String) -> Any?) {
    val calls = CopyOnWriteArrayList<Pair<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.split("&").first { it.startsWith("api=") }.substring(4)
            val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = try {
                JSONObject(String(Base64.getUrlDecoder().decode(raw.trim().trimEnd('=')))).optString("body")
            } catch (e: Exception) { raw }
            calls.add(api to body)
            val answer = JSONObject().put("code", 200).put("msg", "success")
                .put("data", answers(api, body)).toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
    }

    fun start() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("shop_c")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    fun stop() {
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server.stop(0)
    }

    fun <T : FloorBaseView<*>> show(floor: T, code: String, name: String, pageId: Int): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = if (pageId != 0) pageId else View.generateViewId() }
        activity.setContentView(page)
        @Suppress("UNCHECKED_CAST")
        val assembled = floor.assemble(FloorParam(code, name, false, null, true, false).viewID(page.id)) as T
        activity.supportFragmentManager.beginTransaction().replace(page.id, assembled).commitNow()
        return assembled
    }

    fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) break
            Thread.sleep(50) // the floors fetch on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
}
