/*
 * Shows a workbench floor of pending tasks as a swipeable pager of task cards, with a page
 * indicator and a pending-count label that opens a routed link when tapped. After layout
 * inflation, initView attaches the adapter and observers and then asks TaskViewModel for data. The
 * homePageData, loading and pendingCount LiveData drive every UI change: card data and indicator
 * size come from homePageData, while the normal-or-empty state is recomputed whenever homePageData
 * or loading emits. Exposure events are sent for the floor and for whichever card is selected.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jd.jm.cbench.adapter.JmCTaskPagerAdapter
import com.jd.jm.workbench.databinding.FloorCTaskBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.entity.TaskHomePageViewBean
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.viewmodel.TaskViewModel
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.empty.EmptyOnPageChangeListener
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRouter

/**
 * No presenter is supplied, so all data comes through the view model rather than the base view's
 * presenter contract.
 */
class JmTaskFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    private val viewModel by viewModels<TaskViewModel>()
    private lateinit var viewBinding: FloorCTaskBinding
    /**
     * Holds the number of cards in the last non-empty list, not a page index, and sizes the
     * indicator.
     */
    private var currentPage = 0
    /**
     * Created lazily because it needs a context and inflater, which are only available once the
     * fragment is attached.
     */
    private val pagerAdapter by lazy {
        JmCTaskPagerAdapter(layoutInflater, requireContext())
    }

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FloorCTaskBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        changeUIState(101)
        // The adapter is attached before the observers and the fetch, so the first data emission
        // has an adapter to fill.
        viewBinding.viewPager.adapter = pagerAdapter
        observeViewModel()
        viewModel.fetchData()
        viewBinding.viewPager.addOnPageChangeListener(object : EmptyOnPageChangeListener() {
            var selectedPosition = 0

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPosition = position
                viewBinding.indicator.setCurrent(position)
                reportTaskCardExposure(position)
            }
        })
    }

    override fun setPresenter(): PageFloorBasePresenter<*, *>? {
        return null
    }

    /**
     * Reads the cached list at call time. A null list or a position past its end sends nothing, so
     * a page change that arrives before data is loaded is ignored.
     */
    private fun reportTaskCardExposure(position: Int) {
        //待处理任务卡片曝光
        val items = viewModel.homePageData.value?.items
        if (items != null && items.size > position) {
            JdmaTracker.sendExposure(mContext,
                "JM_ToduTasksCard_EXP",
                JdmaTracker.toParamArray(
                    TrackParam.of(
                        "Tasks_ID",
                        items[position].taskId
                    ),
                    TrackParam.of(
                        "Tasks_Time",
                        items[position].updateTime
                    ),
                    TrackParam.of("Tasks_State", "待处理"),
                    TrackParam.of(
                        "Tasks_Node",
                        items[position].currentNodeId + "_" + items[position].currentNodeName
                    ),
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        viewModel.pendingCount.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int) {
                // A count of 150 shows "99+", 5 shows "5", and zero or below clears the label.
                if (t > 99) {
                    viewBinding.textView.text = "99+"
                } else if (t > 0) {
                    viewBinding.textView.text = "$t"
                } else {
                    viewBinding.textView.text = ""
                }
            }
        })
        viewModel.homePageData.observe(this, object : Observer<TaskHomePageViewBean?> {
            override fun onChanged(t: TaskHomePageViewBean?) {
                if (t != null) {
                    // The listener is replaced on each non-null emission, so a tap routes with the
                    // latest bean's link. The pending count is read when the tap happens, not when
                    // the listener is set.
                    viewBinding.textView.setOnClickListener {
                        var builder = MutualRecord.newBuilder().setClickId("JM_ToduTasks_Click")
                            .setClickParams(TrackParam.of("Tasks_Num", viewModel.pendingCount.value))
                            .setIdentification("Workstation_VisualizationPopup")
                            .setPageId("Workstation")
                        MutualRouter.openWithParams(
                            requireContext(),
                            t.mutualLinkId,
                            t.appParam,
                            builder.build()
                        )
                    }
                    // An empty list keeps the cards already shown, but the UI state is still
                    // recomputed below.
                    if (t.items.isNotEmpty()) {
                        pagerAdapter.data = t.items
                        pagerAdapter.notifyDataSetChanged()
                        currentPage = t.items.size
                        // Jumps back to the first card after new data. The indicator is then reset
                        // to the first position.
                        viewBinding.viewPager.currentItem = 0
                        updateIndicator()
                    }
                }
                updateUiState()
            }
        })
        viewModel.loading.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                updateUiState()
            }
        })
    }

    private fun updateIndicator() {
        viewBinding.indicator.initIndicator(currentPage, 0)
    }

    /**
     * Chooses the normal UI only when loading is true and the total pending count is above zero.
     * In every other case, including missing data, it shows the empty UI.
     */
    private fun updateUiState() {
        val loading = viewModel.loading.value == true
        val totalCount = viewModel.homePageData.value?.pendingTotalCount ?: 0
        // Runs on each homePageData or loading emission, so the floor exposure and the first
        // card's exposure can be sent more than once.
        if (loading && totalCount > 0) {
            onNormalUI()
            //待办任务楼层曝光
            JdmaTracker.sendExposure(mContext,
                "JM_ToduTasks_EXP",
                JdmaTracker.toParamArray(
                    TrackParam.of("Tasks_Num", viewModel.pendingCount.value)
                ))
            reportTaskCardExposure(0)
        } else {
            onEmptyUI()
        }
    }

    /**
     * Asks the view model to fetch again. The existing observers then update the cards, label and
     * state.
     */
    override fun refresh() {
        viewModel.fetchData(false)
    }


}
