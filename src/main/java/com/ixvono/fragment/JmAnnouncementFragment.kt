/*
 * Shows a paged announcement list from AnnouncementViewModel, with four pop-up filters (type,
 * source, order, important) whose choices are written back into the view model. onRootViewCreated
 * reads the channel id from protobuf bytes in the arguments. It then wires pull-to-refresh, the
 * adapter and load-more, and subscribes to the view model's LiveData. Each list result is a pair
 * whose first flag chooses between replacing and appending. The viewCreated, visible and firstLoad
 * flags are driven by onViewCreated, setUserVisibleHint, onResume and onPause, and they decide
 * when onFragmentResume starts exposure tracking and loads the first page. Clicks, refreshes and
 * scroll exposures are reported through JdmaTracker together with channelId.
 */
package com.ixvono.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.protobuf.InvalidProtocolBufferException
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.JmAnnouncementFragmentBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.ui.util.JumpingBeans
import com.jm.ui.util.clickWithTrigger
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.arch.base.JmUiController
import com.obdanor.expose.ExposeListener
import com.obdanor.expose.JmExposeUtils
import com.obdanor.util.ExposureUtils
import com.obdanor.web.helper.WebLauncher
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.NetworkUtils
import com.ixvono.IxvoNo
import com.ixvono.ViewModel.AnnouncementViewModel
import com.ixvono.adapter.JmAnnouncementAdapter
import com.ixvono.compose.MostFilterPopWindow
import com.ixvono.compose.MttFilterBasePopWindow
import com.ixvono.compose.SourceFilterPopWindow
import com.ixvono.compose.TypeFilterPopWindow
import com.ixvono.helper.MttResourceHelper
import com.ixvono.helper.ToastHelper
import com.ixvono.protocolbuf.MttNavNew
import id.EmptyViewFactory

class JmAnnouncementFragment : JmBaseFragment(), NpsRequester {
    /**
     * Read from the "isImportant" argument; when true, the important-notices filter is preset to
     * index 1 before any page is requested.
     */
    private var isImportant = false
    // view
    private lateinit var binding: JmAnnouncementFragmentBinding
    private lateinit var adapter: JmAnnouncementAdapter
    // state
    private var viewCreated = false
    private var visible = false
    /**
     * Starts true so the first onViewCreated loads at once; cleared by the first visible
     * transition or by onDestroyView.
     */
    private var firstLoad = true
    /**
     * Loading animation on the empty view's hint text; non-null only after createEmptyView, and
     * dropped on refresh or when an empty hint arrives.
     */
    private var emptyViewHolder: JumpingBeans? = null
    // viewModel
    private val viewModel: AnnouncementViewModel by viewModels()
    // channelId
    private var channelId = -1
    // exposed set
    var exposedIds: HashSet<String> = HashSet()

    /**
     * Incremented on each swipe refresh and sent as the "Num" parameter.
     */
    private var refreshCount = 0

    override fun createUiController(): JmUiController {
        return JmUiController(this).apply { setNavBarEnabled(false) }
    }

    // 重要通知
    private fun showImportantFilter() {
        val popWindow = MostFilterPopWindow(this, binding.clFilter, 1, viewModel.getImportantNotices(), object :
            MttFilterBasePopWindow.FilterConfirmListener {
            override fun onConfirmFilter(selNames: List<String>, selIndex: Int) {
                viewModel.setImportantNotices(selIndex)
            }

            override fun onDismiss() {
                updateFilterView(binding.tvImportant, binding.ivImportant, false, viewModel.getImportantNotices() != -1)
            }
        })
        // Puts the label and arrow into the open state before showing; onDismiss restores them and
        // highlights the label only if a selection other than -1 is stored.
        updateFilterView(binding.tvImportant, binding.ivImportant, true, false)
        popWindow.show()
    }

    // 最新最热
    private fun showMostFilter() {
        val popWindow = MostFilterPopWindow(this, binding.clFilter, 0, viewModel.getOrderSign(), object :
            MttFilterBasePopWindow.FilterConfirmListener {
            override fun onConfirmFilter(selNames: List<String>, selIndex: Int) {
                viewModel.setOrderSign(selIndex)
            }

            override fun onDismiss() {
                val orderSign = viewModel.getOrderSign()
                // The order index is passed so the label reads 最热 for 0 and 最新 otherwise,
                // including -1.
                updateFilterView(binding.tvMost, binding.ivMost, false, orderSign != -1, orderSign)
            }
        })
        updateFilterView(binding.tvMost, binding.ivMost, true, false)
        popWindow.show()
    }

