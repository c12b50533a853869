/*
 * Shows the balance hub as a padded vertical list of four fixed entries. getLayoutView builds a
 * FrameLayout that holds the RecyclerView, and onCreate then configures that view. This relies on
 * super.onCreate having called getLayoutView first; otherwise, accessing the lateinit recyclerView
 * throws. A tap first checks connectivity. The RedPacket entry then opens through a PageLoader
 * service looked up by router URI, and every other entry opens a mini-app route whose api
 * parameter comes from the entry's note.
 */
package com.melredor.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.PageLoader
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.CommonUtils
import com.melredor.R

class JmFundCenterActivity : JmBaseActivity() {

    /**
     * Holds 12 until getLayoutView converts 12 dp to pixels. That pixel value then serves as both
     * the container padding and the divider height.
     */
    private var padding = 12
    lateinit var recyclerView: RecyclerView

    override fun getLayoutView(): View? {
        padding = DensityUtils.dpToPx(this, 12f)
        val container = FrameLayout(this).apply {
            setPadding(padding, padding, padding, padding)
            // This assignment is what makes the lateinit field usable later in onCreate.
            recyclerView = RecyclerView(this@JmFundCenterActivity)
            addView(recyclerView)
            setBackgroundResource(R.color.common_bg)
        }
        return container
    }

    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            setStatusBarColor(Color.WHITE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiController.setTitle(
            titleRes = R.string.user_center_my_balance_title
        )
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The divider size reuses padding, so the gaps between rows match the outer margin.
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(this)
                .setSizePx(padding)
                .build()
        )
        val fundItemAdapter = FundItemAdapter()
        fundItemAdapter.setOnItemClickListener { adapter, view, i ->
            if (!CommonUtils.isNetworkAvailable(this)) {
                ToastUtils2.showToast(
                    this, R.drawable.icon_toast_warning,
                    getString(R.string.jmui_no_net)
                )
            } else {
                val item = fundItemAdapter.getItem(i)
                // The route is chosen by exact match on the item key, and only RedPacket goes
                // through the Flutter page loader.
                if (item.key == "RedPacket") {
                    val pageLoader = Router.getServiceByUri(
                        PageLoader::class.java,
                        "/JmFlutter/JmFlutterService"
                    )
                    // If no PageLoader is registered at that URI, the safe call skips loading
                    // silently, but the tracking event below still fires.
                    pageLoader?.loadRedPacket(
                        this,
                        PinUserCache.getInstance().getCurrentPinKey()
                    )
                    JdmaTracker.sendEventWithPage(
                        this,
                        "MyJM_Main_MY_WALLET",
                        pageID
                    )
                } else {
                    // A null note falls back to openFiance. For example, the deposit entry builds
                    // a URL ending in api=openDeposit followed by the appId parameter.
                    MutualRouter.resolve(
                        this@JmFundCenterActivity,
                        " https://portal.example/JMRouter/miniProgram/openMiniApp?api=" +
                                (item.note ?: "openFiance") + "&appId=YOUR_APP_ID", true, true
                    )
                }
            }
        }
        recyclerView.adapter = fundItemAdapter
        // Entries are built in display order. Only the first three get a note, because RedPacket
        // never reaches the mini-app branch.
        val fundItemData: MutableList<FundItem> = mutableListOf()
        val fundCenterItem =
            FundItem("fundCenter", "我的钱包", R.drawable.me_center_fund_center_icon)
        fundCenterItem.note = "openFiance"
        fundItemData.add(fundCenterItem)

        val depositItem = FundItem("deposit", "保证金", R.drawable.me_center_fund_deposit_icon)
        depositItem.note = "openDeposit"
        fundItemData.add(depositItem)

        val renewItem = FundItem("Renew", "续费管理", R.drawable.me_center_fund_renew_icon)
        renewItem.note = "openRenew"
        fundItemData.add(renewItem)

        val redPacketItem = FundItem("RedPacket", "我的红包", R.drawable.me_center_fund_red_icon)
        fundItemData.add(redPacketItem)

        // The adapter receives the list only after the layout manager, divider and click listener
        // are already set up.
        fundItemAdapter.setNewInstance(fundItemData)
    }
}
