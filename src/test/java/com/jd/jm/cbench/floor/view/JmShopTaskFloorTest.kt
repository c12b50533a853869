package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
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
import org.junit.Assert.assertTrue
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The C-shop workbench's open-a-shop task floor (cbench JmShopTaskFloor), assembled as the floor
 * factory assembles it, for a signed-in account: the modules become pager pages with two step tabs,
 * the flagged module's tab selected; a shop with the "04" module gets the single card instead; a
 * failed answer empties the floor.
 */
@RunWith(RobolectricTestRunner::class)
class JmShopTaskFloorTest {

    @Volatile private var ids = listOf("01", "02")
    @Volatile private var code = 200
    private fun module(id: String, flag: Boolean) = JSONObject().put("moduleId", id).put("moduleName", "步骤$id")
        .put("moduleTitle", "待完成").put("moduleDesc", "完善店铺信息$id").put("moduleBtn", "去完成").put("moduleFlag", flag)
        .put("moduleIcon", "").put("api", "openShop").put("param", "{}").put("dialogTitle", "").put("dialogButton", "")
    private fun data() = JSONArray().apply { ids.forEachIndexed { i, id -> put(module(id, i == ids.size - 1)) } }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val answer = JSONObject().put("code", code).put("msg", "success").put("data", data()).toString().toByteArray()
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
    fun showsTheModulesAndTheirTabsThenTheSingleCardThenEmpties() {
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
        val floor = JmShopTaskFloor().assemble(
            FloorParam("shop_task_app", "开店任务", false, null, true, false).viewID(page.id)) as JmShopTaskFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        fun view(id: Int) = root.findViewById<View>(id)
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answer is fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { floor.currentUiState == 102 && view(R.id.bottom_layout).visibility == View.VISIBLE }
        assertEquals(102, floor.currentUiState)
        assertEquals(2, root.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        assertEquals("步骤01", text(R.id.primary_text))
        assertEquals("步骤02", text(R.id.secondary_text))
        assertTrue(view(R.id.secondary_text).isSelected)
        assertEquals(1, root.findViewById<ViewPager>(R.id.view_pager).currentItem)

        ids = listOf("04")
        floor.refresh()
        waitUntil { view(R.id.frame_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, view(R.id.card_view).visibility)
        assertEquals("完善店铺信息04", text(R.id.tv_perfect_shop))
        assertEquals("去完成", text(R.id.title_text))

        code = 500
        floor.refresh()
        waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
