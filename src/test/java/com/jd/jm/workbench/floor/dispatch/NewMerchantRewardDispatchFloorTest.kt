package com.jd.jm.workbench.floor.dispatch

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jd.jm.workbench.floor.view.newmerchant.NewMerchantReward6Floor
import com.jd.jm.workbench.floor.view.newmerchant.NewMerchantRewardFloor
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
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
 * The home page's new-merchant reward floor (merchant_red_packet_app), assembled as the floor factory
 * assembles it, for a signed-in account: the kept new-merchant version "5" puts the reward floor in it,
 * which shows the gateway's usable awards and the toggle of the lapsed one; a refresh whose version is
 * "6" swaps in the sixth version's floor and keeps that version; with no award left the floor leaves the
 * page.
 */
@RunWith(RobolectricTestRunner::class)
class NewMerchantRewardDispatchFloorTest {

    @Volatile private var version = "5"
    @Volatile private var noAwards = false
    private fun award(title: String, days: Int) = JSONObject().put("remainingDay", days).put("awardMainStatus", 1)
        .put("jmAppAwardMainStatus", 1).put("promptMessage", "去使用").put("awardPictureAddressUrl", "")
        .put("mainTitle", title).put("subTitle", "满100元可用").put("bonusType", 1).put("jumpUrl", "http://127.0.0.1/a")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val api = ex.requestURI.query.orEmpty()
            val data: Any = if (api.contains("getNewVenderVersion")) JSONObject().put("frontVersion", version)
            else if (noAwards) JSONObject().put("availableAwardList", JSONArray()).put("invalidAwardList", JSONArray())
            else JSONObject().put("availableAwardList", JSONArray().put(award("广告红包50元", 3)).put(award("流量券", 7)))
                .put("invalidAwardList", JSONArray().put(award("广告红包20元", 0)))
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
    fun showsTheKeptVersionsRewardsAndSwapsOnANewVersion() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("new_vender")
        // The view model factory keeps the first Application of the process (one per test here).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        WorkbenchMmkvCache.getInstance2().putString("WorkNewVenderVersionId", "5")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = NewMerchantRewardDispatchFloor().assemble(
            FloorParam("merchant_red_packet_app", "新商权益", false, null, true, false).viewID(page.id)) as NewMerchantRewardDispatchFloor
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answers come on worker threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        fun rewards() = floor.requireView().findViewById<RecyclerView?>(R.id.first_list)?.adapter?.itemCount ?: 0

        waitUntil { rewards() == 2 }
        assertTrue(floor.childFragmentManager.findFragmentByTag("5") is NewMerchantRewardFloor)
        assertEquals(2, rewards())
        assertTrue(floor.requireView().findViewById<TextView>(R.id.title_view).text.contains("继续使用权益"))
        assertEquals(View.VISIBLE, floor.requireView().findViewById<View>(R.id.content_layout).visibility)
        assertTrue(floor.getRealShow())

        version = "6"
        floor.refresh()
        waitUntil { floor.childFragmentManager.findFragmentByTag("6") != null && rewards() == 2 }
        assertTrue(floor.childFragmentManager.findFragmentByTag("6") is NewMerchantReward6Floor)
        assertEquals(null, floor.childFragmentManager.findFragmentByTag("5"))
        assertEquals(2, rewards())
        assertEquals("6", WorkbenchMmkvCache.getInstance2().getString("WorkNewVenderVersionId"))

        // nothing left to use: the reward floor, and with it the dispatch floor, leaves the page
        noAwards = true
        floor.refresh()
        waitUntil { !floor.getRealShow() }
        assertEquals(false, floor.getRealShow())
        assertEquals(View.GONE, floor.requireView().visibility)
    }
}
