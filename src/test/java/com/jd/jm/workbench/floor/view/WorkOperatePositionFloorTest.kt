package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf
import com.jd.jm.workbench.floor.cache.OperatePositionCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The operate-position floor, assembled as the floor factory assembles it and put in a page:
 * with the message socket down it shows the kept positions in a row, each with its title, and a
 * position's label image only where it has one.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOperatePositionFloorTest {

    @Test
    fun showsKeptPositionsInARow() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        OperatePositionCache().saveCache(MobileWorkbenchBuf.OperatePositionResp.newBuilder().setCode(1)
            .addPosition(position("1", "双十二报名", "http://127.0.0.1/tag.png"))
            .addPosition(position("2", "新品试用", "")).build(), null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = WorkOperatePositionFloor().setInNav(false)
            .assemble("operate_position_app", "运营位", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val row = floor.requireView().findViewById<LinearLayout>(R.id.ll_operate)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept positions are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (row.childCount == 2) break
        }

        assertEquals(2, row.childCount)
        assertEquals(listOf("双十二报名", "新品试用"),
            (0 until 2).map { row.getChildAt(it).findViewById<TextView>(R.id.tv_operating_title).text.toString() })
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById<View>(R.id.img_place_tag).visibility)
        assertEquals(View.GONE, row.getChildAt(1).findViewById<View>(R.id.img_place_tag).visibility)
    }

    private fun position(id: String, title: String, label: String) = MobileWorkbenchBuf.OperatePosition.newBuilder()
        .setId(id).setTitle(title).setIconUrl("http://127.0.0.1/icon$id.png").setLabelUrl(label)
        .setApi("jmActivity").setParam("{\"id\":\"$id\"}").build()
}
