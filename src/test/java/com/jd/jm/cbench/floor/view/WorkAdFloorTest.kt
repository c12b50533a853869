package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
 * The C-shop workbench's banner floor (cbench WorkAdFloor), assembled as the floor factory assembles
 * it (isCBench), for a signed-in account: the ad position's resources become the banner's pages with
 * one dot each under it; a position without resources leaves the floor empty.
 */
@RunWith(RobolectricTestRunner::class)
class WorkAdFloorTest {

    @Volatile private var count = 3
    private fun data(): JSONArray {
        val resources = JSONArray()
        for (i in 1..count) {
            resources.put(JSONObject().put("resourceId", "r$i")
                .put("materialInfoVO", JSONObject().put("pictureVOList", JSONArray().put(JSONObject().put("imageUrl", "http://127.0.0.1/b$i.png"))))
                .put("protocolInfoVO", JSONObject().put("protocolId", "openWeb").put("protocolParam", "{\"url\":\"http://127.0.0.1/ad$i\"}")))
        }
        return JSONArray().put(JSONObject().put("positionId", "1077").put("resourceVOList", resources))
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
    fun showsOnePagePerResourceThenEmptiesWithoutResources() {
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
        val page = RelativeLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkAdFloor().apply {
            assemble(FloorParam("advert_space_app", "广告位", false, null, true, false).viewID(page.id))
            arguments = Bundle().apply { putBoolean("isCBench", true) }
        }
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val dots = floor.requireView().findViewById<LinearLayout>(R.id.banner_indicator)
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answer is fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { floor.currentUiState == 102 }
        assertEquals(102, floor.currentUiState)
        assertEquals(3, floor.banner.adapter.realCount)
        assertEquals(3, dots.childCount)

        count = 0
        floor.refresh()
        waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
