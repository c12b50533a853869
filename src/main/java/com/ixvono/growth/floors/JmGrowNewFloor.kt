/*
 * Shows a two-column staggered feed that loads page by page from GrowNewViewModel, sends exposure
 * and click tracking events, and routes item taps. createContentView asks for page 1, then sets up
 * the adapter, the load-more footer and the click handlers. It then observes four LiveData
 * streams: the first page replaces the list, later pages are appended, a load-more state ends or
 * fails the footer, and a page state shows or hides the empty view. onLoadMore and onRefresh both
 * call requestFeed, with pageNum + 1 or with 1. Exposure tracking starts only when setupExposure
 * is called, and it needs binding to be inflated first.
 */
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
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.floor.FloorView
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.expose.ExposeListener
import com.obdanor.expose.JmExposeUtils
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.NetworkUtils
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
    /**
     * The viewModels delegate scopes the ViewModel to this fragment and creates it lazily on first
     * access, which happens at the start of createContentView.
     */
    val viewModel by viewModels<GrowNewViewModel>()
    val listAdapter = JmGrowNewListAdapter()

    /**
     * Sends the same parameters as the click event below, except for the event name. The pin falls
     * back to an empty string when there is no login helper.
     */
    private fun reportFeedExposure(position: Int) {
        val item = listAdapter.getItem(position)
        val shopId = PinUserCache.getInstance5().defaultBelongId
        val pin = AccountHelper2.getLoginHelper()?.pin ?: ""
        JdmaTracker.sendExposureWithPage(
            activity, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentExplore", JdmaTracker.toParamArray(
                TrackParam.of("venderid", shopId),
                TrackParam.of("user_pin", pin),
                TrackParam.of("tab_name", "新手开店"),
                TrackParam.of("tyid", item.id),
                TrackParam.of("title", item.name),
                TrackParam.of("url", item.parameter),
                TrackParam.of("pos", position),
                TrackParam.of("content_type", item.contentType)
            ), null, null
        )
    }

    fun setupExposure() {
        // Reset comes before startTracking so that any earlier tracking state is cleared each time
        // this is called.
        JmExposeUtils.reset()
        // binding is lateinit, so calling this before createContentView throws. The exception is
        // caught and printed here, and tracking is simply not started.
        try {
            JmExposeUtils.startTracking(binding.newList, object : ExposeListener {
                override fun onExpose(isVisible: Boolean, viewPosition: Int) = onExposed(isVisible, viewPosition)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onExposed(visible: Boolean, position: Int) {
        if (!visible) return
        // Skips positions at or past the data size, such as the load-more footer row. With 10
        // items, the footer sits at position 10, and because 10 <= 10 nothing is reported.
        if (listAdapter.data.size <= position) return
        reportFeedExposure(position)
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The request goes out before the views exist. LiveData keeps its latest value, so a
        // result that arrives before the observers below are registered is still delivered once
        // the view lifecycle starts.
        viewModel.requestFeed(true, 1)
        binding = FloorGrowNewLayoutBinding.inflate(inflater, container, false)
        binding.newList.adapter = listAdapter
        binding.newList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        listAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        listAdapter.animationEnable = true
        // With this set to false, load-more never fires when the first page does not fill the
        // screen.
        listAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            // The offline toast does not stop the request here: onLoadMore still runs, unlike the
            // click handlers, which return early.
            if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
                JmToast.show(requireContext().applicationContext, 2131232573, getString(R.string.no_net_tip))
            }
            onLoadMore()
        }
        listAdapter.setOnItemClickListener { adapter, view, position ->
            if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
                JmToast.show(requireContext().applicationContext, 2131232573, getString(R.string.no_net_tip))
                return@setOnItemClickListener
            }
            // Every online item click opens this survey route before the item itself is resolved.
            MutualRouter.openWithParam(
                context, "requestNPS", "{\"nodeLevel1\": \"CJ_LISTEN_JM_CZ\", \"nodeLevel2\": \"CJ_LISTEN_JM_CZ_5\"}"
            )
            val shopId = PinUserCache.getInstance5().defaultBelongId
            val pin = AccountHelper2.getLoginHelper()?.pin ?: ""
            (adapter.getItem(position) as? GrowEntity)?.also {
                MutualRouter.resolve(context, it.parameter, true, true)
                JdmaTracker.sendEventWithPageParams(
                    activity, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentClick", JdmaTracker.toParamArray(
                        TrackParam.of("venderid", shopId),
                        TrackParam.of("user_pin", pin),
                        TrackParam.of("tab_name", "新手开店"),
                        TrackParam.of("tyid", it.id),
                        TrackParam.of("title", it.name),
                        TrackParam.of("url", it.parameter),
                        TrackParam.of("pos", position),
                        TrackParam.of("content_type", it.contentType)
                    ), null, null
                )
            }
        }
        // Child clicks route only GrowTaskEntity items, after passing their parameter through
        // ensureHttps. No tracking event is sent.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
                JmToast.show(requireContext().applicationContext, 2131232573, getString(R.string.no_net_tip))
                return@setOnItemChildClickListener
            }
            (adapter.getItem(position) as? GrowTaskEntity)?.also {
                MutualRouter.resolve(
                    context, GrowFeedImageSizeUtil.ensureHttps(it.parameter), true, true
                )
            }
        }
        viewModel.feedLiveData.observe(viewLifecycleOwner, Observer {
            // The first page replaces the adapter's whole list instead of appending to it.
            @Suppress("UNCHECKED_CAST")
            listAdapter.setNewInstance(it as MutableList<GrowEntity>?)
        })
        viewModel.moreFeedLiveData.observe(viewLifecycleOwner, Observer {
            // loadMoreComplete runs before addData so the footer leaves its loading state and the
            // next load-more can fire.
            listAdapter.loadMoreModule.loadMoreComplete()
            listAdapter.addData(it)
        })
        viewModel.loadMoreStateLiveData.observe(viewLifecycleOwner, Observer {
            // Compares against typeText strings. Any other value leaves the footer unchanged.
            when (it) {
                GrowNewViewModel.OnLoadMoreState.Finish.typeText -> {
                    listAdapter.loadMoreModule.loadMoreEnd()
                }

                GrowNewViewModel.OnLoadMoreState.ERROR.typeText -> {
                    listAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })
        // The list stays visible in every state. Only error shows the empty view, while failed
        // shows a toast instead.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                FloorView.content -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }

                FloorView.empty -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }

                FloorView.error -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.VISIBLE
                }

                FloorView.failed -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    JmToast.show(
                        requireContext().applicationContext, 2131232573, getString(R.string.meltatix_load_error)
                    )
                }

                FloorView.loading -> {
                    binding.newList.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
        return binding.root
    }

    override fun clearViewModel() {
        // Puts the load-more footer back into its loading state. Nothing is called on the
        // ViewModel here.
        listAdapter.loadMoreModule.loadMoreToLoading()
    }

    fun onLoadMore() {
        // Asks for the page after the current pageNum as it reads now. For example, a pageNum of 3
        // requests page 4, and the result arrives through moreFeedLiveData.
        viewModel.requestFeed(true, viewModel.pageNum + 1)
    }

    override fun onRefresh() {
        // Goes back to page 1. The result comes through feedLiveData and replaces the whole list.
        viewModel.requestFeed(true, 1)
    }
}
