/*
 * Shows a paged feed list as one floor of a scrolling page, loading pages through
 * FeedFlowViewModel and rendering them with CFeedFlowAdapter. initView wires the list, footer
 * click, exposure tracking and the observer, then requests the first page. After that, refresh
 * reloads from the start and onScrollAttached requests the next page. The observer receives a
 * triple of replace flag, item list and status code, and the status code picks which footer frame
 * is shown and whether items are replaced or appended. Item clicks open the entry URL and send
 * analytics. A submitted cancel dialog removes its item and signals the parent
 * WorkStationViewModel once the list is empty.
 */
package com.jd.jm.cbench.floor.view.fead

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import app.inspire.model.FeedViewBean
import com.jd.jm.cbench.adapter.CFeedFlowAdapter
import com.jd.jm.cbench.floor.view.FeedbackDismissListener
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.cbench.floor.view.JmGrowthCancelDialog
import com.jd.jm.cbench.floor.viewmodel.FeedFlowViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.workbench.databinding.FloorCFeedBinding
import com.jd.jm.workbench.databinding.FloorWorkFooterBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.utils.RecyclerExposureTracker
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.obdanor.mutual.MutualRouter
import logging.Logger3

class JmFeedFlowFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {

    private lateinit var viewBinding: FloorCFeedBinding
    private val viewModel: FeedFlowViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in initView or later callbacks.
     */
    private val adapter: CFeedFlowAdapter by lazy {
        CFeedFlowAdapter(
            requireContext(),
            arrayListOf(),
            ::onFeedItemClick,
            ::showCancelDialog
        )
    }

    /**
     * Stays null until initView, and stays null if there is no parent fragment; every use is a
     * safe call, so those updates are then skipped.
     */
    private var workStationViewModel: WorkStationViewModel? = null
    private lateinit var footerBinding: FloorWorkFooterBinding

    private fun onFeedItemClick(item: FeedViewBean) {

        // indexOf compares by equals, so the reported rank is the first matching position, or -1
        // if the item is no longer in the list.
        val adapterPosition = adapter.getItems().indexOf(item)
        if (item.entryUrl.isNotBlank()) {
            MutualRouter.resolve(context, item.entryUrl, true, true)
        }

        JdmaTracker.sendEventWithPageParams(
            context,
            "jmapp_cshophomepage_growthfeedclick", JdmaTracker.toParamArray(
                TrackParam.of("jm_common_rankID", "$adapterPosition"),
                TrackParam.of("rec_type", item.name),
                TrackParam.of("jm_czCeLueId", item.code)
            ),
            "jmapp_cshophomepage",
            null
        )

        JmGrowthCancelDialog.reportFeedbackClick(
            viewModel.viewModelScope,
            item.code,
            "app_home_page_feed"
        )
    }

    private fun onFooterClick(view: View) {
        // frameTwo is only made visible by status 3, which also hides frameOne, so the
        // onScrollAttached guard passes and another page is requested.
        if (footerBinding.footerFrameTwo.visibility == View.VISIBLE) {
            onScrollAttached(null)
        }
    }

    var exposureHelper: RecyclerExposureTracker? = null

    /**
     * getItem may yield null for a stale position, and then nothing is sent. Anything thrown while
     * building or sending the event is logged and swallowed, so it does not escape into the
     * tracker's callback.
     */
    private fun onItemExposed(exposed: Boolean, position: Int) {
        try {
            adapter.getItem(position)?.let {
                val json = JSONObject()
                json["jm_common_rankID"] = position
                json["rec_type"] = it.name
                json["jm_czCeLueId"] = it.code

                JdmaTracker.sendExposureData(
                    context,
                    "jmapp_cshophomepage_growthfeedexposure",
                    json.toString(),
                    "jmapp_cshophomepage",
                    null,
                    null,
                    null
                )
            }
        } catch (e: Throwable) {
            Logger3.logWarn { e.message.orEmpty() }
        }
    }

    private fun showCancelDialog(item: FeedViewBean) {
        val position = adapter.getItems().indexOf(item)
        // The item can vanish if the list was replaced between the click and this call; no dialog
        // is shown then.
        if (position == -1) {
            return
        }

        JmGrowthCancelDialog(item.code, item.name, position, "app_home_page_feed", object : FeedbackDismissListener {
            override fun onGrowFeedCancelled(growFeedCode: String, submitted: Boolean) {
                if (submitted) {
                    // The list may be replaced or appended while the dialog is up, so the item is
                    // looked up again here and nothing is removed if it is no longer present.
                    val currentPosition = adapter.getItems().indexOf(item)
                    if (currentPosition != -1) {
                        adapter.getItems().removeAt(currentPosition)
                        adapter.notifyItemRemoved(currentPosition)
                    }

                    // postValue delivers asynchronously, so observers of dataError see it after
                    // this callback returns.
                    if (adapter.itemCount == 0) {
                        workStationViewModel?.dataError?.postValue(true)
                    }
                }
            }
        }).show(childFragmentManager, "DeleteDialog")
    }

