/*
 * Shows the merchant-entrance floor as a vertical list of cards and turns taps into routing and
 * click tracking. It picks its presenter by isHomePage, builds the list and adapter in initView,
 * then asks the presenter for data. The presenter answers through showModuleList, which refills
 * the list the adapter was built over. Taps are mapped by position, not by item content, so the
 * order of the items the presenter supplies decides what each card does.
 */
package com.jd.jm.workbench.floor.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.databinding.FloorMerchantEntranceHomeBinding
import com.jd.jm.workbench.floor.contract.MerchantEntranceFloorContract
import com.jd.jm.workbench.floor.presenter.MerchantEntranceFloorPresenterHome
import com.jd.jm.workbench.floor.view.home.MerchantEntranceFloorHomePresenterHome
import com.jd.jmworkstation.jmview.JmToast
import com.jm.performance.zwx.TrackingReporter
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.NetUtils

/**
 * @name: MerchantEntranceFloorHome
 * @description: 未登陆首页招商入驻楼层
 */
class MerchantEntranceFloorHome : PageFloorBaseView<MerchantEntranceFloorPresenterHome>(),
    MerchantEntranceFloorContract.MerchantEntranceFloorView {

    private lateinit var viewBinding: FloorMerchantEntranceHomeBinding
    /**
     * This is the same instance handed to the adapter, so changing it here changes what the
     * adapter shows once it is notified.
     */
    lateinit var list: ArrayList<MobileMerChantsSettled.ModuleData>
    lateinit var adapter: MerchantAdapter

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding =
            FloorMerchantEntranceHomeBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        list = arrayListOf()
        adapter = MerchantAdapter(R.layout.merchant_entrance_item_home, list)
        adapter.setOnItemClickListener { _, view, position ->
            handleItemClick(view, position)
        }
        viewBinding.recyclerView.adapter = adapter

        // This runs last because the presenter's reply calls showModuleList, which reads list and
        // adapter, and a lateinit field read before it is assigned throws.
        mPresenter.getData()
    }

    /**
     * 处理item点击事件
     * */
    private fun handleItemClick(view: View, position: Int) {
        // Without a network the tap goes no further: a toast is shown and neither routing nor
        // tracking happens.
        if (!NetUtils.isNetAvailable(mContext)) {
            JmToast.show(
                mContext,
                R.drawable.blank_page_ic_broken,
                getString(R.string.no_net_tip)
            )
            return
        }
        // Positions beyond 1 match neither branch and do nothing.
        if (position == 0) { // 立即入驻
            MutualRouter.open(
                mContext,
                "registerPage"
            )
            TrackingReporter.reportClick(mContext, "jmapp_visitorhomepage_setup", "jmapp_homepage_visitor")
        } else if (position == 1) { // 入驻意向填写
            TrackingReporter.reportClick(mContext,"jmapp_visitorhomepage_addressclick","jmapp_homepage_visitor")
            // Off the home page the second card is tracked but triggers nothing else.
            if(isHomePage) preLogin.onClick(view)
        }
    }

    override fun setPresenter(): MerchantEntranceFloorPresenterHome {
        // On the home page the floor gets MerchantEntranceFloorHomePresenterHome, which supplies
        // its own two fixed items.
        return if (isHomePage) {
            MerchantEntranceFloorHomePresenterHome(this)
        } else {
            MerchantEntranceFloorPresenterHome(this)
        }
    }

    override fun showModuleList(data: List<MobileMerChantsSettled.ModuleData>) {
        // The list is cleared in place rather than replaced, so the adapter's reference stays
        // valid.
        if (list.isNotEmpty()) list.clear()
        list.addAll(data)
        adapter.notifyDataSetChanged()
    }

    class MerchantAdapter(
        layoutResId: Int,
        data: ArrayList<MobileMerChantsSettled.ModuleData>
    ) : BaseQuickAdapter<MobileMerChantsSettled.ModuleData, BaseViewHolder>(
        layoutResId,
        data
    ) {
        override fun convert(holder: BaseViewHolder, item: MobileMerChantsSettled.ModuleData) {
            holder.getView<TextView>(R.id.title_main).text = item.mainTitle
            holder.getView<TextView>(R.id.title_sub).text = item.subTitle
            val imageView = holder.getView<ImageView>(R.id.img)
            // The icon depends only on position: the first row gets the header icon and every
            // later row gets the member-role icon, whatever the item holds.
            if (holder.adapterPosition == 0){
                imageView.setImageResource(R.drawable.batch_oper_header_icon)
            }else{
                imageView.setImageResource(R.drawable.batch_oper_member_role)
            }
        }
    }
}
