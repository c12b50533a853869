package com.jd.jm.workbench.ui.fragment

import com.jd.jm.cbench.floor.view.SignedInAccount
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.WorkModuleManager
import com.jd.jm.workbench.adapter.ShopNotifyAdapter
import com.jd.jm.workbench.adapter.WorkShopDataAdapter
import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf
import com.jd.jm.workbench.floor.cache.TodoCache
import com.jd.jm.workbench.data.bean.WorkModule
import com.jd.jm.workbench.floor.model.BizNode
import com.jd.jm.workbench.floor.model.SceneResponse
import com.jd.jm.workbench.floor.repository.SceneRepository
import com.jd.jm.workbench.folder.PluginAdapter
import com.jd.jm.workbench.folder.mvp.TempPluginFragment
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.model.SzShopDataInfoBean
import com.jd.jm.workbench.model.SzShopDataModuleBean
import com.jd.jm.workbench.repository.ShopDataRepository
import com.jd.jm.workbench.shopData.JMShopDataSetActivity
import com.jd.jm.workbench.ui.activity.JMShopNoticeSetActivity
import com.jd.push.WindowsHolder
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The older workbench's shop cards (shop data, shop reminders, temporary plugins), each hosted in
 * an activity by a page that holds them, as the workbench page does.
 */
@RunWith(RobolectricTestRunner::class)
class ShopCardsTest {

    class HolderPage : Fragment(), WindowsHolder {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
        override fun scrollBy(height: Int) {}
        override fun afterModelVisibility() {}
        override fun cancelOtherEdit() = false
        override fun cancelEditeExcepte(except: Class<*>?) {}
    }

    private var controller: ActivityController<FragmentActivity>? = null

    private fun host(card: Fragment): FragmentActivity {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller!!.get()
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        val page = HolderPage()
        activity.supportFragmentManager.beginTransaction().replace(root.id, page).commitNow()
        page.childFragmentManager.beginTransaction().replace(page.requireView().id, card).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun module(id: Int, name: String) = WorkModule().apply { moduleId = id; moduleName = name; isSettable = true; isShow = true }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private var gateway: HttpServer? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        gateway?.stop(0)
        System.clearProperty("jm.api.host")
        SignedInAccount.signOut()
        PinUserCache.getInstance().apply { clearDefaultUser(); removeUserInfo("shop_t"); reloadDefaultUser() }
        WorkModuleManager.getInstance().setAssembledModules(null)
        RxJavaPlugins.reset()
    }

    @Test
    fun shopDataCardShowsTheKeptDataAndItsAddItemOpensTheSettings() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        // Kept data: two shown indicators (the second sorts first) and one hidden one. Signed out,
        // the server refuses, and the card keeps showing the kept data.
        ShopDataRepository.getInstance().writeToDisk(SzMobileShopDataResponse(
            false, true, null,
            listOf(SzShopDataModuleBean("m1", "交易", 1, null, listOf(
                SzShopDataInfoBean("pay", "成交金额", true, 2, false, 0, "1234.56", "1000"),
                SzShopDataInfoBean("uv", "访客数", true, 1, false, 0, "300", ""),
                SzShopDataInfoBean("refund", "退款额", false, 3, false)))),
            "2026-12-14 08:00:00", "shop"))

        val card = JMShopFragment.newInstance()
        val activity = host(card)
        WorkModuleManager.getInstance().setAssembledModules(mapOf(101004 to module(101004, "经营数据")))
        val view = card.requireView()
        val adapter = view.findViewById<RecyclerView>(R.id.recycler).adapter as WorkShopDataAdapter
        idleUntil { adapter.data.size == 3 }

