package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The C-shop workbench's to-do task floor (cbench JmTaskFloor), assembled as the floor factory
 * assembles it, for a signed-in account: the pending count is capped at "99+", each task card shows
 * its urgency and its deadline (time left, or expired); an answer with nothing pending empties the floor.
 */
@RunWith(RobolectricTestRunner::class)
class JmCTaskFloorTest {

    @Volatile private var pending = 120
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val now = System.currentTimeMillis() / 1000
            fun task(id: String, title: String, importance: String, deadLine: Long) = JSONObject()
                .put("taskId", id).put("taskTitle", title).put("createTime", "2026-12-01 10:00")
                .put("updateTime", "2026-12-12 09:30").put("statusText", "待处理").put("stage", 2).put("status", 0)
                .put("mutualLinkId", "jmTaskDetail").put("appParam", "{}").put("needHandle", true)
                .put("currentNodeId", "N2").put("currentNodeName", "审核").put("taskImportance", importance)
                .put("deadLine", deadLine.toString()).put("serverTime", now.toString()).put("nodes", JSONArray())
            val data = JSONObject().put("pendingTotalCount", pending).put("mutualLinkId", "jmTaskList").put("appParam", "{}")
                .put("itemVOS", JSONArray().put(task("T1", "上架新品", "0", now + 86400)).put(task("T2", "处理售后单", "1", now - 60)))
            val answer = JSONObject().put("code", 200).put("msg", "success").put("data", data).toString().toByteArray()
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
    fun showsTheCountAndTaskCardsThenEmptiesWithNothingPending() {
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
        val floor = JmTaskFloor().assemble(
            FloorParam("shop_todo_task_app", "待办任务", false, null, true, false).viewID(page.id)) as JmTaskFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val pager = root.findViewById<ViewPager>(R.id.view_pager)
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the tasks are fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { floor.currentUiState == 102 }
        assertEquals(102, floor.currentUiState)
        assertEquals("99+", root.findViewById<TextView>(R.id.text_view).text.toString())
        assertEquals(2, pager.adapter!!.count)
        fun card(i: Int) = pager.findViewWithTag<View>(i)
        assertEquals("上架新品", card(0).findViewById<TextView>(R.id.tv_title).text.toString())
        val first = card(0).findViewById<TextView>(R.id.tv_subtitle).text.toString()
        assertTrue(first, first.startsWith("非常紧急 · ") && first.endsWith("后截止"))
        assertEquals("紧急 · 已过期", card(1).findViewById<TextView>(R.id.tv_subtitle).text.toString())

        pending = 0
        floor.refresh()
        waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