    // 来源
    private fun showSourceFilter() {
        val services = viewModel.getServices()
        val popWindow = SourceFilterPopWindow(this, binding.clFilter, services, viewModel.getServiceNoIds(), object :
            MttFilterBasePopWindow.FilterConfirmListener {
            override fun onConfirmFilter(selNames: List<String>, selIndex: Int) {
                viewModel.setServiceNoIds(selNames)
            }

            override fun onDismiss() {
                updateFilterView(binding.tvSource, binding.ivSource, false, viewModel.getServiceNoIds().isNotEmpty())
            }
        })
        // Scrolling the source list asks the view model for more services; the results reach this
        // window through the serviceList observer below.
        popWindow.setScrollListener {
            viewModel.loadMoreServices(it)
        }
        popWindow.show()
        // Earlier observers are removed so that only the window opened now receives new services;
        // otherwise each opening would keep feeding older windows.
        viewModel.serviceList.removeObservers(viewLifecycleOwner)
        viewModel.serviceList.observe(viewLifecycleOwner) {
            popWindow.addEntities(it)
        }
        updateFilterView(binding.tvSource, binding.ivSource, true, false)
    }

    // 通知类型
    private fun showTypeFilter() {
        val types = viewModel.getChannels()
        val popWindow = TypeFilterPopWindow(this, binding.clFilter, types, viewModel.getChannelCodes(), object :
            MttFilterBasePopWindow.FilterConfirmListener {
            override fun onConfirmFilter(selNames: List<String>, selIndex: Int) {
                viewModel.setChannelCodes(selNames)
            }

            override fun onDismiss() {
                updateFilterView(binding.tvType, binding.ivType, false, viewModel.getChannelCodes().isNotEmpty())
            }
        })
        popWindow.show()
        // Same reason as for serviceList: only the current type window gets appended channels.
        viewModel.channelList.removeObservers(viewLifecycleOwner)
        viewModel.channelList.observe(viewLifecycleOwner) {
            popWindow.appendData(it)
        }
        updateFilterView(binding.tvType, binding.ivType, true, false)
    }

