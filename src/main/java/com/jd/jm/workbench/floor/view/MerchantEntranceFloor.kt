/*
 * Shows merchant-entry modules as a two-column grid of cards and sends taps on them to the
 * presenter. initView builds one ArrayList, hands that same instance to MerchantAdapter, and then
 * asks the presenter for data. The presenter delivers results through onModulesLoaded, which
 * refills the shared list in place and notifies the adapter. A tap passes through several gates:
 * home page, network, and a non-empty api. After those, the number of items decides whether a
 * tracking record goes along with the action.
 */
package com.jd.jm.workbench.floor.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.workbench.R
import com.jd.jm.workbench.data.protocolbuf.MobileMerChantsSettled
import com.jd.jm.workbench.databinding.FloorMerchantEntranceBinding
import com.jd.jm.workbench.floor.contract.MerchantEntranceFloorContract
import com.jd.jm.workbench.floor.presenter.MerchantEntranceFloorPresenter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.obdanor.mutual.MutualRecord
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.meltatix.utils.NetworkUtils

/**
 * 招商入驻模块
 */
class MerchantEntranceFloor : PageFloorBaseView<MerchantEntranceFloorPresenter>(),
    MerchantEntranceFloorContract.IView2 {

    /**
     * Shared with the adapter by reference, so onModulesLoaded changes the grid just by changing
     * this list. Reading it before initView runs throws, because it is lateinit.
     */
    lateinit var list: ArrayList<MobileMerChantsSettled.ModuleData>
    lateinit var adapter: MerchantAdapter

    private lateinit var viewBinding: FloorMerchantEntranceBinding

    override fun getLayoutView(container: ViewGroup?): View {
        // Inflated with attachToParent set to false, so the root is returned unattached for the
        // caller to place.
        viewBinding = FloorMerchantEntranceBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun setPresenter(): MerchantEntranceFloorPresenter {
        return MerchantEntranceFloorPresenter(this)
    }

    override fun initView() {
        super.initView()
        // Two columns, with a 12dp gap on each axis, converted to pixels for the screen density.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        viewBinding.recyclerView.addItemDecoration(
            VerticalDividerItemDecoration.DividerBuilder(context)
                .setDividerWidth(DensityUtils.dp2px(context, 12f))
                .build()
        )
        viewBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(context)
                .size(DensityUtils.dp2px(context, 12f))
                .build()
        )
        list = ArrayList()
        adapter = MerchantAdapter(R.layout.workbench_floor_item_merchant, list)
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        viewBinding.recyclerView.adapter = adapter
        // The request starts only after list and adapter exist, because its result is written into
        // both by onModulesLoaded.
        mPresenter.getData()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // On the home page, every tap is handed to preLogin and the item itself is ignored.
        if (isHomePage) {
            preLogin.onClick(view)
            return
        }
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(mContext, R.drawable.icon_toast_toconnect, getString(R.string.no_net_tip))
            return
        }
        val item = adapter.getItem(position)
        if (item is MobileMerChantsSettled.ModuleData) {
            val moduleData = item
            // Items with an empty api do nothing when tapped.
            if (moduleData.api.isNotEmpty()) {
                // With more than two items, the tap goes to canHandleClick without tracking. With
                // two or fewer, a record whose click id depends on the position is sent with
                // canHandleAction; for example, position 1 in a two-item grid sends the second
                // click id.
                if (adapter.getItemCount() > 2) {
                    mPresenter.canHandleClick(context, moduleData.api, moduleData.param)
                } else {
                    // With only two entries, each position reports its own click id
                    var record: MutualRecord
                    val builder = MutualRecord.newBuilder()
                    when (position) {
                        0 -> builder.setClickId("Workstation_VizualizatoinPopUP_EntryIntention")
                        1 -> builder.setClickId("Workstation_VizualizatoinPopUP_Entry")
                    }
                    record = builder.setIdentification("companies_entrance_app").setPageId("Workstation").build()
                    mPresenter.canHandleAction(context, moduleData.api, moduleData.param, record)
                }
            }
        }
    }

    /**
     * Replaces the contents instead of appending. An empty data list leaves the grid blank, and
     * notifyDataSetChanged redraws every cell.
     */
    override fun onModulesLoaded(data: MutableList<MobileMerChantsSettled.ModuleData>) {
        if (list.isNotEmpty()) {
            list.clear()
        }
        list.addAll(data)
        adapter.notifyDataSetChanged()
    }

    class MerchantAdapter(layoutResId: Int, data: ArrayList<MobileMerChantsSettled.ModuleData>) :
        BaseQuickAdapter<MobileMerChantsSettled.ModuleData, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: MobileMerChantsSettled.ModuleData) {
            holder.getView<TextView>(R.id.main_title_tv).text = item.mainTitle
            holder.getView<TextView>(R.id.sub_title_tv).text = item.subTitle
            // An empty icon URL skips loading and clears the recycled ImageView, so no earlier
            // image is left behind.
            if (item.iconUrl.isNotEmpty()) {
                try {
                    // Exceptions thrown while starting the load are printed and swallowed, so the
                    // card still shows its already-set titles.
                    Glide.with(context).load(item.iconUrl).into(holder.getView<ImageView>(R.id.main_title_icon))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val iconView = holder.getView<ImageView>(R.id.main_title_icon)
                Glide.with(context).clear(iconView)
                iconView.setImageDrawable(null)
            }
        }
    }
}
