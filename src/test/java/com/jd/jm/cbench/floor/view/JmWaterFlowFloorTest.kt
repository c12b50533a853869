package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.util.Base64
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
import java.util.Collections

/**
 * The C-shop workbench's "open-a-shop help" floor, assembled as the floor factory assembles it, for
 * a signed-in account: it asks the gateway for position 21's first page, shows its ten cards under
 * its title, and at the bottom of the page (the host's onScrollAttached) asks for the next page,
 * appends the last two cards and shows that there are no more.
 */
@RunWith(RobolectricTestRunner::class)
class JmWaterFlowFloorTest {

    private val asked = Collections.synchronizedList(ArrayList<JSONObject>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = JSONObject(if (text.startsWith("{")) text
                else JSONObject(String(Base64.decode(text, Base64.URL_SAFE))).getString("body"))
            val position = body.getJSONObject("positionParam").getJSONArray("positionInfoList").getJSONObject(0)
            asked.add(position)
            val start = position.getJSONObject("pageParam").getInt("pageStart") * 10
            val cards = JSONArray()
            for (i in start + 1..minOf(start + 10, 12)) {
                cards.put(JSONObject().put("resourceId", "r$i").put("systemName", "京麦学堂")
                    .put("materialInfoVO", JSONObject().put("longTitle", "开店指南第${i}讲")))
            }
            val answer = JSONObject().put("code", 200).put("msg", "success")
                .put("data", JSONArray().put(JSONObject().put("positionId", "21").put("resourceVOList", cards)))
                .toString().toByteArray()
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
    fun showsThePositionsCardsAndPagesOnAtTheBottom() {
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
        val floor = JmWaterFlowFloor().assemble(
            FloorParam("openshop_help_app", "开店帮助", false, null, true, false).viewID(page.id)) as JmWaterFlowFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        fun waitFor(count: Int) {
            for (i in 0 until 200) {
                if (list.adapter?.itemCount == count) break
                Thread.sleep(50) // the page is fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitFor(10)
        assertEquals(10, list.adapter?.itemCount)
        assertEquals("开店帮助", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, list.visibility)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals("开店指南第1讲", list.getChildAt(0).findViewById<TextView>(R.id.text1).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.footer_frame_one).visibility)

        floor.onScrollAttached(null)
        waitFor(12)
        assertEquals(12, list.adapter?.itemCount)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.footer_frame_one).visibility)
        assertEquals(listOf("21", "21"), asked.map { it.getString("positionId") })
        assertEquals(listOf(0, 1), asked.map { it.getJSONObject("pageParam").getInt("pageStart") })
    }
}
