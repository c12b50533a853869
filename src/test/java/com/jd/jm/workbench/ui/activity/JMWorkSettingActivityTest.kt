package com.jd.jm.workbench.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.cbench.floor.view.FinanceServiceFloor
import com.jd.jm.cbench.floor.view.JmWaterFlowFloor
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jd.jm.workbench.floor.model.PageConfigRepository
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import floor.FloorItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The workbench setting screen, opened by its route as the workbench's mutual link opens it: it
 * lists the home page's floors that the user may hide (settable ones the server shows), and a
 * switch keeps the choice in the role's hide list.
 */
@RunWith(RobolectricTestRunner::class)
class JMWorkSettingActivityTest {

    @Test
    fun listsSettableFloorsAndKeepsTheHiddenOne() {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val floors = CopyOnWriteArrayList<FloorItem>(listOf<FloorItem>(
            JmWaterFlowFloor().assemble(FloorParam("openshop_help_app", "开店帮助", true, "", true, false)),
            FinanceServiceFloor().assemble(FloorParam("finance_service_app", "金融服务", true, "", true, false)),
            JmWaterFlowFloor().assemble(FloorParam("recommended_app", "为你推荐", false, "", true, false)),
            FinanceServiceFloor().assemble(FloorParam("funds_off_app", "资金", true, "", false, false))
        ))
        PageConfigRepository.getInstance().setItems(floors)

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(from, "/JmWorkbenchModule/JMWorkSettingActivity").navigate()
        val next: Intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(JMWorkSettingActivity::class.java, next).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("开店帮助", first.findViewById<TextView>(R.id.subTitle).text.toString())

        first.findViewById<Switch>(R.id.showSwitch).isChecked = false
        assertTrue(WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE")!!.contains("openshop_help_app"))
        first.findViewById<Switch>(R.id.showSwitch).isChecked = true
        assertFalse(WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE")!!.contains("openshop_help_app"))
    }
}
