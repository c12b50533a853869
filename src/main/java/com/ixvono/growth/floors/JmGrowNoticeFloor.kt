/*
 * Shows a two-column staggered feed of notices with four filter tabs (type, source, time order and
 * "only") above it, driven by GrowNoticeViewModel. Each tab opens a PopupWindow below the tab row.
 * Confirming a choice writes it into the filter fields and calls onRefresh, which reloads page 1
 * with every filter the floor currently holds. LiveData observers set up in createContentView then
 * replace or append the adapter's data, settle the load-more footer and toggle the failure views.
 * Dismissing a popup restyles its tab through updateTabLabel, so the tab shows whether its filter
 * is active.
 */
package com.ixvono.growth.floors

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.FloorGrowNoticeLayoutBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.ui.view.LoadMoreView
import com.obdanor.arch.floor.FloorView
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.AccessibilityChecker
import com.meltatix.utils.NetworkUtils
import com.ixvono.growth.adapter.JmGrowMultipleFilterListAdapter
import com.ixvono.growth.adapter.JmGrowNoticeListAdapter
import com.ixvono.growth.adapter.JmGrowSingleFilterListAdapter
import com.ixvono.growth.adapter.MultipleItemBean
import com.ixvono.growth.adapter.SingleItemBean
import com.ixvono.growth.entity.GrowNoticeFeed
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import com.ixvono.growth.viewModel.GrowNoticeViewModel

//通知
class JmGrowNoticeFloor : JmFloorBaseView() {

    /**
     * Assigned in createContentView; the popup dismiss listeners also read it, so popups can only
     * be opened after the content view exists.
     */
    private lateinit var binding: FloorGrowNoticeLayoutBinding

    /**
     * Scoped to this fragment, so the feed, channels and service-number data survive until the
     * fragment itself is destroyed.
     */
    val viewModel by viewModels<GrowNoticeViewModel>()
    val feedAdapter = JmGrowNoticeListAdapter()

    /**
     * Filter state sent with every feed request: an empty code means no type or source filter, and
     * -1 means no time or "only" choice; these match the defaults of the first loadNoticeFeed
     * call.
     */
    private var typeCode: String = ""
    private var fromCode: String = ""
    private var timeIndex = -1
    /**
     * Label text for the time and "only" tabs, restored when a popup's callback reports -1.
     */
    private var timeName = "最新"
    var onlyIndex = -1
    var onlyName = "仅看"
    /**
     * Both adapters are created on the first opening of their popup and then reused, so checked
     * items persist between openings.
     */
    var typeFilterAdapter: JmGrowMultipleFilterListAdapter? = null
    var fromFilterAdapter: JmGrowMultipleFilterListAdapter? = null

    /**
     * typeItems is filled once from the channel list; fromItems is replaced whenever the
     * service-number LiveData emits.
     */
    var typeItems = ArrayList<MultipleItemBean>()
    var fromItems = ArrayList<MultipleItemBean>()

    /**
     * Page counter for the source list only; it starts at 1 to match loadServiceNoInfo(1) and is
     * never reset, so it keeps counting across popup openings.
     */
    private var pageIndex = 1

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Channels (type options), the first service-number page (source options) and the
        // unfiltered first feed page are requested before the view exists; the observers below
        // receive the results.
        viewModel.loadChannels()
        viewModel.loadServiceNoInfo(1)
        viewModel.loadNoticeFeed(true, 1, -1, -1, "", "")

        binding = FloorGrowNoticeLayoutBinding.inflate(inflater, container, false)

        // Each tab click highlights its title and flips the arrow up, then shows the popup 50 ms
        // later from the tab's message queue; the dismiss listener restores the style.
        binding.tabFilterTypeLayout.setOnClickListener {

            // Posts true to hasMoreLiveData only when the accessibility checker reports disabled.
            if (!AccessibilityChecker.isEnabled()) {
                viewModel.hasMoreLiveData.postValue(true)
            }

            binding.tabFilterTypeTitle.setTextColor(Color.parseColor("#3768FA"))
            binding.tabFilterTypeArrow.setImageResource(R.drawable.ic_arrow_up)
            binding.tabFilterTypeArrow.setColorFilter(Color.parseColor("#3768FA"))
            binding.tabFilterTypeLayout.postDelayed({
                showTypeFilterPopup(binding.tabFilterTypeLayout)
            }, 50)
        }

