package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf
import com.jd.jm.workbench.floor.cache.BrandCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The workbench's brand floor (`brand_aspect_app`, WorkBrandFloor), assembled as the workbench's
 * floor factory assembles it: with the message socket down it shows the kept brand figures, the
 * first two as cards (value split into number and unit, the rate line coloured by its trend), the
 * next three as entries (value over name and suffix).
 */
@RunWith(RobolectricTestRunner::class)
class WorkBrandFloorTest {

    private fun info(name: String, value: String, rate: String, trend: Int, suffix: String) =
        WorkstationUserConfigBuf.MobileBrandInfo.newBuilder().setName(name).setValue(value).setPreRateName("较上周")
            .setPreRate(rate).setTrendStatus(trend).setApi("brandCenter").setParam("{}").setSuffixName(suffix).build()

    @Test
    fun showsTheKeptBrandFigures() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val infos = listOf(info("成交金额", "12.5万", "8.2%", 1, ""), info("访客数", "3260", "1.3%", 2, ""),
            info("品牌排名", "12", "", 0, "名"), info("新客占比", "35", "", 0, "%"), info("复购率", "18", "", 0, "%"))
        BrandCache().saveCache(WorkstationUserConfigBuf.MobileBrandsResp.newBuilder().setDisplayBrands(true)
            .setApi("brandCenter").setParam("{}").apply { infos.forEach { addInfos(it) } }.build(), null)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkBrandFloor().setInNav(false).assemble("brand_aspect_app", "品牌", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        val root = floor.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept answer is read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (text(R.id.tv_product_2_title) == "访客数") break
        }

        assertEquals(listOf("成交金额", "12.5", "万", "较上周", "8.2%"), listOf(R.id.tv_product_1_title,
            R.id.tv_product_1_amount, R.id.tv_product_1_qty, R.id.tv_product_1_desc, R.id.tv_product_1_subtitle).map(::text))
        assertEquals(listOf("访客数", "3260", ""), listOf(R.id.tv_product_2_title, R.id.tv_product_2_amount,
            R.id.tv_product_2_qty).map(::text))
        assertEquals(activity.getColor(R.color.jm_working_color_f52d12),
            root.findViewById<TextView>(R.id.tv_product_1_subtitle).currentTextColor)
        assertEquals(activity.getColor(R.color.jm_working_color_21a63b),
            root.findViewById<TextView>(R.id.tv_product_2_subtitle).currentTextColor)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_product_1_flag_1).visibility)
        assertEquals(listOf("品牌排名 名", "新客占比 %", "复购率 %"),
            listOf(R.id.tv_first_action, R.id.tv_second_action, R.id.tv_third_action).map(::text))
        assertEquals(listOf("12", "35", "18"), listOf(R.id.tv_first_link, R.id.tv_second_link, R.id.tv_third_link).map(::text))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A figure with a sign ("+12万") splits as the others do, and the floor goes on to the next card. */
    @Test
    fun splitsASignedFigure() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        BrandCache().saveCache(WorkstationUserConfigBuf.MobileBrandsResp.newBuilder().setDisplayBrands(true)
            .addInfos(info("成交金额", "+12万", "8.2%", 1, "")).addInfos(info("访客数", "3260", "1.3%", 2, "")).build(), null)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkBrandFloor().setInNav(false).assemble("brand_aspect_app", "品牌", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()
        fun text(id: Int) = floor.requireView().findViewById<TextView>(id).text.toString()
        for (i in 0 until 100) {
            Thread.sleep(50) // the kept answer is read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (text(R.id.tv_product_2_title) == "访客数") break
        }

        assertEquals(listOf("+12", "万", "访客数"), listOf(R.id.tv_product_1_amount, R.id.tv_product_1_qty,
            R.id.tv_product_2_title).map(::text))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
