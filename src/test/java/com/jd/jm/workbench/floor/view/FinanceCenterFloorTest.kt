package com.jd.jm.workbench.floor.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.model.FundsCenterResponse
import com.jd.jm.workbench.floor.model.Item
import com.jd.jm.workbench.floor.repository.FundsCenterRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The funds centre floor, assembled as the floor factory assembles it and put in a page: with the
 * server out of reach it shows the kept balance of an authorised account and its actions, one
 * column each; the eye masks the balance.
 */
@RunWith(RobolectricTestRunner::class)
class FinanceCenterFloorTest {

    @Test
    fun showsKeptBalanceAndActions() {
        val app = RuntimeEnvironment.getApplication()
        Router.init(app, "", "")
        FundsCenterRepository().writeToDisk(FundsCenterResponse("{}", "{}", "jmFundsMore", "jmFundsAuth", "{}", true, true,
            "账户余额", listOf(Item("{}", "提现", "jmWithdraw", "withdraw", "1"), Item("{}", "账单", "jmBill", "bill", "2")),
            "jmBalance", "1234.56"))

        // The view model factory keeps the first Application of the process: forget it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val floor = FinanceCenterFloor().setInNav(false).assemble("funds_center_app", "资金中心", false, null, page.id)
        activity.supportFragmentManager.beginTransaction().replace(page.id, floor).commitNow()

        val root = floor.requireView()
        val actions = root.findViewById<RecyclerView>(R.id.rv_actions)
        for (i in 0 until 200) {
            Thread.sleep(50) // the kept funds are read on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (actions.adapter?.itemCount == 2 && root.findViewById<View>(R.id.tv_balance).visibility == View.VISIBLE) break
        }

        assertEquals(2, actions.adapter?.itemCount)
        assertEquals("账户余额", root.findViewById<TextView>(R.id.tv_balance_title).text.toString())
        assertEquals("1234.56", root.findViewById<TextView>(R.id.tv_balance).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.btn_authorize).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.balance_hidden).visibility)

        root.findViewById<View>(R.id.iv_balance_eye).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.balance_hidden).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_balance).visibility)
    }
}
