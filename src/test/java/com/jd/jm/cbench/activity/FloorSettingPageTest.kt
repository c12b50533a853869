package com.jd.jm.cbench.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import com.jd.jm.cbench.floor.view.JmToolBoxFloor
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jd.jm.workbench.floor.model.PageConfigRepository
import com.jd.jmworkstation.ComposeClock
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.arch.compose.JmComposeContainer
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.sun.net.httpserver.HttpServer
import floor.FloorItem
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The floor-setting page as the home's floor-setting button opens it: the home's floors (as the home
 * keeps them in PageConfigRepository) are listed, shown ones by name and hidden ones below; a shown
 * floor tapped moves down, and 保存 sends every floor's show flag. A refused save keeps the page open
 * with the gateway's message; an accepted one closes it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class FloorSettingPageTest {
    private val saves = CopyOnWriteArrayList<JSONObject>()
    private val remindCalls = CopyOnWriteArrayList<String>()
    @Volatile private var refuse = true

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val query = ex.requestURI.query.orEmpty()
            val body = String(ex.requestBody.readBytes())
            val answer = when {
                query.contains("updatePageModuleDisplay") -> {
                    saves.add(JSONObject(body))
                    if (refuse) JSONObject().put("code", 200).put("msg", "楼层配置繁忙").put("data", false)
                    else JSONObject().put("code", 200).put("msg", "success").put("data", true)
                }
                query.contains("updateRedPoint") -> {
                    remindCalls.add(body)
                    JSONObject().put("code", 200).put("msg", "success").put("data", true)
                }
                else -> JSONObject().put("code", 404).put("msg", "unknown")
            }.toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    @After
    fun tearDown() {
        PageConfigRepository.getInstance().destroy()
        PinUserCache.getInstance().clearDefaultUser()
        PinUserCache.getInstance().removeUserInfo("floor_user")
        PinUserCache.getInstance().reloadDefaultUser()
        SignedInAccount.signOut()
        System.clearProperty("jm.api.host")
        server.stop(0)
    }

    private fun floor(code: String, name: String, show: Boolean): FloorItem =
        JmToolBoxFloor().assemble(FloorParam(code, name, true, "", show, false))

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 80) {
            Thread.sleep(50) // the calls run on IO threads
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) return
        }
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun texts(view: View) =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun click(view: View, text: String) {
        val node = nodes(view).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        fun find(v: View): TextView? = v as? TextView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return (toast.view?.let { find(it)?.text } ?: ShadowToast.getTextOfLatestToast())?.toString()
    }

    @Test
    fun listsTheHomesFloorsAndSavesAHiddenOne() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("floor_user")
        PinUserCache.getInstance().saveUserInfo(PinUserInfo().apply {
            setPin("floor_user"); setUserName("floor_user"); setBelongType("1"); setBelongBizId("B100")
        })
        PinUserCache.getInstance().saveDefaultUser("floor_user", "B100", "1", "floor_user")
        PageConfigRepository.getInstance().items = CopyOnWriteArrayList(listOf(
            floor("shop_todo_task_app", "待办", true),
            floor("funds_center_vc", "金融服务", true),
            floor("openshop_help_app", "开店帮助", false)))

        ComposeClock.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        JmComposeContainer.openPage(app, "com.jd.jm.cbench.activity.FloorSettingPage", null)
        val activity = Robolectric.buildActivity(JmComposeContainer::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = { activity.supportFragmentManager.findFragmentByTag("JmComposeContainer")!!.requireView() }
        idle { "待办" in texts(page()) && remindCalls.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(page())
        assertTrue(shown.toString(), shown.containsAll(listOf("楼层管理", "首页楼层", "待办", "金融服务", "其他可选")))
        // the hidden floor is not among the home's names, and nothing is changed yet
        assertFalse("开店帮助" in shown)
        assertFalse("保存" in shown)

        click(page(), "金融服务")
        idle { "保存" in texts(page()) }
        assertFalse("金融服务" in texts(page()))

        // refused: the gateway's message, the page stays
        click(page(), "保存")
        idle { saves.size == 1 && toastText() == "楼层配置繁忙" }
        assertEquals("楼层配置繁忙", toastText())
        assertFalse(activity.isFinishing)

        refuse = false
        click(page(), "保存")
        idle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("保存成功", toastText())
        val param = saves[1].getJSONObject("param")
        assertEquals("1", param.getString("belongType"))
        assertEquals("B100", param.getString("belongBizId"))
        val items = param.getJSONArray("items")
        val flags = (0 until items.length()).associate {
            items.getJSONObject(it).getString("resourceCode") to items.getJSONObject(it).getBoolean("show")
        }
        assertEquals(mapOf("shop_todo_task_app" to true, "funds_center_vc" to false, "openshop_help_app" to false), flags)
    }
}
