package com.jd.jm.workbench.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.RouteInfo
import com.jd.jm.router.RouteRegistrar
import com.jd.jm.cbench.floor.view.SignedInAccount
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.WorkbenchApp
import com.jd.jm.workbench.data.bean.BannerBean
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf
import com.jd.jm.workbench.floor.cache.BrandCache
import com.jd.jm.workbench.floor.cache.CalendarCache
import com.jd.jm.workbench.floor.cache.HorseraceCache
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity
import com.jd.push.AdFragmentModelImpl
import com.jd.push.WindowsHolder
import com.youth.banner.Banner
import com.meltatix.base.IPresenter
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.ApiConfig
import com.obdanor.jdrouterinterface.workandmtt.MttRouterFragment
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import core.RouteResolver

/**
 * The older workbench's cards, each hosted in an activity by a page that holds them (as the
 * workbench page does): the add card opens the settings screen, the hot-spot card shows the media
 * module's page that the router gives it.
 */
@RunWith(RobolectricTestRunner::class)
class WorkCardsTest {

    /** The page that holds the cards: it hears when a card shows or hides. */
    class HolderPage : Fragment(), WindowsHolder {
        var visibilityChanges = 0
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
        override fun scrollBy(height: Int) {}
        override fun afterModelVisibility() { visibilityChanges++ }
        override fun cancelOtherEdit() = false
        override fun cancelEditeExcepte(except: Class<*>?) {}
    }

