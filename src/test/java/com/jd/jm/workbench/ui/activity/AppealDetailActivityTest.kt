package com.jd.jm.workbench.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.ui.widget.CommonListPicker
import com.jm.ui.components.DialogCallback
import com.jm.ui.components.JmDialogView
import com.meltatix.utils.JsonUtils2
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.Base64

/**
 * The appeal form as the violation detail opens it (id, content, status 2: not appealed yet): the
 * appeal types come from the gateway into the type picker, a wrong phone number is refused, and a
 * filled form is sent once confirmed, which closes the form.
 */
@RunWith(RobolectricTestRunner::class)
class AppealDetailActivityTest {
    private val bodies = mutableMapOf<String, JSONObject>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val form = String(ex.requestBody.readBytes()).split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val method = form["method"].orEmpty()
            val body = JSONObject(String(Base64.getDecoder().decode(form["360buy_param_json"].orEmpty())))
            synchronized(bodies) { bodies[method] = body }
            val result = when (method) {
                "jm.illegal.appeal.reason.query" -> JSONObject().put("reasons", JSONObject().put("1", "非本店责任").put("2", "证据不足"))
                "jm.illegal.appeal.query" -> JSONObject().put("appeal", JSONObject().put("penaltyId", body.getLong("penaltyId")))
                else -> JSONObject().put("penaltyId", body.optLong("penaltyId"))
            }
            val answer = JSONObject().put("code", "0").put("result", result.toString()).toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }
    private val previousHost: String? = System.getProperty("jm.api.host")

    @Before
    fun setUp() {
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        JsonUtils2.init()
    }

    @After
    fun tearDown() {
        if (previousHost == null) System.clearProperty("jm.api.host") else System.setProperty("jm.api.host", previousHost)
        JsonUtils2.init()
        server.stop(0)
    }

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 60) {
            Thread.sleep(50) // the calls run on IO threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) return
        }
    }

    private fun <T : View> find(v: View, cls: Class<T>): T? {
        if (cls.isInstance(v)) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cls)?.let { return it }
        return null
    }

    @Test
    fun typesArePickedAWrongPhoneIsRefusedAndAFilledAppealIsSent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppealDetailActivity::class.java)
            .putExtra("plugin_token", "token").putExtra("plugin_appkey", "key").putExtra("plugin_secret", "secret")
            .putExtra("id", 11L).putExtra("content", "订单超时未发货").putExtra("status", 2)
        val controller = Robolectric.buildActivity(AppealDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("11", activity.findViewById<TextView>(R.id.tv_violate_id).text.toString())
        assertEquals("订单超时未发货", activity.findViewById<TextView>(R.id.tv_violate_detail).text.toString())

        // the types arrive and the picker offers them
        idle { ShadowDialog.getShownDialogs().any { it is CommonListPicker } }
        val picker = ShadowDialog.getShownDialogs().first { it is CommonListPicker }
        val types = find(picker.window!!.decorView, ListView::class.java)!!
        assertEquals(listOf("非本店责任", "证据不足"), (0 until types.adapter.count).map { types.adapter.getItem(it) })
        types.performItemClick(null, 1, 1)
        assertEquals("证据不足", activity.findViewById<TextView>(R.id.tv_appeal_type).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lin_appeal_time).visibility)

        activity.findViewById<EditText>(R.id.et_appeal_phone).setText("123")
        activity.findViewById<EditText>(R.id.et_mail).setText("shop@example.com")
        activity.findViewById<EditText>(R.id.et_appeal_cause).setText("已按时发货，物流单号可查")
        activity.findViewById<View>(R.id.btn_appeal).performClick()
        val toast = ShadowToast.getLatestToast()
        assertEquals("请填写正确的联系电话", (toast.view?.let { find(it, TextView::class.java)?.text } ?: ShadowToast.getTextOfLatestToast()).toString())
        assertTrue(synchronized(bodies) { "jm.illegal.appeal.submit" !in bodies })

        activity.findViewById<EditText>(R.id.et_appeal_phone).setText("13800000000")
        activity.findViewById<View>(R.id.btn_appeal).performClick()
        idle { ShadowDialog.getShownDialogs().any { it is JmDialogView && it.isShowing } }
        val confirm = ShadowDialog.getShownDialogs().last { it is JmDialogView } as JmDialogView
        assertEquals("请确认申诉信息无误，确认后提交", confirm.builder.message)
        // the dialog's confirm button
        val listener = JmDialogView::class.java.getDeclaredField("wrapperListener").apply { isAccessible = true }.get(confirm)
        (listener as DialogCallback).onConfirm(confirm)
        idle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val sent = synchronized(bodies) { bodies["jm.illegal.appeal.submit"]!! }
        assertEquals(11L, sent.getLong("penaltyId"))
        assertEquals("13800000000", sent.getString("phone"))
        assertEquals(2, sent.getInt("appealType"))
        assertEquals("已按时发货，物流单号可查", sent.getString("reason"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