        binding.tabFilterFromLayout.setOnClickListener {

            if (!AccessibilityChecker.isEnabled()) {
                viewModel.hasMoreLiveData.postValue(true)
            }

            binding.tabFilterFromTitle.setTextColor(Color.parseColor("#3768FA"))
            binding.tabFilterFromArrow.setImageResource(R.drawable.ic_arrow_up)
            binding.tabFilterFromArrow.setColorFilter(Color.parseColor("#3768FA"))
            binding.tabFilterFromLayout.postDelayed({
                showFromFilterPopup(binding.tabFilterTypeLayout)
            }, 50)
        }

        binding.tabFilterTimeLayout.setOnClickListener {

            if (!AccessibilityChecker.isEnabled()) {
                viewModel.hasMoreLiveData.postValue(true)
            }

            binding.tabFilterTimeTitle.setTextColor(Color.parseColor("#3768FA"))
            binding.tabFilterTimeArrow.setImageResource(R.drawable.ic_arrow_up)
            binding.tabFilterTimeArrow.setColorFilter(Color.parseColor("#3768FA"))
            binding.tabFilterTimeLayout.postDelayed({
                showTimeFilterPopup(binding.tabFilterTypeLayout)
            }, 50)
        }

        binding.tabFilterOnlyLayout.setOnClickListener {

            if (!AccessibilityChecker.isEnabled()) {
                viewModel.hasMoreLiveData.postValue(true)
            }

            binding.tabFilterOnlyTitle.setTextColor(Color.parseColor("#3768FA"))
            binding.tabFilterOnlyArrow.setImageResource(R.drawable.ic_arrow_up)
            binding.tabFilterOnlyArrow.setColorFilter(Color.parseColor("#3768FA"))
            binding.tabFilterOnlyLayout.postDelayed({
                showOnlyFilterPopup(binding.tabFilterTypeLayout)
            }, 50)
        }

        // Two columns with no gap filling, so items of different heights stack independently per
        // column.
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        binding.recyclerView.adapter = feedAdapter

        feedAdapter.loadMoreModule.loadMoreView = LoadMoreView()

        feedAdapter.animationEnable = true

        // With this off, the load-more footer does not fire when the first page doesn't fill the
        // screen.
        feedAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        // The no-network toast is only a hint; onLoadMore still runs, so the ViewModel decides the
        // outcome (for example ERROR, which shows the fail footer).
        feedAdapter.loadMoreModule.setOnLoadMoreListener {
            if (!NetworkUtils.isAnyNetworkConnected(requireContext().applicationContext)) {
                ToastUtils2.showToast(requireContext().applicationContext, R.drawable.icon_common_tips_white, getString(R.string.no_net_tip))
            }
            onLoadMore()
        }