    /** The media module's hot-spot page as the router gives it: it has two items to show. */
    class HotSpotPage : MttRouterFragment<IPresenter>() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            TextView(inflater.context).apply { text = "热点1 / 热点2" }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            loadListener?.onLoad(true)
        }
    }

    private var controller: ActivityController<FragmentActivity>? = null

    private fun host(card: JMWorkBaseFragment<*>): Pair<FragmentActivity, HolderPage> {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller!!.get()
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        val page = HolderPage()
        activity.supportFragmentManager.beginTransaction().replace(root.id, page).commitNow()
        page.childFragmentManager.beginTransaction().replace(page.requireView().id, card).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to page
    }

    @Test
    fun addCardOpensWorkSetting() {
        val card = JmWorkAddFragment.newInstance()
        val (activity, page) = host(card)
        // Hidden until the page says the add button shows, as the page does once its modules load.
        assertEquals(View.GONE, card.requireView().visibility)
        card.setShow(true)
        assertTrue(card.isShow)
        assertEquals(2, page.visibilityChanges)

        card.requireView().findViewById<View>(R.id.viewAdd).performClick()
        card.requireView().findViewById<View>(R.id.viewAdd).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JMWorkSettingActivity::class.java.name, started.component?.className)
        // The second tap within a second is dropped.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun hotSpotCardShowsTheMediaPage() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        // the route table is one per process: the app's own page goes back in place of this stand-in after
        val path = "/IxvoNo/JmMttHotSpotFragment"
        val before = RouteResolver.findRoute(Uri.parse(path))
        RouteRegistrar.registerRouteMeta(RouteInfo("", "", path, HotSpotPage::class.java))
        try {
            val card = JMHotSpotFragment.newInstance()
            host(card)

            val view = card.requireView()
            val child = card.childFragmentManager.findFragmentById(R.id.hotspot_layout)
            assertTrue(child is HotSpotPage)
            assertEquals(View.VISIBLE, view.visibility)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.mRelHotspot).visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.mTempView).visibility)
            assertEquals("热点1 / 热点2", (child!!.requireView() as TextView).text.toString())
        } finally {
            if (before != null) RouteRegistrar.registerRouteMeta(before)
            else (RouteResolver::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).remove(path)
        }
    }

    @After
    fun closeAndResetSchedulers() {
        // The cards stay registered with the process-wide WorkModuleManager until they are destroyed.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        RxJavaPlugins.reset()
    }

    @Test
    fun calendarCardShowsTheKeptCalendar() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        WorkbenchApp.application = RuntimeEnvironment.getApplication()
        fun message(name: String, point: Int) = MobileWorkbenchBuf.MobileActivityMessage.newBuilder()
            .setActivityName(name).setFirstIndex("1").setSecondIndex("2").setProtocolId("p-" + name)
            .setShowTap(point == 0).setShowPoint(point).build()
        val busy = MobileWorkbenchBuf.MobileActivityItem.newBuilder().setDateTime("12").setWeekTime("Mon").setShowMore(false)
            .addMessage(message("618", 0)).addMessage(message("1111", 1)).build()
        // A date without activities: its description shows in place of the list.
        val quiet = MobileWorkbenchBuf.MobileActivityItem.newBuilder().setDateTime("13").setWeekTime("Tue").setShowMore(false)
            .setDescMessage("no activity").build()
        val resp = MobileWorkbenchBuf.MobileCalendarResp.newBuilder().setCode(1).setDisplay(true)
            .addItems(busy).addItems(quiet).build()
        CalendarCache().saveCache(resp, CalendarCache.createRequest())

        val card = MarketingCalendarFragment.newInstance()
        host(card)
        shadowOf(Looper.getMainLooper()).idle()

        val view = card.requireView()
        val dates = view.findViewById<RecyclerView>(R.id.calendarRecycleView)
        val activities = view.findViewById<RecyclerView>(R.id.activityRecycleView)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dataView).visibility)
        assertEquals(2, dates.adapter!!.itemCount)
        assertEquals(2, card.mActivityAdapter.data.size)
        assertEquals("618", card.mActivityAdapter.data[0].activityName)

        // Tapping the quiet date empties the list and shows that date's description.
        dates.measure(0, 0); dates.layout(0, 0, 1080, 200)
        dates.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(0, card.mActivityAdapter.data.size)
        assertEquals("no activity", (card.mEmptyView.findViewById<View>(R.id.descMessage) as TextView).text.toString())
    }

    @Test
    fun brandCardShowsTheKeptBrands() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        fun info(name: String, value: String, preRate: String, trend: Int) = WorkstationUserConfigBuf.MobileBrandInfo.newBuilder()
            .setName(name).setValue(value).setPreRateName("较前日").setPreRate(preRate).setTrendStatus(trend)
            .setSuffixName("(元)").setProtocolId("p-" + name).build()
        // Two major indicators, then two secondary ones; the second secondary one lacks its value.
        val resp = WorkstationUserConfigBuf.MobileBrandsResp.newBuilder().setDisplayBrands(true).setProtocolId("help")
            .addInfos(info("成交额", "1200", "+5%", 1)).addInfos(info("访客数", "300", "", 2))
            .addInfos(info("客单价", "40", "", 0)).addInfos(info("退款额", "", "", 0)).build()
        BrandCache().saveCache(resp, null)

        val card = BrandFragment.newInstance()
        host(card)
        shadowOf(Looper.getMainLooper()).idle()

        val view = card.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dataView).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.help).visibility)
        assertEquals("成交额", text(R.id.major_left_name))
        assertEquals("访客数", text(R.id.major_right_name))
        assertEquals("+5%", text(R.id.left_change_value))
        assertEquals("-", text(R.id.right_change_value))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.left_change_icon).visibility)
        assertEquals("客单价 (元)", text(R.id.secondary_first_name))
        assertEquals("40", text(R.id.secondary_first_value))
        assertEquals("-", text(R.id.secondary_second_value))
        // The third secondary slot has no indicator and stays empty.
        assertEquals("", text(R.id.secondary_third_value))
    }

    @Test
    fun adCardShowsTheKeptBanner() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        fun advert(url: String) = BannerBean.AdvertBean().apply { setPurl_(url); setOnClick_(true); setToType_(2); setProtocolId_("p-$url") }
        // Two adverts: the banner pages through both.
        AdFragmentModelImpl.BannerCache().saveCache(BannerBean().apply {
            setCode_(1); setAdvertBeans(listOf(advert("http://127.0.0.1/a.png"), advert("http://127.0.0.1/b.png")))
        }, null)

        val card = JMAdFragment.newInstance()
        host(card)
        shadowOf(Looper.getMainLooper()).idle()

        val view = card.requireView()
        val banner = view.findViewById<Banner<*, *>>(R.id.adBanner)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dataView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.mTempView).visibility)
        assertEquals(2, banner.adapter.realCount)
        assertEquals("http://127.0.0.1/b.png", banner.adapter.getData(1))
    }

    @Test
    fun saimaCardShowsTheKeptRace() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        fun unit(name: String, value: String) = MobileWorkbenchBuf.MobileHorseraceData.newBuilder()
            .setName(name).setIndicatorValue(value).setProtocol("race-" + name).build()
        // Two indicators for four places: the last two stay empty.
        HorseraceCache().saveCache(MobileWorkbenchBuf.MobileHorseraceResp.newBuilder().setCode(1).setDisplay(true)
            .addData(unit("行业排名", "第12名")).addData(unit("成交额", "8620")).build(), null)

        val card = SaimaFragment.newInstance()
        host(card)
        shadowOf(Looper.getMainLooper()).idle()

        val view = card.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dataView).visibility)
        assertEquals("行业排名", text(R.id.saima_name_1))
        assertEquals("第12名", text(R.id.saima_value_1))
        assertEquals("成交额", text(R.id.saima_name_2))
        assertEquals("8620", text(R.id.saima_value_2))
        assertEquals("", text(R.id.saima_name_3))
        assertTrue(view.findViewById<View>(R.id.saima_unit_1).hasOnClickListeners())
        assertTrue(!view.findViewById<View>(R.id.saima_unit_3).hasOnClickListeners())
    }

    @Test
    fun shopNewsCardShowsTheShopNews() {
        // The message centre's list of the shop news category: one unread item, one read item without a title.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val list = JSONArray()
                    .put(JSONObject().put("msgId", "1").put("title", "店铺评分周报").put("read", 0))
                    .put(JSONObject().put("msgId", "2").put("title", "").put("content", "新品审核通过").put("read", 1))
                val answer = (if (ex.requestURI.query.orEmpty().contains("getMsgList"))
                    JSONObject().put("code", 200).put("msg", "success").put("data", JSONObject().put("messageInfoDataList", list))
                else JSONObject().put("code", 404).put("msg", "unknown")).toString().toByteArray()
                ex.sendResponseHeaders(200, answer.size.toLong())
                ex.responseBody.write(answer)
                ex.close()
            }
            start()
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            ApplicationHolder.installApplication(app)
            Router.init(app, "", "")
            System.setProperty("jm.api.host", "http://127.0.0.1:${server.address.port}/")
            ApiManager.updateApiConfig(ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"))
            SignedInAccount.signIn("news_user")

            val card = JMShopNewsFragment.newInstance()
            host(card)
            val view = card.requireView()
            val flipper = view.findViewById<ViewFlipper>(R.id.viewFlipper)
            for (i in 0 until 200) {
                if (flipper.childCount == 2) break
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(2, flipper.childCount)
            assertEquals("店铺评分周报", (flipper.getChildAt(0) as TextView).text.toString())
            assertEquals("新品审核通过", (flipper.getChildAt(1) as TextView).text.toString())
            assertEquals(View.VISIBLE, view.visibility)
            assertEquals(View.VISIBLE, flipper.visibility)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.new_msg_count).visibility)
            assertEquals("1", view.findViewById<TextView>(R.id.new_msg_count).text.toString())
        } finally {
            System.clearProperty("jm.api.host")
            SignedInAccount.signOut()
            server.stop(0)
        }
    }
}