    override fun getLayoutView(): View {
        binding = JmAnnouncementFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRootViewCreated(rootView: View) {
        // Returns before any wiring when the argument is missing or is not a ByteArray.
        val menuBytes = (arguments?.getSerializable("JM_MQ_MENU_KEY") as? ByteArray) ?: return
        isImportant = arguments?.getBoolean("isImportant", false) ?: false
        try {
            // Only the id of the parsed NavNew is kept; malformed bytes leave channelId at -1.
            channelId = MttNavNew.NavNew.parseFrom(menuBytes).id
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
        // Each of these four layouts opens one filter pop-up.
        binding.footerLayout.clickWithTrigger {
            showTypeFilter()
        }
        binding.retryLayout.clickWithTrigger {
            showSourceFilter()
        }
        binding.loadingLayout.clickWithTrigger {
            showMostFilter()
        }
        binding.emptyLayout.clickWithTrigger {
            showImportantFilter()
        }
        binding.refreshLayout.setColorSchemeResources(2131101160)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        adapter = JmAnnouncementAdapter()
        val dividerItemDecoration = createDividerDecoration()
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter
        // Reaching the list end calls onLoadMore; hasData later closes the load state with
        // loadMoreComplete or loadMoreEnd.
        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        adapter.setOnItemClickListener { _, _, position ->
            handleItemClick(position)
        }
        observeViewModel()
        // Observers are registered first, so a reload triggered by this preset is delivered to
        // them.
        if (isImportant) {
            viewModel.setImportantNotices(1)
            updateFilterView(binding.tvImportant, binding.ivImportant, false, viewModel.getImportantNotices() != -1)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewCreated = true
        // On first creation this loads at once, before any visibility callback; after
        // onDestroyView, firstLoad is false, so recreated views wait for setUserVisibleHint or
        // onResume.
        if (firstLoad) {
            onFragmentResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before the view exists are ignored here; onResume picks them up later
        // through userVisibleHint.
        if (viewCreated) {
            if (isVisibleToUser && !visible) {
                setVisibleState(true)
            } else if (!isVisibleToUser && visible) {
                setVisibleState(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while firstLoad is true, because onViewCreated has already run onFragmentResume
        // for that load.
        if (!firstLoad && !isHidden && !visible && userVisibleHint) {
            setVisibleState(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when the fragment was counted as visible and still holds the user-visible
        // hint.
        if (visible && userVisibleHint) {
            setVisibleState(false)
        }
    }

    private fun setVisibleState(visible: Boolean) {
        if (visible == this.visible) {
            return
        }
        this.visible = visible
        if (visible) {
            // onFirstVisible runs on the first shown transition only, followed by onFragmentResume
            // like every other one.
            if (firstLoad) {
                firstLoad = false
                onFirstVisible()
            }
            onFragmentResume()
        } else {
            onFragmentPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        // Keeps a recreated view from taking the first-load path in onViewCreated.
        firstLoad = false
        JmExposeUtils.reset()
    }

    private fun onFragmentResume() {
        // Offline only shows a toast; tracking and loading still proceed.
        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(context, 2131232868, getString(R.string.no_net_tip))
        }
        try {
            JmExposeUtils.startTracking(binding.recyclerView, object : ExposeListener {
                override fun onExpose(isScroll: Boolean, position: Int) {
                    trackExposure(isScroll, position)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //首次加载
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(createEmptyView())
            viewModel.reloadFirstPage()
        }
    }
    private fun onFirstVisible() {
    }

    private fun onFragmentPause() {
        stopRefreshing()
    }

    private fun onLoadMore() {
        // Stops any pull indicator so that the swipe spinner and the load-more footer do not run
        // together.
        stopRefreshing()
        viewModel.loadNextPage()
    }

    private fun onRefresh() {
        releaseEmptyView()
        // Acts only while the layout is in the refreshing state set by the swipe; offline stops
        // the spinner and shows a toast, yet the reload is still requested.
        if (binding.refreshLayout.isRefreshing) {
            if (!NetworkUtils.isAnyNetworkConnected(context)) {
                stopRefreshing()
                ToastUtils2.showToast(context, 2131232868, getString(R.string.no_net_tip))
            }
            viewModel.reloadFirstPage()
            refreshCount++
            if (refreshCount > 0)
            JdmaTracker.sendEventWithPageParams(context, "Refresh", JdmaTracker.toParamArray(TrackParam.of("Num", refreshCount)),
                    "Maitoutiao",
                    JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId)))
        }
        // Cleared on every refresh callback, whether or not a reload was requested.
        exposedIds.clear()
    }

    private fun observeViewModel() {
        viewModel.announcementList.observe(viewLifecycleOwner) { data ->
            if (data.first) {
                adapter.setList(data.second)

                IxvoNo.getInstance().clearRedPointIfShown()
            } else {
                adapter.addData(data.second)
            }
        }
        viewModel.firstPageLoaded.observe(viewLifecycleOwner) {
            stopRefreshing()
        }
        viewModel.hasData.observe(viewLifecycleOwner) {loadMore ->
            if (loadMore) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }

        // An empty result replaces the loading view with one built from the hint and stops the
        // loading tip.
        viewModel.emptyHint.observe(viewLifecycleOwner) {
            adapter.setEmptyView(EmptyViewFactory.create(context, binding.recyclerView, it))
            releaseEmptyView()
        }

        viewModel.message.observe(viewLifecycleOwner) {
            ToastHelper.showActivityToast(activity, it)
        }
        // Asks for NPS once page 2 is reported, and only while a context exists and the fragment
        // is attached.
        viewModel.pageNo.observe(viewLifecycleOwner) { pageNo ->
            context?.let { if (pageNo == 2 && !isDetached) requestNps(it) }
        }

        // Channels and service numbers are requested up front so that the filter pop-ups have
        // initial data.
        viewModel.loadChannels()
        viewModel.loadServiceNos()
    }

    private fun stopRefreshing() {
        // Posted to run after pending UI work, so a spinner started in the same pass is also
        // stopped.
        binding.refreshLayout.post { binding.refreshLayout.isRefreshing = false }
    }

    private fun releaseEmptyView() {
        MttResourceHelper.dismissTip(emptyViewHolder)
        emptyViewHolder = null
    }

    private fun createEmptyView(): View {
        val inflater = LayoutInflater.from(activity)
        // Inflated with the RecyclerView as parent for layout params but not attached, since
        // setEmptyView places it.
        val emptyView = inflater.inflate(2131494468, binding.recyclerView, false)
        val loadingHint: TextView = emptyView.findViewById(R.id.hint_text)
        emptyViewHolder = MttResourceHelper.buildLoadingTip(loadingHint)
        return emptyView
    }

    private fun handleItemClick(index: Int) {
        val entity = adapter.getItem(index)
        // Items without hrefUrl ignore clicks entirely and are not marked read.
        if (entity.hrefUrl != null) {
            // A null or non-numeric id becomes -1, which is still passed to markRead as "-1" and
            // to tracking.
            val messageId = entity.id?.toLongOrNull() ?: -1L
            WebLauncher.openMqDetail(activity, entity.hrefUrl, messageId)

            //设置已读
            MttResourceHelper.markRead(messageId.toString())
            entity.isRead = true
            // The "update" payload lets the adapter rebind the changed row partially instead of
            // fully.
            adapter.notifyItemChanged(index, "update")
            trackChannelClick(messageId)
        }
    }

    private fun trackChannelClick(articledId: Long) {
        JdmaTracker.sendEventWithPageParams(context, "Maitoutiao_channel_click", JdmaTracker.toParamArray(
                TrackParam.of("ChannelId", channelId),
                TrackParam.of("ArticleId", articledId)
        ), "Maitoutiao", JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId)))
    }

    private fun trackExposure(isScroll: Boolean, index: Int) {
        // Only scroll-driven exposures are reported, and positions past the data, such as the
        // load-more footer, are ignored.
        if (!isScroll) {
            return
        }
        if (adapter.data.size <= index) {
            return
        }
        if (ExposureUtils.shouldReportExposure(adapter, binding.recyclerView, index, exposedIds)) {
            val entity = adapter.getItem(index)
            JdmaTracker.sendExposureWithPage(context, "Maitoutiao_channel_exposure",
                    JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId),
                            TrackParam.of("ArticleId", entity.id)),
                    "Maitoutiao", JdmaTracker.toParamArray(TrackParam.of("JMAPP_Maitoutiao_channel", channelId)))
        }
    }

    private fun createDividerDecoration(): RecyclerView.ItemDecoration {
        // The divider range takes 15dp, converted to pixels, for both of its values.
        return HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(activity)
            .size(1)
            .setSizePxRange(DensityUtils.dip2px(activity, 15f), DensityUtils.dip2px(activity, 15f))
            .build()
    }

    /**
     * uptreng true means the pop-up is open: the label and arrow take the highlight color and the
     * arrow sits at 0°. When closed the arrow turns 180° and the label is highlighted only if
     * hasFilter is true. The label text is chosen by which TextView was passed.
     */
    private fun updateFilterView(textView: TextView, imageView: ImageView, uptreng: Boolean, hasFilter: Boolean, seleIndex: Int = -1) {
        val color = if (uptreng || hasFilter) 2131100992 else 2131101002
        textView.setTextColor(resources.getColor(color))
        imageView.rotation = if (uptreng) 0f else 180f
        imageView.setColorFilter(resources.getColor(if (uptreng) 2131100992 else 2131099734))
        if (textView == binding.tvMost) {
            textView.text = if (seleIndex == 0) "最热" else "最新"
        }else if (textView == binding.tvType) {
            textView.text = abbreviateText(viewModel.getChannelName())
        } else if (textView == binding.tvSource) {
            textView.text = abbreviateText(viewModel.getSourceName())
        } else if (textView == binding.tvImportant) {
            // The important label switches between two string resources depending on hasFilter.
            val string = if (hasFilter) 2131822203 else R.string.tab_filter_only
            textView.text = abbreviateText(resources.getString(string))
        }
    }

    private fun abbreviateText(text: String): String {
        // Keeps the first two characters and adds "...", so "ABCD" becomes "AB..."; texts of two
        // characters or fewer are returned unchanged.
        return if (text.length > 2) {
            "${text.subSequence(0, 2)}..."
        } else {
            text
        }
    }

    fun backToTop() {
        // Posted so the jump happens after any pending layout of the list.
        binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
    }

}
