/*
 * Displays a pending-task floor with a title that shows the pending count, a clickable subtitle
 * that routes to a linked page, and a ViewPager of task cards with a page indicator. initView
 * needs the binding created in getLayoutView, then hooks TaskViewModel LiveData to the views.
 * pendingCount drives the title. homePageData fills the adapter and indicator and binds the
 * subtitle click. loading chooses between the normal and empty states. Card exposure is sent on
 * page selection and after loading, and both read homePageData items by position.
 */
package com.jd.jm.workbench.floor.view

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jd.jm.workbench.adapter.JmTaskPagerAdapter
import com.jd.jm.workbench.databinding.FloorJmTaskBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.TaskViewModel
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.empty.EmptyOnPageChangeListener
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter

/**
 * 待办任务楼层，支持多卡片轮播指示器
 */
class JmTaskFloor : PageFloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    companion object {
        const val TODO_LABEL = "\u5f85\u529e"
    }

    /**
     * Lazy, so layoutInflater and requireContext are only touched on first use, after the floor
     * has been attached.
     */
    private val pagerAdapter: JmTaskPagerAdapter by lazy {
        JmTaskPagerAdapter(layoutInflater, requireContext())
    }
    
    private val viewModel: TaskViewModel by viewModels()
    private lateinit var viewBinding: FloorJmTaskBinding
    /**
     * Holds the card count last pushed to the adapter and keeps its old value when an update
     * brings an empty list.
     */
    private var itemCount = 0

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FloorJmTaskBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    /**
     * The fetch starts before the observers attach, and LiveData still delivers its latest value
     * once observing begins.
     */
    override fun initView() {
        viewBinding.titleView.text = TODO_LABEL
        super.initView()
        changeUIState(101)
        viewModel.fetchData()
        viewBinding.viewPager.adapter = pagerAdapter
        observeViewModel()
        addListener()
    }

    private fun addListener() {
        viewBinding.viewPager.addOnPageChangeListener(object : EmptyOnPageChangeListener() {
            var pageIndex = 0

            // Keeps the indicator in step with the swiped page and reports that card's exposure;
            // reportTaskCardExposure ignores positions beyond the current items.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageIndex = position
                viewBinding.indicator.setCurrent(position)
                reportTaskCardExposure(position)
            }
        })
    }

    private fun observeViewModel() {
        // 观察待办总数变化，更新楼层标题
        viewModel.pendingCount.observe(this) { count ->
            if (count > 0) {
                viewBinding.titleView.text = "${TODO_LABEL} ($count)"
            } else {
                viewBinding.titleView.text = TODO_LABEL
            }
        }

        // 观察首页数据变化，设置跳转逻辑
        viewModel.homePageData.observe(this) { homePageViewBean ->
            homePageViewBean?.let { data ->
                viewBinding.subtitleView.setOnClickListener {
                    // Built at click time, so Tasks_Num carries the pending count held at the
                    // moment of the click, which is null if no count has been posted yet.
                    val mutualRecord = MutualRecord.newBuilder()
                        .setClickId("JM_ToduTasks_Click")
                        .setClickParams(TrackParam.of("Tasks_Num", viewModel.pendingCount.value))
                        .setIdentification("Workstation_VisualizationPopup")
                        .setPageId("Workstation")
                        .build()

                    MutualRouter.openWithParams(
                        requireContext(),
                        data.mutualLinkId,
                        data.appParam,
                        mutualRecord
                    )
                }
                
                // 更新 ViewPager 数据
                val listData = data.items
                // An empty item list leaves the previous cards and indicator as they were instead
                // of clearing them.
                if (listData.isNotEmpty()) {
                    pagerAdapter.data = listData.toMutableList()
                    pagerAdapter.notifyDataSetChanged()
                    
                    // 设置指示器数量，默认选中某一张卡片（这里默认选中第0张）
                    itemCount = listData.size
                    // Resets the indicator to the first card on every non-empty data update.
                    updateIndicator()
                }
            }
        }

        // 观察加载状态变化
        viewModel.loading.observe(this) { isLoading ->
            val homePageData = viewModel.homePageData.value

            // The normal state needs a true loading flag and loaded data with pendingTotalCount
            // above 0. Every other combination, including null data, shows the empty state.
            if (isLoading && homePageData != null && homePageData.pendingTotalCount > 0) {
                // 有数据时显示正常状态
                onNormalUI()
                val array = JdmaTracker.toParamArray(
                    TrackParam.of("Tasks_Num", viewModel.pendingCount.value)
                )

                JdmaTracker.sendExposure(mContext, "JM_ToduTasks_EXP", array)
                // Sends exposure for the first card, since the pager is not guaranteed to fire
                // onPageSelected for its initial page.
                reportTaskCardExposure(0)
            } else {
                // 无数据时显示空状态
                onEmptyUI()
            }
        }
    }

    /**
     * There is no presenter, because this floor gets its data from TaskViewModel.
     */
    override fun setPresenter(): PageFloorBasePresenter<*, *>? = null
    override fun refresh() {
        // Passes false, unlike the call without arguments in initView.
        viewModel.fetchData(false)
    }

    override fun settable(): Boolean {
        // A default belong type of exactly "32" hides the floor; any other value falls back to the
        // base rule.
        val type = PinUserCache.getInstance5().getDefaultBelongType()
        if ("32" == type) {
            return false
        }
        return super.settable()
    }

    /**
     * 更新指示器
     */
    private fun updateIndicator() {
        viewBinding.indicator.initIndicator(itemCount, 0)
    }

    /**
     * 上报卡片曝光
     */
    private fun reportTaskCardExposure(position: Int) {
        // Reads the live homePageData rather than the adapter, so a card is reported only if the
        // position exists there. For example, position 2 with two items sends nothing.
        val listData = viewModel.homePageData.value?.items
        if (listData != null && listData.size > position) {
            JdmaTracker.sendExposure(
                mContext,
                "JM_ToduTasksCard_EXP",
                JdmaTracker.toParamArray(
                    TrackParam.of(
                        "Tasks_ID",
                        listData[position].taskId
                    ),
                    TrackParam.of(
                        "Tasks_Time",
                        listData[position].updateTime
                    ),
                    TrackParam.of(
                        "Tasks_State",
                        "\u5f85\u5904\u7406"
                    ),
                    TrackParam.of(
                        "Tasks_Node",
                        "${listData[position].currentNodeId}_${listData[position].currentNodeName}"
                    )
                )
            )
        }
    }
}
