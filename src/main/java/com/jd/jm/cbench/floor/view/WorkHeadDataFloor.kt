/*
 * Shows shop data items in a grid inside a workbench header card, loading them through the
 * fragment-scoped CShopDataViewModel and reporting how many there are to the activity-scoped
 * WorkStationViewModel. initView starts the first load, installs the adapter with a three-column
 * grid, and then registers the observers in obData. Each emitted list picks a layout from showMore
 * and the item count, then switches the floor to its normal UI. Header and item taps open router
 * targets only while the network is available. Refresh events from the parent view model reload
 * the data.
 */
package com.jd.jm.cbench.floor.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import bean.ShopDataItem
import com.jd.extension.DimenExt
import com.jd.jm.cbench.adapter.CWorkShopDataAdapter
import com.jd.jm.cbench.floor.viewmodel.CShopDataViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.R as BaseBusinessR
import com.jd.jm.workbench.databinding.FloorCWorkDataHeaderBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jmworkstation.jmview.ToastHelper
import com.jm.performance.zwx.ParamPair
import com.jm.ui.view.page.PagerGridLayoutManager
import com.jm.ui.view.page.PagerGridSnapHelper
import com.obdanor.login.db.LoginAccountManager
import com.obdanor.mutual.MutualRouter
import com.obdanor.mutual.TrackInfo
import com.meltatix.utils.NetUtils

/**
 *@Description 工作台数据大盘床子
 */
class WorkHeadDataFloor : FloorBaseView<PageFloorBasePresenter<*, *>>() ,PageFloorBaseContract.FloorView,
    PagerGridLayoutManager.PageListener {

    /**
     * Assigned in getLayoutView, so that must run before initView, obData or onPageSelected touch
     * any view.
     */
    private lateinit var binding: FloorCWorkDataHeaderBinding
    private lateinit var dataAdapter: CWorkShopDataAdapter
    val shopDataViewModel: CShopDataViewModel by viewModels()

    /**
     * Called by the PagerGridLayoutManager that obData registers when the list spans more than one
     * page, keeping the indicator in step with swipes.
     */
    override fun onPageSelected(pageIndex: Int, previousIndex: Int) {
        binding.indicator.setCurrent(pageIndex)
    }

    override fun getLayoutView(vg: ViewGroup?): View {
        binding = FloorCWorkDataHeaderBinding.inflate(layoutInflater, vg, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // The load starts before obData attaches observers; LiveData hands the latest value to an
        // observer when it starts observing, so an early result still reaches it.
        shopDataViewModel.loadData()
        dataAdapter = CWorkShopDataAdapter(true)
        binding.rvData.adapter = dataAdapter
        binding.rvData.layoutManager = GridLayoutManager(mContext, 3)
        obData()
        binding.headerLayout.setOnClickListener {
            // The header works as a "more" link only when showMore is true and jump info exists;
            // otherwise a tap does nothing.
            if (shopDataViewModel.showMore().value == true && shopDataViewModel.jumpInfo().value != null){
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastHelper.show(mContext, BaseBusinessR.string.host_network_connect_fail)
                    return@setOnClickListener
                }
                // Like the item click, the jump stops after the offline toast when the network
                // is down.
                MutualRouter.open(context, shopDataViewModel.jumpInfo().value?.jumpType(), shopDataViewModel.jumpInfo().value?.jumpParam())
            }

        }
        dataAdapter.setOnItemClickListener { adapter, _, i ->
            if (!NetUtils.isNetworkAvailable(mContext)) {
                ToastHelper.show(mContext, BaseBusinessR.string.host_network_connect_fail)
                return@setOnItemClickListener
            }
            // Entries that are not ShopDataItem are ignored, and an empty jump type skips the
            // open, so only a valid target is opened and tracked.
            val item = adapter.data[i] as? ShopDataItem
            item?.apply {
                val typeName = jumpType()
                val value = jumpParam()
                if (!TextUtils.isEmpty(typeName)) {
                    MutualRouter.openWithTrack(
                        mContext, typeName, value, TrackInfo.builder()
                            .eventId("jmapp_cshophomepage_dataclick")
                            .params(
                                ParamPair.of("jm_app_dataID", dataId()),
                                ParamPair.of(
                                    "businessFieldCode",
                                    LoginAccountManager.getInstance().currentUser().businessFieldCode()
                                )
                            )
                            .category("Workstation_Data")
                            .pageId(pageID).build()
                    )
                }
            }
        }
    }

    private fun obData() {
        // Activity scope means this instance is shared with whatever else in the activity asks for
        // WorkStationViewModel.
        val parentViewModel = requireActivity().viewModels<WorkStationViewModel>().value
        shopDataViewModel.dataList().observe(this) {
            it?.let {
                // The parent gets the full count even when fewer items are shown below.
                parentViewModel.dataCount().postValue(it.size)
            }
            if (shopDataViewModel.showMore().value == true) {
                // Pages hold three items each: 7 items gives (6)/3+1 = 3 pages, and 3 items gives
                // 2/3+1 = 1 page.
                val pageNum = (it.size - 1) / 3 + 1
                // more than one row of items: horizontal paging with an indicator
                if(pageNum > 1){
                    val manager = PagerGridLayoutManager(
                        1,
                        3,
                        1
                    )
                    binding.rvData.layoutManager = manager
                    val pagerSnapHelper = PagerGridSnapHelper()
                    pagerSnapHelper.attachToRecyclerView(binding.rvData)
                    dataAdapter.setNewInstance(it)
                    manager.setPageListener(this)
                    binding.indicator.visibility = View.VISIBLE
                    binding.indicator.initIndicator(pageNum, 0)
                    // The paged layout uses 103dp against 99dp otherwise, leaving room for the
                    // visible indicator.
                    binding.contentLayout.layoutParams.height = DimenExt.dp2px(103).toInt()
                }else{
                    binding.contentLayout.layoutParams.height = DimenExt.dp2px(99).toInt()
                    binding.rvData.layoutManager = GridLayoutManager(mContext, 3)
                    dataAdapter.setNewInstance(it)
                    binding.indicator.visibility = View.GONE
                }
            } else {
                binding.contentLayout.layoutParams.height = DimenExt.dp2px(99).toInt()
                binding.indicator.visibility = View.GONE
                binding.rvData.layoutManager = GridLayoutManager(mContext, 3)
                // Without showMore, at most three items show; for 5 items only subList(0, 3) is
                // displayed.
                if (it?.size?:0 > 3) {
                    dataAdapter.setNewInstance(it.subList(0, 3))
                } else {
                    dataAdapter.setNewInstance(it)
                }

            }
            // Runs after every list emission, replacing any empty UI shown earlier.
            onNormalUI()
        }
        // Only true switches to the empty UI; false leaves the current UI as it is.
        shopDataViewModel.emptyState().observe(this) {
            if (it)
                onEmptyUI()
        }
        // Only true values trigger a reload; false is ignored.
        parentViewModel.refreshEvent().observe(this) {
            if(it)
                refresh()
        }
    }

    override fun refresh() {
        shopDataViewModel.loadData()
    }

    /**
     * Used as the pageId in the tracking sent with item clicks.
     */
    override fun getPageID(): String {
        return "jmapp_cshophomepage"
    }
}
