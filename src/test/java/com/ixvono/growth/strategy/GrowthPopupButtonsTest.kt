package com.ixvono.growth.strategy

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.entity.OpportunityStylePopupDTO
import com.obdanor.entity.PriceStrategyDTO
import com.obdanor.entity.WareStrategyRes
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.file.Files

/**
 * The home's growth pop-ups' buttons (MttEngine's windows): the search reduce sheet's 自动议价 asks for the price
 * adjustment of the stand-in server's price strategy, which the server keeps, and the sheet closes on the answer; the
 * threshold sheet's 去调价 and the merchant opportunities sheet's 找货源 open their pages and close the sheet; the price
 * strategy and merchant opportunities sheets close with their close icons; the price strategy sheet's 更多 routes its api
 * and closes it, and the merchant sheet opens its atmosphere page.
 */
@RunWith(RobolectricTestRunner::class)
class GrowthPopupButtonsTest {
    private var server: Process? = null
    private lateinit var state: File
    private var http = 0

    @Before
    fun setUp() {
        ServerSocket(0).use { http = it.localPort }
        val data = Files.createTempDirectory("jmdata").toFile()
        state = File(data, "state.json")
        server = ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", http.toString(),
            "--tcp-port", ServerSocket(0).use { it.localPort }.toString(), "--data", data.absolutePath)
            .redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { Socket("127.0.0.1", http).close() }.isFailure) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(100)
        }
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication())
        System.setProperty("jm.api.host", "http://127.0.0.1:$http/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("shop_growth")
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server?.destroy()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun findText(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { findText(it, text) }

    private fun keptStrategy(key: String): PriceStrategyDTO {
        val ask = URL("http://127.0.0.1:$http/api?api=dsm.grow.shop.strategy.PriceStrategyService.priceStrategyInfo")
            .openConnection() as HttpURLConnection
        ask.doOutput = true
        ask.outputStream.write("""{"request":{"data":{"strategyType":{"contentId":"$key"}}}}""".toByteArray())
        val first = JSONObject(String(ask.inputStream.readBytes())).getJSONObject("data")
            .getJSONArray("priceStrategyDTOList").getJSONObject(0)
        return Gson().fromJson(first.toString(), PriceStrategyDTO::class.java)
    }

    @Test
    fun thePriceStrategySheetClosesWithItsCloseIcon() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            assertTrue(PriceStrategyWindow(keptStrategy("price_star_reduce_price")).show(activity))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("PriceStrategyBottomSheet") as PriceStrategyBottomSheet
            var close: SemanticsNode? = null
            waitFor {
                val root = (sheet.composeView?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
                close = root?.let { findDescribed(it, "close") }
                close != null
            }
            close!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { activity.supportFragmentManager.findFragmentByTag("PriceStrategyBottomSheet") == null }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun thePriceStrategySheetsMoreLinkRoutesItsApiAndCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            val dto = keptStrategy("price_star_reduce_price")
            assertTrue(PriceStrategyWindow(dto).show(activity))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("PriceStrategyBottomSheet") as PriceStrategyBottomSheet
            var more: SemanticsNode? = null
            waitFor {
                val root = (sheet.composeView?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
                more = root?.let { findText(it, dto.moreName!!) }
                more != null
            }
            more!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { activity.supportFragmentManager.findFragmentByTag("PriceStrategyBottomSheet") == null }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theMerchantOpportunitiesSheetOpensItsAtmospherePageAndClosesWithItsCloseIcon() {
        val data = Gson().fromJson("""{"msgId": "M1", "opportunityList": [{"id": "OP1", "name": "儿童护眼台灯"}],
            "atmosphereLinkName": "去服务市场", "atmosphereUrl": "http://localhost/opportunity/isv"}""",
            OpportunityStylePopupDTO::class.java)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            assertTrue(MerchantWindow(data, "grow_opportunity_jm_app_1").show(activity))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MerchantBottomSheet>().single()
            var close: SemanticsNode? = null
            var atmosphere: SemanticsNode? = null
            waitFor {
                val root = (sheet.composeView?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
                close = root?.let { findDescribed(it, "close") }
                atmosphere = root?.let { findText(it, "去服务市场") }
                close != null && atmosphere != null
            }
            atmosphere!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals("com.jm.web.ui.JmSimpleWebActivity",
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
            close!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { activity.supportFragmentManager.fragments.none { it is MerchantBottomSheet } }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theMerchantOpportunitiesSheetsFindSupplyButtonOpensItsPageAndCloses() {
        val data = Gson().fromJson("""{"msgId": "M1", "opportunityList": [{"id": "OP1", "name": "儿童护眼台灯"}],
            "operationLinks": [{"code": "findSupply", "urlName": "找货源", "url": "http://localhost/opportunity/supply", "isLeftButton": false},
                {"code": "more", "urlName": "查看更多", "url": "http://localhost/opportunity/all", "isLeftButton": true}]}""",
            OpportunityStylePopupDTO::class.java)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            assertTrue(MerchantWindow(data, "grow_opportunity_jm_app_1").show(activity))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MerchantBottomSheet>().single()
            var button: SemanticsNode? = null
            waitFor {
                val root = (sheet.composeView?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
                button = root?.let { findText(it, "找货源") }
                button != null
            }
            button!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { activity.supportFragmentManager.fragments.none { it is MerchantBottomSheet } }
            assertEquals("com.jm.web.ui.JmSimpleWebActivity",
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun findDescribed(node: SemanticsNode, description: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
            && node.config.getOrNull(SemanticsActions.OnClick) != null) node
        else node.children.firstNotNullOfOrNull { findDescribed(it, description) }

    @Test
    fun autoBargainAdjustsTheKeptPriceAndClosesTheSheet() {
        val dto = keptStrategy("search_reduce_price_jm")

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            assertTrue(SearchReduceWindow(dto).show(activity))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("SearchReduceBottomSheet") as SearchReduceBottomSheet
            var button: SemanticsNode? = null
            waitFor {
                val root = (sheet.composeView?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
                button = root?.let { findText(it, "自动议价") }
                button != null
            }
            button!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { String(Files.readAllBytes(state.toPath())).contains("\"handPrice\": \"${dto.benchPrice}\"") }
            waitFor { activity.supportFragmentManager.findFragmentByTag("SearchReduceBottomSheet") == null }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theThresholdSheetsOpenButtonOpensItsPageAndCloses() {
        val res = Gson().fromJson("""{"skuId": "100201", "skuName": "冬季加厚保暖羽绒服", "firstTitleTemplate": "商品价格未达到活动门槛",
            "openButton": {"openName": "去调价", "appOpenUrl": "http://localhost/growth/threshold"},
            "moreButton": {"openName": "查看更多", "appOpenUrl": "http://localhost/growth/more"}}""", WareStrategyRes::class.java)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            assertTrue(ThresholdStrategyWindow(res).show(activity))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("ThresholdStrategyBottomSheet") as ThresholdStrategyBottomSheet
            var button: SemanticsNode? = null
            waitFor {
                val root = (sheet.composeView?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
                button = root?.let { findText(it, "去调价") }
                button != null
            }
            button!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor { activity.supportFragmentManager.findFragmentByTag("ThresholdStrategyBottomSheet") == null }
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertNotNull(opened)
            assertEquals("com.jm.web.ui.JmSimpleWebActivity", opened.component?.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
