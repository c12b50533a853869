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
 * The C-shop workbench's new-merchant speed-up floor, assembled as the floor factory assembles it,
 * for a signed-in account: with no optimisation value it shows the days and merchants sped up with
 * their labels and units, the button's text and no gift icon (no bag link); an answer that is not to
 * be shown empties the floor.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantSpeedFloorTest {

    @Volatile private var show = true
    private fun data() = JSONObject().put("isShow", show).put("accelerateVenderNum", "1280").put("accelerateTotalDays", "15")
        .put("operateDesc", "去发布商品").put("accelerateStatus", 1).put("accelerateVenderNumUnit", "家")
        .put("stageReachDesc", "发布10件商品").put("stageReachUnit", "件").put("operateJumpUrl", "http://127.0.0.1/grow")
        .put("bagImageUrl", "http://127.0.0.1/bag.png").put("bagUrl", "").put("diffValue", " ").put("getBenefitVenderNum", "")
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
    fun showsTheSpeedUpFiguresThenEmptiesWhenNotShown() {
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
        val floor = MerchantSpeedFloor().assemble(
            FloorParam("merchant_speed_app", "新商加速", false, null, true, false).viewID(page.id)) as MerchantSpeedFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answer is fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { floor.currentUiState == 102 }
        assertEquals(102, floor.currentUiState)
        assertEquals("去发布商品", text(R.id.btn_finish))
        assertEquals("发布10件商品", text(R.id.tv_speed_target_value))
        assertEquals("件", text(R.id.label10))
        assertEquals("累计加速", text(R.id.label1))
        assertEquals("15", text(R.id.tv_speed_days_value))
        assertEquals("天", text(R.id.label2))
        assertEquals("加速商家", text(R.id.label5))
        assertEquals("1280", text(R.id.tv_speed_merchant_value))
        assertEquals("家", text(R.id.label6))
        assertEquals(View.GONE, root.findViewById<View>(R.id.icon).visibility)

        show = false
        floor.refresh()
        waitUntil { floor.currentUiState == 103 }
        assertEquals(103, floor.currentUiState)
    }
}
