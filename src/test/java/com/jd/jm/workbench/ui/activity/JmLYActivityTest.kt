package com.jd.jm.workbench.ui.activity

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.widget.CheckBox
import android.widget.LinearLayout
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.LYInfoEntity
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * The survey question that the home page's notice opens, for a signed-in account: submitting with
 * nothing chosen is refused on the spot; a ticked option is sent to the survey service, and the
 * answered question leaves the kept notice and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class JmLYActivityTest {

    private val asked = Collections.synchronizedList(ArrayList<JSONObject>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            asked.add(JSONObject(if (text.startsWith("{")) text
                else JSONObject(String(Base64.decode(text, Base64.URL_SAFE))).getString("body")))
            val answer = JSONObject().put("code", 200).put("msg", "success").put("data", "ok").toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    private fun texts(v: android.view.View): List<String> =
        if (v is android.widget.TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else emptyList()

    @After
    fun tearDown() {
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        server.stop(0)
    }

    @Test
    fun refusesAnEmptyAnswerThenSubmitsTheTickedOption() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.installApplication(app)
        Router.init(app, "", "")
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        SignedInAccount.signIn("shop_ly")
        val info = LYInfoEntity().apply {
            questionId = 31; activeId = 7; hasQuestion = 1; activeName = "商家量言"; questionName = "您最想优化哪一点？"
            lyObjects = arrayListOf(LYInfoEntity.LYObject(0, "发货更快"), LYInfoEntity.LYObject(0, "客服更好"))
        }
        WorkbenchMmkvCache.getInstance2().putLyInfo(info)
        val intent = Intent(app, JmLYActivity::class.java).putExtra(JmLYActivity.LY_OBJECT, info)
        val controller = Robolectric.buildActivity(JmLYActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.findViewById<android.view.View>(R.id.lySubmitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast()?.view?.let { texts(it) }
        assertTrue(toast.orEmpty().contains("请选择或填写您的意见"))
        // nothing is submitted (a report that an earlier test's work sends here late is no answer)
        assertTrue(asked.none { it.has("submitAnswerRequest") })

        val options = activity.findViewById<LinearLayout>(R.id.lyOptionLayout)
        assertEquals(2, options.childCount)
        (options.getChildAt(1) as CheckBox).isChecked = true
        activity.findViewById<android.view.View>(R.id.lySubmitButton).performClick()
        for (i in 0 until 40) {
            Thread.sleep(50) // the request runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (activity.isFinishing) break
        }
        val req = asked.single { it.has("submitAnswerRequest") }.getJSONObject("submitAnswerRequest")
        assertEquals(31L, req.getLong("questionId"))
        assertEquals(7L, req.getLong("activeId"))
        assertEquals(1, req.getInt("type"))
        assertEquals("客服更好", req.getJSONArray("detectionContentList").getString(0))
        assertTrue(activity.isFinishing)
        assertNull(WorkbenchMmkvCache.getInstance2().lyInfo)
    }
}
