/*
 * Shows a horizontal list of business stories whose data comes from BusinessStoriesFlowViewModel.
 * getLayoutView must run first because it assigns the lateinit binding that initView and refresh
 * use. initView sets up the list, registers a click handler that opens the item's link only when a
 * network is connected, and observes the view model's results. Each result carries a replace flag,
 * the list and a request type, and these choose the UI state and whether the adapter's items are
 * replaced. initView ends with the first load.
 */
package com.jd.jm.workbench.floor.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jd.jm.cbench.entity.BusinessStoriesEntity
import com.jd.jm.cbench.floor.viewmodel.BusinessStoriesFlowViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorBusinessStoriesBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.widget.SpacesItemDecoration
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.util.DensityUtils
import com.meltatix.utils.NetworkUtils
import com.obdanor.web.helper.WebLauncher

/**
 * 工作台-商家故事楼层
 *
 */
@StabilityInferred(parameters = 0)
class BusinessStoriesFloorHome : PageFloorBaseView<PageFloorBasePresenter<*,*>>(),
    PageFloorBaseContract.PageFloorView {

    /**
     * The viewModels delegate creates the view model lazily on first access and scopes it to this
     * fragment.
     */
    private val viewModel by viewModels<BusinessStoriesFlowViewModel>()

    /**
     * Reading this before getLayoutView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FloorBusinessStoriesBinding
    lateinit var businessStoriesAdapter: BusinessStoriesAdapter
    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FloorBusinessStoriesBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This keeps the horizontal list out of its parent's nested scrolling.
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        businessStoriesAdapter = BusinessStoriesAdapter(R.layout.item_business_stories_floor)
        // Item spacing is 10dp converted to pixels for the current screen density.
        viewBinding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                DensityUtils.dp2px(context, 10f),
                context
            )
        )
        viewBinding.recyclerView.adapter = businessStoriesAdapter
        // The position indexes the adapter's current data, so the link belongs to the item that
        // was tapped.
        businessStoriesAdapter.setOnItemClickListener { _, _, position ->
            if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                ToastUtils2.showToast(
                    mContext,
                    R.drawable.icon_toast_toconnect,
                    getString(R.string.no_net_tip)
                )
                return@setOnItemClickListener
            }
            WebLauncher.openWebWithShare(context, businessStoriesAdapter.data[position].link ,"","",false)
        }
        viewModel.getResultLiveData().observe(this, object : Observer<Triple<Boolean, List<BusinessStoriesEntity>?, Int>>{
            override fun onChanged(value: Triple<Boolean, List<BusinessStoriesEntity>?, Int>) {
                // This is read before any new data is applied, so it describes the list as
                // currently shown.
                var isEmpty = businessStoriesAdapter.itemCount == 0
                // A null list and an empty list are treated the same.
                var isEmptyData:Boolean = (value.second == null || value.second!!.isEmpty())
                val requestType: Int = value.third
                // 1、4：按返回数据刷新列表；3：仅在列表为空时切换状态
                when(requestType){
                    1, 4 -> {
                        // Example: if the adapter is empty and the response is empty, the state
                        // becomes 103. If the adapter has 5 items and the response is empty, the
                        // state becomes 102, and when first is true the list is cleared.
                        if (isEmpty && isEmptyData){
                            changeUIState(103)
                        }else{
                            changeUIState(102)
                            var data: List<BusinessStoriesEntity> = value.second ?: emptyList()
                            // When first is false, the state still changes to 102 but the adapter
                            // keeps its current items.
                            if(value.first){
                                businessStoriesAdapter.setNewInstance(data.toMutableList())
                            }
                        }
                    }
                    3 ->{
                        // With type 3 and a non-empty adapter, both state and items stay
                        // unchanged. Types other than 1, 3 and 4 are ignored.
                        if (isEmpty){
                            changeUIState(104)
                        }
                    }

                }

            }
        })
        // The load starts only after the observer is registered, so its result reaches the handler
        // above.
        refresh()
    }

    override fun refresh() {
        // The list is scrolled back to the first item before data is reloaded.
        viewBinding.recyclerView.scrollToPosition(0)
        viewModel.loadData()
    }

    @StabilityInferred(parameters = 0)
    class BusinessStoriesAdapter(layoutResId: Int) :
        BaseQuickAdapter<BusinessStoriesEntity, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: BusinessStoriesEntity) {
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_desc, item.desc)
            holder.setText(R.id.tv_advantage, item.advantage)
            // Image loading is skipped when imgUrl is null or empty. The text fields are set in
            // every case.
            if (!item.imgUrl.isNullOrEmpty()) {
                // Exceptions from Glide are caught and printed so that binding the row still
                // completes.
                try {
                    Glide.with(context)
                        .load(item.imgUrl)
                        .into(holder.getView<ImageView>(R.id.imv_business_stories))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        internal const val STABILITY_PARAMETERS = 8
    }
}
