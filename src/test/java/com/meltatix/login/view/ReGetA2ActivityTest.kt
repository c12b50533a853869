package com.meltatix.login.view

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jm.sdk.login.R
import com.meltatix.login.entity.TreeEntityNode
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Signing an offline account in again: the account list's "重新登录" opens the screen (through the
 * login account service's regetA2), which asks for the account's password; the agreement must be
 * ticked first, then the sign-in server's new A2 is kept for that account and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ReGetA2ActivityTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val answer = JSONObject().put("code", 200).put("msg", "success")
                .put("data", JSONObject().put("pin", "supplier_b").put("a2", "a2-new-supplier_b")).toString().toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.write(answer)
            ex.close()
        }
        start()
    }

    @After
    fun tearDown() {
        System.clearProperty("jm.api.host")
        server.stop(0)
        // the account cache outlives the test: leave no one signed in for the tests after it
        val cache = PinUserCache.getInstance5()
        cache.clearDefaultUser()
        listOf("shop_a", "supplier_b").forEach { cache.removeUserInfo(it) }
        cache.reloadDefaultUser()
    }

    private fun user(pin: String, dd: Int) = PinUserInfo().apply {
        setPin(pin); setUserName(pin); setBelongType("1"); setBelongTypeName("POP"); setDdStatus(dd)
        setExtraCode("code-$pin")
    }

    @Test
    fun accountListOpensItAndThePasswordSignInKeepsTheNewA2() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
        val cache = PinUserCache.getInstance5()
        cache.saveUserInfo(user("shop_a", 1))
        cache.saveUserInfo(user("supplier_b", 2))
        cache.saveDefaultUser("shop_a", "", "1", "shop_a")

        // the account list: supplier_b's detail row offers "重新登录"
        val list = Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
        idle()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = rv.adapter as AccountListAdapter
        val row = adapter.data.indexOfFirst { (it as TreeEntityNode).subtitle == "supplier_b" && it.itemType == 1 }
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        val action = rv.findViewHolderForAdapterPosition(row + 1)!!.itemView.findViewById<TextView>(R.id.account_list_item_action)
        assertEquals("重新登录", action.text.toString())
        action.performClick()
        val intent: Intent = shadowOf(list).nextStartedActivity
        assertEquals(ReGetA2Activity::class.java.name, intent.component!!.className)
        assertEquals("supplier_b", intent.getStringExtra("extPin"))

        val page = Robolectric.buildActivity(ReGetA2Activity::class.java, intent).setup().get()
        assertEquals("supplier_b", page.findViewById<TextView>(R.id.textView4).text.toString())
        val submit = page.findViewById<TextView>(R.id.textView)
        assertFalse(submit.isEnabled)
        page.findViewById<EditText>(R.id.editText).setText("secret")
        assertTrue(submit.isEnabled)

        // the agreement is not ticked yet: a warning, nothing sent (other threads of the process may post toasts too, so only a new one is asked for)
        idle()
        val toastsBefore = ShadowToast.shownToastCount()
        submit.performClick()
        idle()
        assertTrue(ShadowToast.shownToastCount() > toastsBefore)
        assertFalse(page.isFinishing)
        assertEquals("code-supplier_b", cache.getUserInfoByPin("supplier_b").extraCode)

        page.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        submit.performClick()
        idle()
        assertEquals("a2-new-supplier_b", cache.getUserInfoByPin("supplier_b").extraCode)
        assertTrue(page.isFinishing)
    }

    private fun idle() {
        for (i in 0 until 6) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }
}
