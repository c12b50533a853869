package com.jd.jm.cbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.constants.TodoDateEntity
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The C-shop workbench's shop to-do figures floor (cbench WorkTodoFloor), assembled as the floor
 * factory assembles it (five columns), for a signed-in account: a failed answer with nothing kept shows
 * the error state; then the shown figures (and those that may move) fill the grid with the plus cell
 * last, whose tap opens the editing sheet with the shown and the hidden figures.
 */
@RunWith(RobolectricTestRunner::class)
class WorkTodoFloorTest {

    @Volatile private var code = 500
    private fun item(id: String, name: String, display: Boolean) = JSONObject().put("itemId", id).put("name", name)
        .put("value", "3").put("moveAble", 0).put("api", "jmOrderList").put("param", "{}").put("showNew", false)
        .put("display", display).put("sort", 1).put("displayBubble", false)
    private fun data() = JSONObject().put("displayRedPoint", false).put("itemList", JSONArray()
        .put(item("n1", "待发货", true)).put(item("n2", "待付款", true)).put(item("n3", "售后待审", true))
        .put(item("n4", "库存预警", false)).put(item("n5", "违规待处理", false)))
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val answer = JSONObject().put("code", code).put("msg", "success").put("data", data()).toString().toByteArray()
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
    fun showsTheErrorThenTheFiguresAndOpensTheEditingSheet() {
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
        val floor = WorkTodoFloor().apply {
            assemble(FloorParam("shop_todo_data_pop", "店铺待办", false, null, true, false).viewID(page.id))
            arguments = Bundle().apply { putInt("column_count", 5) }
        }
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val list = floor.requireView().findViewById<RecyclerView>(R.id.list)
        fun waitUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(50) // the answer is fetched on a worker thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }

        waitUntil { floor.currentUiState == 104 }
        assertEquals(104, floor.currentUiState)

        code = 200
        floor.refresh()
        waitUntil { floor.currentUiState == 102 }
        assertEquals(102, floor.currentUiState)
        val adapter = floor.adapter!!
        assertEquals(4, adapter.itemCount)
        assertEquals("待发货", adapter.getItem(0).name)
        assertEquals(TodoDateEntity.ITEM_TYPE_PLUS, adapter.getItem(3).itemType)
        assertEquals(View.GONE, floor.requireView().findViewById<View>(R.id.indicator).visibility)

        list.measure(0, 0); list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = floor.childFragmentManager.findFragmentByTag("todoDialog") as TodoEditDialog
        waitUntil { sheet.binding.rcFix.adapter?.itemCount == 3 }
        assertEquals(3, sheet.binding.rcFix.adapter!!.itemCount)
        assertEquals(2, sheet.binding.rcOther.adapter!!.itemCount)
    }
}
