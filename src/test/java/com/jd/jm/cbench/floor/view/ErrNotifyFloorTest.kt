package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import android.widget.ViewFlipper
import android.os.Bundle
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The C-shop workbench's notification strip (cbench ErrNotifyFloor), assembled as the floor factory
 * assembles it for the home page, for a signed-in account: one row per notification detail with its
 * text and its first button's label; an answer with no notifications hides the floor.
 */
@RunWith(RobolectricTestRunner::class)
class ErrNotifyFloorTest {

    @Volatile private var count = 2
    private fun data(): JSONArray {
        val items = JSONArray()
        for (i in 1..count) {
            val button = JSONObject().put("buttonName", "去处理$i").put("buttonUrl", "http://127.0.0.1/n$i").put("api", "")
                .put("param", "").put("executeType", "1").put("buttonCode", "b$i")
            items.put(JSONObject().put("instanceId", "I$i").put("finesseId", "F$i").put("inspireId", "S$i")
                .put("instanceDetail", JSONArray().put(JSONObject().put("bizId", "B$i").put("bizData", "d$i")
                    .put("operatingContent", "第${i}条经营提醒").put("iconUrl", "").put("buttonList", JSONArray().put(button)))))
        }
        return items
    }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val answer = JSONObject().put("code", 200).put("msg", "success").put("data", data()).toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    @After
    fun tearDown() {
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server.stop(0)
    }

    @Test
    fun showsOneRowPerNotificationAndHidesWithoutAny() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("shop_c")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = ErrNotifyFloor().apply {
            assemble(FloorParam("err_notify_app", "经营提醒", false, null, true, false).viewID(page.id))
            arguments = Bundle().apply { putString("from", "home") }
        }
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val flipper = floor.requireView().findViewById<ViewFlipper>(R.id.viewFlipper)
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answer is fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { flipper.childCount == 2 }
        assertEquals(2, flipper.childCount)
        fun row(i: Int, id: Int) = flipper.getChildAt(i).findViewById<TextView>(id).text.toString()
        assertEquals("第1条经营提醒", row(0, R.id.tvRedContext))
        assertEquals("去处理2", row(1, R.id.tvRedCheck))
        assertEquals(View.VISIBLE, floor.requireView().visibility)

        count = 0
        floor.refresh()
        waitUntil { floor.requireView().visibility == View.GONE }
        assertEquals(View.GONE, floor.requireView().visibility)
    }
}
