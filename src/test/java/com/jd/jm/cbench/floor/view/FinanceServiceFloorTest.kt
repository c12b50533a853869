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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The C-shop workbench's finance service floor, assembled as the floor factory assembles it, for a
 * signed-in account: it shows the gateway's loan offer (title, credit limit and unit, the bubble cut
 * to 7 characters, the button to 4); an offer without its page link leaves the floor out on refresh.
 */
@RunWith(RobolectricTestRunner::class)
class FinanceServiceFloorTest {

    @Volatile private var link = "http://127.0.0.1/finance/loan"
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val config = JSONObject().put("mainCopy", "京东经营贷").put("firstText", "最高可借")
                .put("fallbackCreditLimit", "200,000").put("firstUnit", "元").put("subTitle", "日利率低至0.02%")
                .put("bubbleButton", "新客专享限时免息券").put("buttonLabel", "立即去借款").put("jumpUrlH5", link)
            val answer = JSONObject().put("code", 200).put("msg", "success")
                .put("data", JSONArray().put(JSONObject().put("pageConfigMap", config))).toString().toByteArray()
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
    fun showsTheOfferAndLeavesOutOneWithoutItsLink() {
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
        val floor = FinanceServiceFloor().assemble(
            FloorParam("finance_service_app", "金融服务", false, null, true, false).viewID(page.id)) as FinanceServiceFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the offer is fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { text(R.id.tv_credit_limit).isNotEmpty() }
        assertEquals("京东经营贷", text(R.id.tv_title))
        assertEquals("200,000", text(R.id.tv_credit_limit))
        assertEquals("元", text(R.id.tv_credit_limit_unit))
        assertEquals("新客专享限时免", text(R.id.tv_bubble))
        assertEquals("立即去借", text(R.id.tv_button))
        assertEquals(102, floor.currentUiState)

        link = ""
        floor.refresh()
        waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
        assertEquals(false, floor.getRealShow())
    }
}
