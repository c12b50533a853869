package com.jd.jm.workbench.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.model.SzShopDataInfoBean
import com.jd.jm.workbench.model.SzShopDataModuleBean
import com.jd.jm.workbench.repository.ShopDataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The shop data sort page: the shown data items of every module in their sort order (hidden ones
 * left out), and a confirm that the server refuses (signed out) keeps the page open.
 */
@RunWith(RobolectricTestRunner::class)
class WorkDataSortActivityNewTest {

    @Test
    fun listsShownItemsInSortOrderAndStaysOpenWhenSortIsRefused() {
        ShopDataRepository.getInstance().writeToDisk(
            SzMobileShopDataResponse(
                false, true, null,
                listOf(
                    SzShopDataModuleBean("m1", "交易", 1, null, listOf(
                        SzShopDataInfoBean("pay", "成交金额", true, 1, false),
                        SzShopDataInfoBean("uv", "访客数", false, 2, true))),
                    SzShopDataModuleBean("m2", "服务", 2, null, listOf(
                        SzShopDataInfoBean("rate", "好评率", null, 3, false)))
                ),
                null, "shop"
            )
        )
        val controller = Robolectric.buildActivity(WorkDataSortActivityNew::class.java).setup()
        val activity = controller.get()
        var names = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(50) // the request runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val list = activity.findViewById<RecyclerView>(R.id.rv_sort)
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_sort_name).text.toString() }
            if (names.isNotEmpty()) break
        }
        assertEquals(listOf("成交金额", "好评率"), names)

        activity.findViewById<TextView>(R.id.btn_confirm).performClick()
        for (i in 0 until 10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertFalse(activity.isFinishing)
    }
}