    private fun observeViewModel() {

        viewModel.feedData.observe(this, Observer { triple ->
            val adapterIsEmpty = adapter.itemCount == 0
            // A null list counts as empty.
            val isEmpty = triple.second?.isEmpty() ?: true
            when (triple.third) {
                // Only the plain footer layout is shown; items and UI state are left unchanged.
                2 -> {
                    footerBinding.footerLayout.visibility = View.VISIBLE
                    footerBinding.footerFrameTwo.visibility = View.GONE
                    footerBinding.footerFrameOne.visibility = View.GONE

                }

                3 -> {
                    footerBinding.footerLayout.visibility = View.GONE
                    footerBinding.footerFrameTwo.visibility = View.VISIBLE
                    footerBinding.footerFrameOne.visibility = View.GONE

                    // Only an empty list switches the floor to state 104 and marks the feed empty;
                    // items already shown stay in place.
                    if (adapterIsEmpty) {
                        this.changeUIState(104)
                        workStationViewModel?.feedEmpty?.value = true
                    }
                }

                4 -> {
                    footerBinding.footerLayout.visibility = View.GONE
                    footerBinding.footerFrameTwo.visibility = View.GONE
                    footerBinding.footerFrameOne.visibility = View.VISIBLE

                    // Non-empty data is still applied here, and frameOne then stops further
                    // paging. Example: the adapter holds 10 items, first is false and 3 items
                    // arrive, giving 13 items and no more loadData calls until frameOne is hidden
                    // again.
                    if (adapterIsEmpty && isEmpty) {
                        this.changeUIState(102)
                        if (triple.first) {
                            workStationViewModel?.feedEmpty?.value = true
                        }
                    } else {
                        this.changeUIState(102)
                        if (triple.first) {
                            adapter.replaceItems(ArrayList(triple.second?.filterNotNull() ?: arrayListOf()))
                        } else {
                            adapter.appendItems(ArrayList(triple.second?.filterNotNull() ?: arrayListOf()))
                        }
                    }
                }

                1 -> {
                    footerBinding.footerLayout.visibility = View.GONE
                    footerBinding.footerFrameTwo.visibility = View.GONE
                    footerBinding.footerFrameOne.visibility = View.GONE
                    // With nothing shown and nothing returned, frameOne is made visible. That then
                    // blocks further load-more calls in onScrollAttached.
                    if (adapterIsEmpty && isEmpty) {
                        this.changeUIState(102)
                        footerBinding.footerFrameOne.visibility = View.VISIBLE
                        return@Observer
                    }
                    this.changeUIState(102)
                    // null entries are dropped before reaching the adapter; [a, null, b] becomes
                    // two items.
                    val data = triple.second ?: arrayListOf()
                    if (triple.first) {
                        // Only a replacing load clears feedEmpty, and only while the parent
                        // reports dataError.
                        val isError = workStationViewModel?.dataError?.value == true
                        if (isError) {
                            workStationViewModel?.feedEmpty?.value = false
                        }
                        adapter.replaceItems(ArrayList(data.filterNotNull()))
                    } else {
                        adapter.appendItems(ArrayList(data.filterNotNull()))
                    }
                }

            }
        })
    }

    override fun onScrollAttached(v: NestedScrollView?) {
        Logger3.logWarn { "onScrollAttached" }
        // The outer scroll view can call this before getLayoutView has bound the footer. Reading
        // an unset lateinit would throw, so the check comes first.
        if (this::footerBinding.isInitialized) {
            if (footerBinding.footerFrameOne.visibility != View.VISIBLE) {
                viewModel.loadData(false)
            }
        }
    }

    override fun onScrollChanged(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The list does not scroll by itself, so each outer scroll step is the cue to recheck
        // which items are visible.
        exposureHelper?.checkExposure()
    }

    override fun getLayoutView(container: ViewGroup?): View {
        viewBinding = FloorCFeedBinding.inflate(layoutInflater, container, false)
        // The footer views live inside the same inflated root, so they are bound from it rather
        // than inflated separately.
        footerBinding = FloorWorkFooterBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        exposureHelper = RecyclerExposureTracker()
        // Scoped to the parent fragment, so this floor shares that instance with anything else
        // that uses the parent as owner.
        workStationViewModel = parentFragment?.let { ViewModelProviders.of(it).get(WorkStationViewModel::class.java) }
        this.changeUIState(101)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The list sits inside an outer NestedScrollView. Paging is driven by onScrollAttached, not
        // by the RecyclerView's own scrolling.
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        viewBinding.recyclerView.adapter = this.adapter
        viewBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Adds an 8dp bottom gap under every item but the last. With 5 items, positions 0
                // to 3 get 8dp and position 4 gets 0. A view with no adapter position (-1) is
                // below the bound and also gets the gap.
                outRect.set(0, 0, 0, if (position < (parent.adapter?.itemCount ?: 0) - 1) DensityUtils.dp2px(context, 8f) else 0)
            }
        })

        footerBinding.root.setOnClickListener(::onFooterClick)
        exposureHelper?.attach(viewBinding.recyclerView, ::onItemExposed)
        // The observer is bound to this fragment's lifecycle and only receives updates while it is
        // at least started.
        this.observeViewModel()
        // The first load passes true, so its result replaces the list instead of appending to it.
        viewModel.loadData(true)
    }
    override fun onPause() {
        super.onPause()
    }
    override fun refresh() {
        // Cleared so that items shown again after the reload are reported as new exposures.
        exposureHelper?.reset()
        viewModel.loadData(true)
    }

    override fun isFixed(): Boolean = true
}
