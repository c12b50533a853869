package com.jd.jm.workbench.ui.activity

import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf
import com.jd.jm.workbench.floor.cache.TodoCache
import com.jd.jm.workbench.floor.view.TodoFloorPage
import com.meltatix.interceptor.Interceptor
import com.meltatix.interceptor.TcpInterceptor
import com.meltatix.protocol.tcp.TcpPacket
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
import java.time.Duration

/**
 * The to-do settings screen, opened as the workbench's to-do floor opens it (its plus entry): the
 * kept to-dos grouped under their categories, each with a switch in its shown state (a fixed one
 * cannot be turned off), the floor's own switch hidden as the floor asks.
 * The server does not answer during the test: a quickly failed request would otherwise overtake
 * the kept list on its way to the main thread (observeOn drops queued items on an error).
 */
@RunWith(RobolectricTestRunner::class)
class JMShopNoticeSetActivityTest {

    private fun item(id: String, name: String, category: Int, categoryName: String, display: Boolean, moveable: Int) =
        WorkBenchBuf.TodoItem.newBuilder().setId(id).setName(name).setValue("1").setDisplay(display).setMoveable(moveable)
            .setCategoryIndex(category).setCategoryName(categoryName).setApi("jmTodo$id").setParam("{}").build()

    private fun idle(done: () -> Boolean) {
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept to-dos are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) break
        }
    }

    private val silentServer = object : Interceptor {
        override fun onPacket(packet: TcpPacket<*>) = true
        override fun onError(cmd: Int, code: Int, msg: String?, packet: TcpPacket<*>?) = false
    }

    @After
    fun tearDown() {
        TcpInterceptor.getInstance().removeInterceptor(silentServer)
    }

    @Test
    fun listsTheToDosByCategoryWithTheirSwitches() {
        TcpInterceptor.getInstance().addInterceptor(silentServer)
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        TodoCache().saveCache(WorkBenchBuf.TodoResp.newBuilder().setCode(1)
            .addItems(item("T1", "待发货", 1, "订单", true, 0))
            .addItems(item("T2", "待付款", 1, "订单", false, 0))
            .addItems(item("T3", "售后中", 2, "售后", true, 1)).build(), null)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val floor = TodoFloorPage.show(host.get())
        val todos = floor.requireView().findViewById<RecyclerView>(R.id.rv_notice)
        idle { todos.adapter!!.itemCount == 3 }
        todos.measure(0, 0); todos.layout(0, 0, 1080, 400)
        todos.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val controller = Robolectric.buildActivity(JMShopNoticeSetActivity::class.java,
            shadowOf(host.get()).nextStartedActivity).setup()
        val activity = controller.get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewModuleSet).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.todo_recyclerview)
        idle { list.adapter!!.itemCount == 5 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0 until 5).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("订单", "待发货", "待付款", "售后", "售后中"),
            rows.map { it.findViewById<TextView>(R.id.subTitle).text.toString() })
        val pay = rows[2].findViewById<Switch>(R.id.showSwitch)
        assertFalse(pay.isChecked)
        assertTrue(rows[1].findViewById<Switch>(R.id.showSwitch).isChecked)
        assertFalse(rows[4].findViewById<Switch>(R.id.showSwitch).isEnabled)

        controller.pause().stop().destroy()
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
