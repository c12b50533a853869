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
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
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
 * The C-shop workbench's funds floor (cbench FinanceCenterFloor), assembled as the floor factory
 * assembles it, for a signed-in account: the wallet's total, balance and frozen amounts with their
 * currency, the loan card (title, limit, struck line rate, year rate, bubble, button), and the eye
 * that masks the amounts.
 */
@RunWith(RobolectricTestRunner::class)
class FinanceCenterFloorTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.split("&").first { it.startsWith("api=") }.substring(4)
            val data = if (api.endsWith("getWalletBalanceData")) {
                JSONObject().put("needAuth", false).put("walletTotalBalance", "9800.50").put("walletBalance", "8600.5")
                    .put("walletUnavailableBalance", "1200").put("currency", "CNY")
            } else {
                JSONObject().put("mainTitle", "京东经营贷").put("quota", "200,000").put("subTitle", "年化利率低至")
                    .put("yearRate", "7").put("lineRate", "10").put("bubbleBenefit", "新客专享").put("buttonText", "去借款")
                    .put("openStatus", 1).put("quotaStatus", "NORMAL").put("h5JumpUrl", "http://127.0.0.1/loan")
            }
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
    fun showsTheWalletAndTheLoanAndMasksTheAmounts() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("shop_c")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)

        WorkbenchMmkvCache.getInstance2().putBoolean("KEY_FLOOR_FINANCE_EYE", true) // amounts shown

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = FinanceCenterFloor().assemble(
            FloorParam("funds_center_app", "资金中心", false, null, true, false).viewID(page.id)) as FinanceCenterFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        for (i in 0 until 200) {
            if (text(R.id.bt_loan).isNotEmpty()) break
            Thread.sleep(50) // the wallet and the loan are fetched on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }

        assertEquals("资金中心", text(R.id.tv_header_title))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.cl_money_new).visibility)
        assertEquals("￥9800.50", text(R.id.tv_total_value_new))
        assertEquals("￥8600.50", text(R.id.tv_balance_value_new))
        assertEquals("￥1200.00", text(R.id.tv_unavailable_value_new))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.loan_bg).visibility)
        assertEquals("200,000", text(R.id.tv_quota))
        assertEquals("10%", text(R.id.tv_line_rate))
        assertEquals("年化利率低至 7%", text(R.id.tv_sub_title))
        assertEquals("新客专享", text(R.id.tv_rate_badge))
        assertEquals("去借款", text(R.id.bt_loan))

        root.findViewById<View>(R.id.iv_eye_new).performClick()
        assertEquals("******", text(R.id.tv_total_value_new))
        assertEquals("******", text(R.id.tv_balance_value_new))
    }
}