        // A row tap tracks the click first, then opens the item's link forced to https, then opens
        // the "requestNPS" route with fixed node levels.
        feedAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? GrowNoticeFeed)?.also { item ->
                trackFeedClick(position, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentClick")
                val hrefUrl = item.hrefUrl.toString()
                MutualRouter.resolve(
                    context,
                    GrowFeedImageSizeUtil.ensureHttps(hrefUrl),
                    true,
                    true
                )
                MutualRouter.openWithParam(
                    context,
                    "requestNPS",
                    "{\"nodeLevel1\": \"CJ_LISTEN_JM_CZ\", \"nodeLevel2\": \"CJ_LISTEN_JM_CZ_5\"}"
                )
            }
        }

        // Child-view taps open the raw hrefUrl, without the https conversion or tracking that a
        // row tap uses.
        feedAdapter.setOnItemChildClickListener { adapter, _, position ->
            (adapter.getItem(position) as? GrowNoticeFeed)?.also { item ->
                MutualRouter.resolve(context, item.hrefUrl, true, true)
            }
        }

        // A new list replaces all data, as after onRefresh or a filter change.
        viewModel.feedsLiveData.observe(viewLifecycleOwner) {
            feedAdapter.setNewInstance(it as MutableList<GrowNoticeFeed>?)
        }

        // The footer is completed before appending so the next scroll to the end can trigger
        // another load; null entries are dropped.
        viewModel.moreFeedsLiveData.observe(viewLifecycleOwner) {
            feedAdapter.loadMoreModule.loadMoreComplete()
            feedAdapter.addData(it.filterNotNull())
        }

        // Only the two states below change the footer; any other value is ignored, leaving
        // loadMoreComplete from the append path in effect.
        viewModel.loadMoreStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                GrowNoticeViewModel.OnLoadMoreState.Finish.typeText -> {
                    feedAdapter.loadMoreModule.loadMoreEnd()
                }
                GrowNoticeViewModel.OnLoadMoreState.ERROR.typeText -> {
                    feedAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }

        // The list stays visible in every state; only failed shows the close button and title, and
        // error keeps them hidden but shows a toast.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                FloorView.loading -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.closeButton.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }
                FloorView.content -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.closeButton.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }
                FloorView.failed -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.closeButton.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                }
                FloorView.error -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.closeButton.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    ToastUtils2.showToast(requireContext().applicationContext, R.drawable.icon_common_tips_white, getString(R.string.meltatix_load_error))
                }
                FloorView.idle -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.closeButton.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }
            }
        }

        return binding.root
    }

    /**
     * Always restarts at page 1 with the current four filters, so any single filter change reloads
     * with all the others still applied.
     */
    override fun onRefresh() {
        viewModel.loadNoticeFeed(true, 1, timeIndex, onlyIndex, typeCode, fromCode)
    }

    /**
     * Puts the load-more footer back into its loading state.
     */
    override fun clearViewModel() {
        feedAdapter.loadMoreModule.loadMoreToLoading()
    }

    /**
     * The page number comes from the ViewModel's currentPage, not a local counter, so after
     * onRefresh the next page follows whatever page the ViewModel last recorded.
     */
    fun onLoadMore() {
        viewModel.loadNoticeFeed(
            true,
            viewModel.currentPage + 1,
            timeIndex,
            onlyIndex,
            typeCode,
            fromCode
        )
    }

    /**
     * Feed流曝光埋点
     * */
    fun onFeedExposed(visible: Boolean, position: Int) {
        // Skips hidden items and any position at or beyond the current data size, for example
        // position 20 with 20 items, which can occur after the list is replaced by a shorter one.
        if (!visible) {
            return
        }
        if (feedAdapter.data.size <= position) {
            return
        }
        trackFeedExpose(position, "AppforC_ChengZhang_DaChengZhangShouYe_FeedContentExplore")
    }

    /**
     * Feed流点击埋点
     * */
    private fun trackFeedClick(position: Int, eventName: String) {
        // Builds the same parameter set as trackFeedExpose: vendor id, pin or an empty string,
        // fixed tab name, item id, title, link, position and account type, with "0" when the
        // identity sign is missing.
        val item = feedAdapter.getItem(position)
        val venderId = PinUserCache.getInstance5().defaultBelongId
        val userPin = AccountHelper2.getLoginHelper()?.pin ?: ""
        JdmaTracker.sendEventWithPageParams(
            activity,
            eventName,
            JdmaTracker.toParamArray(
                TrackParam.of("venderid", venderId),
                TrackParam.of("user_pin", userPin),
                TrackParam.of("tab_name", "公告"),
                TrackParam.of("tyid", item.servicenoId),
                TrackParam.of("title", item.title),
                TrackParam.of("url", item.hrefUrl),
                TrackParam.of("pos", position),
                TrackParam.of("content_type", item.mttIdentitySign?.accountType ?: "0")
            ),
            null,
            null
        )
    }

    /**
     * Feed流曝光埋点
     * */
    private fun trackFeedExpose(position: Int, eventName: String) {
        // Same parameters as trackFeedClick, but sent as an exposure event rather than a click.
        val item = feedAdapter.getItem(position)
        val venderId = PinUserCache.getInstance5().defaultBelongId
        val userPin = AccountHelper2.getLoginHelper()?.pin ?: ""
        JdmaTracker.sendExposureWithPage(
            activity,
            eventName,
            JdmaTracker.toParamArray(
                TrackParam.of("venderid", venderId),
                TrackParam.of("user_pin", userPin),
                TrackParam.of("tab_name", "公告"),
                TrackParam.of("tyid", item.servicenoId),
                TrackParam.of("title", item.title),
                TrackParam.of("url", item.hrefUrl),
                TrackParam.of("pos", position),
                TrackParam.of("content_type", item.mttIdentitySign?.accountType ?: "0")
            ),
            null,
            null
        )
    }


    /**
     * 展示类型筛选菜单
     */
    private fun showTypeFilterPopup(anchor: View) {
        // Inflated without a parent because the PopupWindow hosts it.
        val inflater = LayoutInflater.from(activity)
        val popupView = inflater.inflate(R.layout.item_growth_filter_list, null)

        // 找到重置按钮和“完成并刷新”按钮，并设置点击监听器等操作

        val reset: AppCompatTextView =
            popupView.findViewById<View>(R.id.tv_reset) as AppCompatTextView
        val confirm: AppCompatTextView =
            popupView.findViewById<View>(R.id.tv_confirm) as AppCompatTextView
        val recyclerView: RecyclerView = popupView.findViewById(R.id.rv_list) as RecyclerView

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)


        // Filled only while empty: if channels have not arrived yet, this opening shows an empty
        // list and a later opening tries again; once filled, later channel updates are not picked
        // up.
        if (typeItems.size == 0) {
            viewModel.channelsLiveData.value?.forEach {
                typeItems.add(
                    MultipleItemBean(
                        it.name ?: "",
                        it.code ?: "",
                        false
                    )
                )
            }
        }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Height runs from the anchor's top edge to 52 dp above the screen bottom; e.g. a 2000 px
        // screen at density 3 with the anchor at y = 400 gives 2000 − 156 − 400 = 1444 px.
        val screenHeight =
            DensityUtils.getScreenHeight(activity) - DensityUtils.dipToPx(activity, 52f) - location[1]
        // Focusable, so outside touches and back dismiss it and trigger the dismiss listener.
        val popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight, true)

        // 设置弹出菜单的位置和显示方式
        popupWindow.showAsDropDown(
            anchor,
            0,
            DensityUtils.dipToPx(activity, 12f),
            Gravity.BOTTOM
        )
        // Created only when an activity is attached; it wraps typeItems itself, so its selection
        // state lives across openings.
        if (typeFilterAdapter == null) {
            activity?.apply {
                typeFilterAdapter = JmGrowMultipleFilterListAdapter(
                    this,
                    typeItems,
                    0
                )
            }
        }

        recyclerView.adapter = typeFilterAdapter

        // 设置重置和“完成并刷新”按钮的点击监听器等逻辑，根据需要进行处理
        reset.setOnClickListener {
            // Clears the checks only; typeCode and the feed stay unchanged until confirm is
            // pressed.
            typeFilterAdapter?.clearSelection()
        }

        confirm.setOnClickListener {
            // The request code comes from getFilterNames, while the tab label below uses
            // getFilterValues.
            typeCode = typeFilterAdapter?.getFilterNames().toString()
            onRefresh()
            popupWindow.dismiss()
        }
        popupView.findViewById<View>(R.id.v10).setOnClickListener {
            popupWindow.dismiss()
        }


        // Runs on every dismissal, including after confirm, outside taps and back; the tab turns
        // blue only when typeCode is non-empty, regardless of any unconfirmed checks.
        popupWindow.setOnDismissListener {
            if (typeFilterAdapter?.getFilterValues().toString().length > 0) {
                updateTabLabel(
                    binding.tabFilterTypeTitle,
                    binding.tabFilterTypeArrow,
                    typeCode.isNotEmpty(),
                    typeFilterAdapter?.getFilterValues().toString()
                )
            } else {
                updateTabLabel(
                    binding.tabFilterTypeTitle,
                    binding.tabFilterTypeArrow,
                    typeCode.isNotEmpty(),
                    "类型"
                )
            }
        }
    }

    /**
     * 展示来源筛选菜单
     */
    private fun showFromFilterPopup(anchor: View) {
        // 获取布局文件中的视图

        val inflater = LayoutInflater.from(activity)
        val popupView = inflater.inflate(R.layout.item_growth_filter_list, null)

        // 找到重置按钮和“完成并刷新”按钮，并设置点击监听器等操作

        val reset: AppCompatTextView =
            popupView.findViewById<View>(R.id.tv_reset) as AppCompatTextView
        val confirm: AppCompatTextView =
            popupView.findViewById<View>(R.id.tv_confirm) as AppCompatTextView
        val recyclerView: RecyclerView = popupView.findViewById(R.id.rv_list) as RecyclerView

        // Source options are laid out in two columns, unlike the single-column type list.
        recyclerView.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)


        // The observer from an earlier opening is removed first, so one observer replaces
        // fromItems and pushes it to the adapter on every emission.
        viewModel.serviceNoItemsLiveData.removeObservers(this)
        // The cast requires the ViewModel to emit an ArrayList of MultipleItemBean; the adapter,
        // if already created, gets the new list through setNewData.
        viewModel.serviceNoItemsLiveData.observe(this) {
            fromItems = it as ArrayList<MultipleItemBean>
            fromFilterAdapter?.setNewData(fromItems)
        }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight =
            DensityUtils.getScreenHeight(activity) - DensityUtils.dipToPx(activity, 52f) - location[1]
        val popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight, true)

        // 设置弹出菜单的位置和显示方式
        popupWindow.showAsDropDown(
            anchor,
            0,
            DensityUtils.dipToPx(activity, 12f),
            Gravity.BOTTOM
        )
        // On the first opening the adapter is built over whatever fromItems holds at that moment;
        // later emissions reach it through the observer above.
        if (fromFilterAdapter == null) {
            activity?.apply {
                fromFilterAdapter = JmGrowMultipleFilterListAdapter(
                    this,
                    fromItems,
                    1
                )
            }
        }

        recyclerView.adapter = fromFilterAdapter

        // A fresh RecyclerView is inflated on each opening, so this listener does not pile up
        // across openings.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 检查 RecyclerView 是否已经滚动到底部
                val isReachedBottom = !recyclerView.canScrollVertically(1)
                if (isReachedBottom) {
                    // A further source page is requested only when the list can no longer scroll
                    // down and loadingLiveData holds true; each such scroll stop advances
                    // pageIndex by one.
                    if (viewModel.loadingLiveData.value as Boolean) {
                        pageIndex += 1
                        viewModel.loadServiceNoInfo(pageIndex)
                    }
                }
            }
        })


        // 设置重置和“完成并刷新”按钮的点击监听器等逻辑，根据需要进行处理
        reset.setOnClickListener {
            fromFilterAdapter?.clearSelection()
        }

        confirm.setOnClickListener {
            // Like the type popup, the request uses getFilterNames and the label uses
            // getFilterValues.
            fromCode = fromFilterAdapter?.getFilterNames().toString()
            onRefresh()
            popupWindow.dismiss()
        }

        popupView.findViewById<View>(R.id.v10).setOnClickListener {
            popupWindow.dismiss()
        }

        // The tab is styled active only when fromCode is non-empty; when no values are checked the
        // label falls back to "来源".
        popupWindow.setOnDismissListener {
            if (fromFilterAdapter?.getFilterValues().toString().length > 0) {
                updateTabLabel(
                    binding.tabFilterFromTitle,
                    binding.tabFilterFromArrow,
                    fromCode.isNotEmpty(),
                    fromFilterAdapter?.getFilterValues().toString()
                )
            } else {
                updateTabLabel(
                    binding.tabFilterFromTitle,
                    binding.tabFilterFromArrow,
                    fromCode.isNotEmpty(),
                    "来源"
                )
            }
        }
    }

    /**
     * 显示仅看筛选菜单
     */
    private fun showOnlyFilterPopup(anchor: View) {
        val inflater = LayoutInflater.from(activity)
        val popupView = inflater.inflate(R.layout.item_growth_single_filter_list, null)

        val recyclerView: RecyclerView = popupView.findViewById(R.id.rv_single_list)

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val items = ArrayList<SingleItemBean>()
        // A single option with code 1, shown checked when onlyIndex is already 1.
        items.add(SingleItemBean("仅看重要", 1, onlyIndex == 1))

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight =
            DensityUtils.getScreenHeight(activity) - DensityUtils.dipToPx(activity, 52f) - location[1]

        val popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight, true)

        // 设置弹出菜单的位置和显示方式
        popupWindow.showAsDropDown(
            anchor,
            0,
            DensityUtils.dipToPx(activity, 12f),
            Gravity.BOTTOM
        )

        activity?.apply {
            recyclerView.adapter =
                JmGrowSingleFilterListAdapter(this, items) { filter: Int, name: String ->
                    onlyIndex = filter
                    onlyName = if (filter == -1) {
                        "仅看"
                    } else {
                        name
                    }
                    onRefresh()
                    popupWindow.dismiss()
                }
        }

        popupView.findViewById<View>(R.id.v_single_outside).setOnClickListener {
            popupWindow.dismiss()
        }


        popupWindow.setOnDismissListener {
            // Active styling follows onlyIndex, so a -1 from the callback restores the gray "仅看"
            // tab.
            updateTabLabel(binding.tabFilterOnlyTitle, binding.tabFilterOnlyArrow, onlyIndex != -1, onlyName)
        }
    }


    /**
     * 显示时间排序菜单
     */
    private fun showTimeFilterPopup(anchor: View) {
        val inflater = LayoutInflater.from(activity)
        val popupView = inflater.inflate(R.layout.item_growth_single_filter_list, null)

        val recyclerView: RecyclerView = popupView.findViewById(R.id.rv_single_list)

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val items = ArrayList<SingleItemBean>()
        // "最新" maps to code 1 and "最热" to code 0; the default -1 checks neither item and sends no
        // time choice.
        items.add(SingleItemBean("最新", 1, timeIndex == 1))
        items.add(SingleItemBean("最热", 0, timeIndex == 0))

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight =
            DensityUtils.getScreenHeight(activity) - DensityUtils.dipToPx(activity, 52f) - location[1]

        val popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight, true)

        // 设置弹出菜单的位置和显示方式
        popupWindow.showAsDropDown(
            anchor,
            0,
            DensityUtils.dipToPx(activity, 12f),
            Gravity.BOTTOM
        )

        activity?.apply {
            recyclerView.adapter =
                JmGrowSingleFilterListAdapter(this, items) { filter: Int, name: String ->
                    timeIndex = filter
                    timeName = if (filter == -1) {
                        "最新"
                    } else {
                        name
                    }
                    onRefresh()
                    popupWindow.dismiss()
                }
        }

        popupView.findViewById<View>(R.id.v_single_outside).setOnClickListener {
            popupWindow.dismiss()
        }


        popupWindow.setOnDismissListener {
            // The tab is blue whenever any time code is set, including 1 ("最新"), even though the
            // label then matches the default.
            updateTabLabel(binding.tabFilterTimeTitle, binding.tabFilterTimeArrow, timeIndex != -1, timeName)
        }
    }


    /**
     * Applies the label and the idle-or-active style to a tab after its popup closes; the arrow
     * always points down again.
     */
    private fun updateTabLabel(
        textView: TextView,
        imageView: ImageView,
        hasFetched: Boolean,
        name: String
    ) {
        // An empty name leaves the current text in place; names longer than two characters keep
        // only the first two plus "...", so "仅看重要" becomes "仅看..." while "最热" stays whole.
        if (!TextUtils.isEmpty(name)) {
            if (name.length > 2) {
                textView.text = "${name.subSequence(0, 2)}..."
            } else {
                textView.text = name
            }
        }
        // Active tabs use the blue highlight color for text and arrow; inactive ones use gray text
        // and a lighter gray arrow.
        if (hasFetched) {
            textView.setTextColor(Color.parseColor("#3768FA"))
            imageView.setImageResource(R.drawable.ic_arrow_down)
            imageView.setColorFilter(Color.parseColor("#3768FA"))
        } else {
            textView.setTextColor(Color.parseColor("#595959"))
            imageView.setImageResource(R.drawable.ic_arrow_down)
            imageView.setColorFilter(Color.parseColor("#7E828C"))
        }
    }
}
