package com.ixvono.growth.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jd.jmworkstation.jmview.JmToast
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowNewLayoutBinding
import com.jm.performance.zwx.PerformanceParams
import com.jm.performance.zwx.PerformanceTracker
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.floor.FloorStateConstants
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.expose.JmExposeUtils
import com.obdanor.login.db.LoginDbManager
import com.obdanor.mutual.JmRouter
import com.meltatix.account.AccountManager
import com.meltatix.utils.NetUtils
import com.ixvono.growth.adapter.JmGrowNewListAdapter
import com.ixvono.growth.entity.GrowEntity
import com.ixvono.growth.entity.GrowTaskEntity
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import com.ixvono.growth.viewModel.GrowNewViewModel

class JmGrowNewFloor : JmFloorBaseView() {
    companion object {

        @JvmStatic
        fun newInstance(settable: Boolean): JmGrowNewFloor {
            val floor = JmGrowNewFloor()
            val args = Bundle()
            args.putBoolean("settable", settable)
            floor.arguments = args
            return floor
        }
    }

    private lateinit var binding: FloorGrowNewLayoutBinding
    val viewModel by viewModels<GrowNewViewModel>()
    val listAdapter = JmGrowNewListAdapter()

    /**
     * The position is the adapter index, so it matches the "pos" value sent with the click report
     * for the same item.
     */
    private fun reportFeedExposure(position: Int) {
        val item = listAdapter.getItem(position)
        val shopId = LoginDbManager.instance().venderId
        val pin = AccountManager.getCurrentUser()?.pin ?: ""
        PerformanceTracker.reportExposure(
            activity, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentExplore", PerformanceTracker.buildParams(
                PerformanceParams.param("venderid", shopId),
                PerformanceParams.param("user_pin", pin),
                PerformanceParams.param("tab_name", "新手开店"),
                PerformanceParams.param("tyid", item.id),
                PerformanceParams.param("title", item.name),
                PerformanceParams.param("url", item.parameter),
                PerformanceParams.param("pos", position),
                PerformanceParams.param("content_type", item.contentType)
            ), null, null
        )
    }

    /**
     * Any previous exposure registration is cleared first. A failure to register is only logged,
     * so the floor still works without exposure reporting.
     */
    fun setupExposure() {
        JmExposeUtils.reset()
        try {
            JmExposeUtils.register(binding.newList) { visible, position -> onExposed(visible, position) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onExposed(visible: Boolean, position: Int) {
        if (!visible) return
        // Exposure callbacks can refer to positions that the adapter no longer holds, for example
        // after setNewInstance replaces the list with a shorter one. Positions at or beyond the
        // data size are dropped, so getItem is never called out of range.
        if (listAdapter.data.size <= position) return
        reportFeedExposure(position)
    }

    override fun createFloorView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Data loading starts before the binding exists. Results reach the view only through the
        // LiveData observers registered further down, so the request does not depend on the list
        // being inflated first.
        viewModel.loadData(true, 1)
        binding = FloorGrowNewLayoutBinding.inflate(inflater, container, false)
        binding.newList.adapter = listAdapter
        // This gives two staggered columns, so item heights may differ per cell.
        binding.newList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        listAdapter.loadMoreModule.setLoadMoreView(LoadMoreView())
        listAdapter.setAnimationEnable(true)
        // Load-more is not triggered automatically when the first page does not fill the screen.
        listAdapter.loadMoreModule.setEnableLoadMoreIfNotFullPage(false)
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            // The toast only warns the user. onLoadMore still runs when offline, so the view
            // model's error path is what settles the load-more footer through loadMoreFail.
            if (!NetUtils.isNetworkAvailable(hostContext)) {
                JmToast.show(hostContext, 2131232573, getString(R.string.no_net_tip))
            }
            onLoadMore()
        }
        // Clicks are blocked entirely when offline. Neither the NPS request nor the navigation nor
        // the click report fires.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            if (!NetUtils.isNetworkAvailable(hostContext)) {
                JmToast.show(hostContext, 2131232573, getString(R.string.no_net_tip))
                return@setOnItemClickListener
            }
            JmRouter.dispatch(
                context, "requestNPS", "{\"nodeLevel1\": \"CJ_LISTEN_JM_CZ\", \"nodeLevel2\": \"CJ_LISTEN_JM_CZ_5\"}"
            )
            val shopId = LoginDbManager.instance().venderId
            val pin = AccountManager.getCurrentUser()?.pin ?: ""
            (adapter.getItem(position) as? GrowEntity)?.also {
                JmRouter.openUrl(context, it.parameter, true, true)
                PerformanceTracker.reportClick(
                    activity, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentClick", PerformanceTracker.buildParams(
                        PerformanceParams.param("venderid", shopId),
                        PerformanceParams.param("user_pin", pin),
                        PerformanceParams.param("tab_name", "新手开店"),
                        PerformanceParams.param("tyid", it.id),
                        PerformanceParams.param("title", it.name),
                        PerformanceParams.param("url", it.parameter),
                        PerformanceParams.param("pos", position),
                        PerformanceParams.param("content_type", it.contentType)
                    ), null, null
                )
            }
        }
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!NetUtils.isNetworkAvailable(hostContext)) {
                JmToast.show(hostContext, 2131232573, getString(R.string.no_net_tip))
                return@setOnItemChildClickListener
            }
            (adapter.getItem(position) as? GrowTaskEntity)?.also {
                JmRouter.openUrl(
                    context, GrowFeedImageSizeUtil.resize(it.parameter), true, true
                )
            }
        }
        viewModel.listLiveData.observe(this, Observer {
            @Suppress("UNCHECKED_CAST")
            listAdapter.setNewInstance(it as MutableList<GrowEntity>?)
        })
        // loadMoreComplete must run on every appended page so that the footer leaves its loading
        // state before addData grows the list.
        viewModel.moreListLiveData.observe(this, Observer {
            listAdapter.loadMoreModule.loadMoreComplete()
            listAdapter.addData(it)
        })
        // Only the Finish and ERROR states change the footer. Any other value is ignored here,
        // leaving whatever moreListLiveData last set.
        viewModel.loadMoreStateLiveData.observe(this, Observer {
            when (it) {
                GrowNewViewModel.OnLoadMoreState.Finish.typeText -> {
                    listAdapter.loadMoreModule.loadMoreEnd()
                }

                GrowNewViewModel.OnLoadMoreState.ERROR.typeText -> {
                    listAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })
        // The list stays visible in every state. Only stateEmptyTip shows the empty view on top of
        // it, and stateError additionally shows a load-error toast.
        viewModel.stateLiveData.observe(this) {
            when (it) {
                FloorStateConstants.STATES.stateContent() -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }

                FloorStateConstants.STATES.stateEmpty() -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }

                FloorStateConstants.STATES.stateEmptyTip() -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.VISIBLE
                }

                FloorStateConstants.STATES.stateError() -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    JmToast.show(
                        hostContext, 2131232573, getString(R.string.meltatix_load_error)
                    )
                }

                FloorStateConstants.STATES.stateLoading() -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
        return binding.root
    }

    override fun showLoadingState() {
        listAdapter.loadMoreModule.loadMoreToLoading()
    }

    /**
     * Paging assumes that currentPage reflects the last page loaded. Starting from page 1, the
     * next requests are 2, 3 and so on.
     */
    fun onLoadMore() {
        viewModel.loadData(true, viewModel.currentPage + 1)
    }

    /**
     * A refresh always restarts from page 1, the same as the initial load.
     */
    override fun onRefresh() {
        viewModel.loadData(true, 1)
    }
}
