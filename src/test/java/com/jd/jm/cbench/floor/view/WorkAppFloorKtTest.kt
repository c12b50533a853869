package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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
 * The C-shop home's plugin floor, assembled as the floor factory assembles it, for a signed-in
 * account: it shows the gateway's plugins that are on display (eleven of twelve) and the "more
 * apps" entry after them, two rows of five a page (two pages, two dots); turned to its second page,
 * a tap on "more apps" opens the plugin centre.
 */
@RunWith(RobolectricTestRunner::class)
class WorkAppFloorKtTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val nodes = JSONArray()
            for (i in 1..12) {
                nodes.put(JSONObject().put("id", "P_$i").put("name", "插件$i").put("type", 1)
                    .put("display", i != 5).put("expireStatus", 0).put("iconUrl", "").put("api", "").put("param", ""))
            }
            val answer = JSONObject().put("code", 200).put("msg", "success")
                .put("data", JSONObject().put("bizNodeList", nodes).put("showRedPoint", false)).toString().toByteArray()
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
    fun showsThePluginsOnDisplayInPagesAndOpensThePluginCentre() {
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
        val floor = WorkAppFloorKt().assemble(
            FloorParam("shop_plugin_app", "推广组件", false, null, true, false).viewID(page.id)) as WorkAppFloorKt
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val list = root.findViewById<RecyclerView>(R.id.app_recycler)
        fun layout() {
            page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            page.layout(0, 0, 1000, page.measuredHeight)
        }
        for (i in 0 until 200) {
            if (list.adapter?.itemCount == 12) break
            Thread.sleep(50) // the plugins are fetched on a worker thread; a scene kept earlier shows first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        layout()
        fun label(position: Int) =
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.label)?.text.toString()

        assertEquals(12, list.adapter?.itemCount)
        assertEquals("插件1", label(0))
        assertEquals("插件6", label(4))
        assertEquals(10, list.childCount)
        assertEquals(2, root.findViewById<android.view.ViewGroup>(R.id.indicator).childCount)
        assertEquals(View.GONE, root.findViewById<View>(R.id.view).visibility)

        list.scrollBy(1000, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("更多应用", label(11))
        list.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.jd.jm.cbench.activity.AppCenterActivity",
            shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