        assertEquals(listOf("访客数", "成交金额"), adapter.data.take(2).map { it.name_ })
        assertTrue(adapter.data[2].isFake_)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dataView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.mTempView).visibility)
        assertEquals("经营数据", view.findViewById<TextView>(R.id.tv_module_title).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tv_shopdata_update_time).text.toString().endsWith("2026-12-14 08:00:00"))

        // The trailing add item opens the shop data settings with the card's module.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, view, 2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JMShopDataSetActivity::class.java.name, started.component?.className)
        assertEquals("经营数据", (started.getSerializableExtra("KEY_WORK_MODULE") as WorkModule).moduleName)
    }

    @Test
    fun shopNotifyCardShowsTheKeptRemindersAndItsAddItemOpensTheSettings() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        fun todo(id: String, name: String, value: String, display: Boolean) = WorkBenchBuf.TodoItem.newBuilder()
            .setId(id).setName(name).setValue(value).setDisplay(display).build()
        // Kept reminders: two shown, one hidden; the add item carries the red dot of the answer.
        TodoCache().saveCache(WorkBenchBuf.TodoResp.newBuilder().setCode(1).setRedShow(true)
            .addItems(todo("waitShip", "待发货", "4", true)).addItems(todo("hidden", "待评价", "1", false))
            .addItems(todo("waitPay", "待付款", "2", true)).build(), null)

        val card = JMShopNotifyFragment.newInstance()
        val activity = host(card)
        WorkModuleManager.getInstance().setAssembledModules(mapOf(101003 to module(101003, "店铺提醒")))
        val view = card.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler)
        val adapter = list.adapter as ShopNotifyAdapter
        idleUntil { adapter.data.size == 3 }

        assertEquals(listOf("待发货", "待付款"), adapter.data.take(2).map { it.itemTitle_ })
        assertTrue(adapter.data[2].isFake_ && adapter.data[2].isRedDotShow_)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dataView).visibility)
        assertEquals("店铺提醒", view.findViewById<TextView>(R.id.tv_module_title).text.toString())
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        assertEquals("4", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.shop_notify_value).text.toString())

        // The trailing add item opens the reminder settings with the card's module.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, view, 2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JMShopNoticeSetActivity::class.java.name, started.component?.className)
        assertEquals("店铺提醒", (started.getSerializableExtra("KEY_WORK_MODULE") as WorkModule).moduleName)
    }

    @Test
    fun pluginCardShowsTheKeptPluginsAndRemovesOneInEditMode() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        fun node(id: String, name: String, display: Boolean) = BizNode(null, display, null, null, null, "1", 0, name,
            null, null, null, null, null, name, 0, id, null, null)
        // signed in, as the plugin centre's requests need (else the refusal comes at once)
        PinUserCache.getInstance().saveUserInfo(PinUserInfo().apply { pin = "shop_t"; userName = "shop_t" })
        PinUserCache.getInstance().saveDefaultUser("shop_t", "", "1", "shop_t")
        SignedInAccount.signIn("shop_t")
        // The plugin floor's kept list: two shown plugins and a hidden one, with the list's red point.
        SceneRepository().saveScene(SceneResponse(listOf(node("order", "订单管理", true),
            node("hidden", "营销中心", false), node("goods", "商品管理", true)), true))

        // The server's list agrees with the kept one (a fast failure would overtake the kept list on its way
        // to the main thread: observeOn drops queued items when an error follows them).
        val nodes = listOf(Triple("order", "订单管理", true), Triple("hidden", "营销中心", false), Triple("goods", "商品管理", true))
            .joinToString(",") { (id, name, shown) -> "{\"id\":\"$id\",\"name\":\"$name\",\"serviceName\":\"$name\",\"display\":$shown,\"categoryCode\":\"1\",\"type\":0,\"expireStatus\":0}" }
        // Each load (the card loads twice as it starts) asks the server after the kept list; the test
        // goes on only once the last answer is half a second old, so that no late answer undoes the removal.
        val lastAnswer = java.util.concurrent.atomic.AtomicLong(0)
        gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                if (ex.requestURI.query.orEmpty().contains("getBizNodeInfoList")) lastAnswer.set(System.nanoTime())
                val answer = (if (ex.requestURI.query.orEmpty().contains("getBizNodeInfoList"))
                    "{\"code\":200,\"msg\":\"success\",\"data\":{\"showRedPoint\":true,\"bizNodeList\":[$nodes]}}"
                else "{\"code\":404,\"msg\":\"unknown\"}").toByteArray()
                ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.write(answer); ex.close()
            }
            start()
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:${gateway!!.address.port}/")
        ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
        val card = TempPluginFragment.newInstance()
        host(card)
        WorkModuleManager.getInstance().setAssembledModules(mapOf(101010 to module(101010, "常用插件")))
        val view = card.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler)
        val adapter = list.adapter as PluginAdapter
        idleUntil { adapter.data.size == 3 && lastAnswer.get() != 0L && System.nanoTime() - lastAnswer.get() > 500_000_000L }

        // The shown plugins in their order, then the settings entry with the red point.
        assertEquals(listOf("订单管理", "商品管理"), adapter.data.take(2).map { it.name })
        assertEquals(4, adapter.data[2].type)
        assertEquals("常用插件", view.findViewById<TextView>(R.id.tv_module_title).text.toString())
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ivRedDot).visibility)

        // In edit mode a plugin's remove control takes it off the card and hides it in the kept list.
        val holder = list.findViewHolderForAdapterPosition(0)!!
        adapter.enterEditMode(holder, R.id.view_delete)
        holder.itemView.findViewById<View>(R.id.view_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("商品管理"), adapter.data.filter { it.type != 4 }.map { it.name })
        assertEquals(false, SceneRepository().getCachedScene()!!.bizNodeList!!.first { it!!.id == "order" }!!.display)
    }

    @Test
    fun aNestedDragUpwardReportsAnUpwardScroll() {
        // the plugin card's list while an item is dragged: 100 px up from the touch is two steps up
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = com.jd.jmworkstation.view.NestAutoScrollRecyclerView(activity)
        val reported = mutableListOf<Int>()
        list.setNestScroll(true)
        list.setOnNeedScrollListener { reported.add(it) }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10f, 400f, 0))
        assertEquals(listOf(-2), reported)
    }
}
