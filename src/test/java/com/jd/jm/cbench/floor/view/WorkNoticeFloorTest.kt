package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The C-shop workbench's notice floor, assembled as the floor factory assembles it, for a signed-in
 * account: it flips the gateway's notices (a notice without a channel shows no tag), counts them on
 * its "more" entry, which opens the full list; a refresh that finds no notices leaves the floor empty.
 */
@RunWith(RobolectricTestRunner::class)
class WorkNoticeFloorTest {

    @Volatile private var notices = JSONArray()
        .put(JSONObject().put("id", "N1").put("title", "春节物流安排").put("channelName", "平台公告").put("url", "http://127.0.0.1/n1"))
        .put(JSONObject().put("id", "N2").put("title", "评分规则更新").put("url", "http://127.0.0.1/n2"))
        .put(JSONObject().put("id", "N3").put("title", "新商扶持计划").put("channelName", "活动").put("url", "http://127.0.0.1/n3"))
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val answer = JSONObject().put("code", 200).put("msg", "success")
                .put("data", JSONObject().put("list", notices).put("more", "1")).toString().toByteArray()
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
    fun flipsTheNoticesAndOpensTheListThenEmptiesWithoutNotices() {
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
        val floor = WorkNoticeFloor().assemble(
            FloorParam("announcement_app", "公告", false, null, true, false).viewID(page.id)) as WorkNoticeFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val flipper = root.findViewById<ViewFlipper>(R.id.viewFlipper)
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the notices are fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { flipper.childCount == 3 }
        assertEquals(3, flipper.childCount)
        assertEquals("全部3条", root.findViewById<TextView>(R.id.tv_more_info).text.toString())
        fun item(i: Int, id: Int) = flipper.getChildAt(i).findViewById<TextView>(id)
        assertEquals("春节物流安排", item(0, R.id.tv_todo_title2).text.toString())
        assertEquals("平台公告", item(0, R.id.tv_notice_tag).text.toString())
        assertEquals(View.GONE, item(1, R.id.tv_notice_tag).visibility)
        assertEquals(102, floor.currentUiState)

        root.findViewById<View>(R.id.ll_more_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(floor.childFragmentManager.findFragmentByTag("MoreNoticeDialog"))

        notices = JSONArray()
        floor.refresh()
        waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
