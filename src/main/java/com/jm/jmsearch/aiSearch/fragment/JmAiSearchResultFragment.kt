/*
 * Hosts the AI search result screen: a tab strip over a ViewPager2 whose pages are built per
 * result tab, plus empty, loading and network-error overlays. requestSearchTabs stores the keyword
 * and search id and asks the view model for tabs. Its tabSearchResults LiveData drives
 * showSearchTabs, which fills the adapter and re-attaches a TabLayoutMediator. The fragment is
 * also a SearchCallback that child pages report back to, and these callbacks switch the overlays
 * and send exposure tracking. It passes other events on to the host's uiListener. The lateinit
 * adapter and page callback are created in onRootViewCreated, and the mediator is created only
 * once tabs arrive.
 */
package com.jm.jmsearch.aiSearch.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jm.jmsearch.R
import com.jm.jmsearch.SearchEventTracker
import com.jm.jmsearch.aiSearch.adapter.AiSearchResultAdapter
import com.jm.jmsearch.aiSearch.entity.PromotionWordListItem
import com.jm.jmsearch.aiSearch.entity.TabSearchResult
import com.jm.jmsearch.aiSearch.entity.TrackData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.jmsearch.aiSearch.viewmodel.AiSearchResultViewModel
import com.jm.jmsearch.databinding.FragmentAiSearchResultBinding
import com.jm.jmsearch.entity.SearchSubMenuEntity
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.base.JmBaseFragment
import com.obdanor.arch.base.JmUiController
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils
import logging.Logger2
import search.listener.SearchCallback

class JmAiSearchResultFragment : JmBaseFragment(), View.OnClickListener, SearchCallback {
    private lateinit var binding: FragmentAiSearchResultBinding
    /**
     * Keyword of the latest requestSearchTabs call; it is stored even when blank and is reused by
     * the close button, page building and tracking.
     */
    private var takeWord: String = ""
    private var searchId: String = ""

    /**
     * Host-side callback receiving loading, success and error state changes; it is replaced only
     * through setUiStateListener and may stay null, in which case those notifications are dropped.
     */
    var uiListener: SearchCallback? = null
        private set

    private val viewModel by viewModels<AiSearchResultViewModel>()

    /**
     * Stays null unless the arguments carry JM_SEARCH_FROM_TAG; it is passed on to every child
     * page.
     */
    private var fromTag: String? = null

    fun setUiStateListener(listener: SearchCallback?) {
        uiListener = listener
    }

    /**
     * 封装创建子 Fragment 的逻辑，根据标签ID创建对应的Fragment
     * @param result 标签数据
     * @param keyword 搜索词
     * @param fromTag 搜索来源标记
     * @return 创建的Fragment实例
     */
    private fun buildTabFragment(result: TabSearchResult, keyword: String, fromTag: String?): Fragment {
        // Tab id 0 gets a JmAiTabFragment and every other id a JmAiSearchSubFragment; both report
        // back to this fragment, so their state calls land in the overrides below.
        val bundle = Bundle()
        val fragment = if (result.tabId == 0) {
            // 标签ID为0的标签页
            JmAiTabFragment().apply {
                tabCallback = this@JmAiSearchResultFragment
            }
        } else {
            // 其他标签页
            JmAiSearchSubFragment().apply {
                setUiStateListener(this@JmAiSearchResultFragment)
            }
        }

        // 设置子菜单数据
        result.subLabelInfoList?.takeIf { it.isNotEmpty() }?.let { subLabelList ->
            val subMenuList = subLabelList.map { subLabel ->
                // 非空项转为搜索条件对象，空项保留为 null
                subLabel?.let {
                    // Null sub-labels stay null in the list, so indexes line up with
                    // subLabelInfoList. Example: [null, {id 5, name "A"}] gives [null, menu(5,
                    // "A")], and the first-sub-menu name becomes "" because entry 0 is null.
                    SearchSubMenuEntity().apply {
                        menuId = it.subLabelId ?: 0
                        menuName = it.subLabelName ?: ""
                    }
                }
            }

            if (subMenuList.isNotEmpty()) {
                // 将子菜单列表传递给子Fragment（ArrayList类型，支持Parcelable）
                bundle.putParcelableArrayList(
                    "JM_SEARCH_SUB_MENU_KEY",
                    ArrayList(subMenuList)
                )
                
                // 传递第一个子菜单的名称，没有时为空串
                bundle.putString("JM_SEARCH_FIRST_SUB_MENU_KEY", subLabelList[0]?.subLabelName ?: "")
            }
        }

        // 传递标签ID给子Fragment
        bundle.putInt("JM_SEARCH_MENU_KEY", result.tabId ?: 0)
        // The keyword comes from the caller's captured word, while the search id comes from the
        // tab result itself rather than from this fragment's searchId field.
        bundle.putString("JM_SEARCH_MENU_WORD", keyword)
        bundle.putString("JM_SEARCH_FROM_TAG", fromTag)
        bundle.putString("JM_SEARCH_ID", result.searchId)

        fragment.arguments = bundle

        return fragment
    }

    override fun createUiController(): JmUiController {
        // The shared UI controller is used with its navigation bar switched off for this screen.
        return JmUiController(this).apply { this.setNavBarEnabled(false) }
    }


    override fun onRootViewCreated(rootView: View) {
        // Order matters: arguments must be read before any page is built. The adapter and page
        // callback are created before observation starts, because a LiveData value delivered on
        // observe would reach showSearchTabs and use the adapter.
        super.onRootViewCreated(rootView)
        handlerArguments()
        handleSetWidgetStyle()
        addViewClickListener()

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties delivery to the view's life; the extra guard
        // skips updates once the view is gone, and null tab entries are dropped before display.
        viewModel.tabSearchResults.observe(viewLifecycleOwner) { tabs ->
            if (isAdded && !isDetached && view != null) {
                showSearchTabs(tabs?.filterNotNull())
            }
        }
    }

    private fun handlerArguments() {
        arguments?.getString("JM_SEARCH_FROM_TAG")?.let {
            fromTag = it
        }
    }

    private fun handleSetWidgetStyle() {

        // The root container and the tab strip get the same top corner radius and fill colour, so
        // the tab strip matches the panel behind it.
        with(ViewBackgroundHelper) {
            // 根布局背景
            binding.aiSearchResultContainer.applyBackground(
                topLeftRadius = R.dimen.ai_search_result_bg_radius,
                topRightRadius = R.dimen.ai_search_result_bg_radius,
                solidColor = R.color.ai_search_result_bg
            )
            // tab布局背景
            binding.tabSearch.applyBackground(
                topLeftRadius = R.dimen.ai_search_result_bg_radius,
                topRightRadius = R.dimen.ai_search_result_bg_radius,
                solidColor = R.color.ai_search_result_bg
            )
        }

        aiSearchResultAdapter = AiSearchResultAdapter(this)
        binding.vpSearchResult.adapter = aiSearchResultAdapter

        binding.closePageButton.setOnClickListener(this)

        // A null indicator removes TabLayout's underline; selection is shown instead through the
        // custom view's colour, stroke and icon background.
        binding.tabSearch.setSelectedTabIndicator(null)
        
        // 添加标签选中监听器
        binding.tabSearch.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 选中标签高亮显示
                val tabText = tab?.customView?.findViewById<TextView>(R.id.tvTabText)
                val tabIcon = tab?.customView?.findViewById<ImageView>(R.id.ivTabIcon)
                // Selected tabs use a fixed blue, 14dp text and a 1.2 stroke; onTabUnselected
                // restores the grey colour and zero stroke but does not reset the text size.
                tabText?.setTextColor(Color.parseColor("#3768FA"))
                tabText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                tabText?.let {
                    it.setTextStroke(1.2f)
                }
                tabIcon?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.ic_navigation_selected) }

                // 统计水平标签 Tab 点击事件
                JdmaTracker.sendEventWithParams(
                    context,
                    "search_horizontal_tab_click",
                    JdmaTracker.toParamArray(
                        TrackParam.of("tab_name", tabText?.text)
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 标签取消选中时的处理
                val tabText = tab?.customView?.findViewById<TextView>(R.id.tvTabText)
                val tabIcon = tab?.customView?.findViewById<ImageView>(R.id.ivTabIcon)
                context?.let {
                    tabText?.setTextColor( ContextCompat.getColor(it, R.color.color_666666))
                    tabIcon?.background = ContextCompat.getDrawable(it, R.drawable.ic_navigation_unselected)
                }
                tabText?.let {
                    it.setTextStroke(0f)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 重新选中时不做处理
            }
        })

        // onPageScrolled fires for user swipes and for programmatic page changes alike, so any
        // page movement clears all three overlays and asks the host to close the keyboard.
        callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 滑动时，隐藏空数据、加载中和网络错误提示
                binding.layoutEmpty.visibility = View.GONE
                binding.layoutLoading.visibility = View.GONE
                binding.layoutNetError.visibility = View.GONE
                // 设置隐藏键盘
                uiListener?.hideSoftInput()

            }
        }

        binding.vpSearchResult.registerOnPageChangeCallback(callback)

    }

    private fun addViewClickListener() {
        // Tapping close hands the stored keyword back to the host's onSearch, so the host decides
        // how the search restarts.
        binding.closePageButton.setOnClickListener {
            uiListener?.onSearch(takeWord)
        }
    }

    private fun showSearchTabs(list: List<TabSearchResult>?) {
        // An empty or null tab list does not clear old pages; updateUiStateByTabs decides the
        // state from whatever tabs are still attached.
        if (list.isNullOrEmpty()) {
            updateUiStateByTabs()
            return
        }
        // Success goes to the host only; this fragment's own overlays stay as they are until
        // onShowSuccessData is invoked on it.
        uiListener?.onShowSuccessData()
        val word = takeWord
        var searchList =
            list.map {
                // Pages are described by tab id and keyword. The fragment itself is only built by
                // this lambda when the adapter asks for it, so every page gets the keyword held
                // when these tabs arrived.
                AiSearchResultAdapter.FragmentInfo(it.tabId ?: 0, word) {
                    // fromTag is read from the field when the adapter builds the page, not
                    // captured when the tabs arrive.
                    buildTabFragment(it, word, fromTag)
                }
            }
        aiSearchResultAdapter.updateData(searchList)
        // Minus one is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves keeping off-screen
        // pages to RecyclerView's own caching.
        binding.vpSearchResult.offscreenPageLimit = -1
        // 关联ViewPager
        attachTabMediator(list)
    }

    private fun attachTabMediator(
        list: List<TabSearchResult>
    ) {
        // 如果已存在，先分离
        if (::tabMediator.isInitialized) {
            tabMediator.detach()
        }
        tabMediator = TabLayoutMediator(
            binding.tabSearch, binding.vpSearchResult
        ) { tab, position ->
            val custom =
                LayoutInflater.from(context).inflate(R.layout.item_navigation_tab, null)
            tab.customView = custom
            val tabText = custom.findViewById<TextView>(R.id.tvTabText)
            val tabIcon = custom.findViewById<ImageView>(R.id.ivTabIcon)
            // Tab id 0 shows only its icon and every other tab shows only its name, matching the
            // page type chosen in buildTabFragment.
            if (list[position].tabId != 0) {
                tabText.visibility = View.VISIBLE
                tabIcon.visibility = View.GONE
                tabText.text = list[position].tabName ?: ""
            } else {
                tabText.visibility = View.GONE
                tabIcon.visibility = View.VISIBLE
            }
            // The tab id is stored as the tag so onChangeTab can find a tab by id instead of by
            // position.
            tab.tag = list[position].tabId
        }

        // attach throws IllegalStateException if the pager has no adapter or the mediator is
        // already attached. The retry is posted to the tab strip's message queue and runs only if
        // the fragment still has a view.
        try {
            tabMediator.attach()
        } catch (e: IllegalStateException) {
            // 附加失败时，稍后在视图上重试
            e.printStackTrace()
            binding.tabSearch.post {
                try {
                    // 在视图已创建后再次尝试附加
                    if (!isDetached && isAdded && view != null) {
                        tabMediator.attach()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    private fun updateUiStateByTabs() {
        // Example: with the network up and three tabs left from an earlier search, the host is
        // told success; with no tabs it is told no data; offline always means network error,
        // whatever tabs exist.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            if (binding.tabSearch.tabCount > 0) {
                uiListener?.onShowSuccessData()
            } else {
                uiListener?.onChangeUIStateNoData()
            }
        } else {
            uiListener?.onChangeUIStateNetError()
        }
    }

    fun requestSearchTabs(takeWord: String = "", searchId: String = "") {
        try {
            // Calls made while the view is missing are ignored entirely, so the stored word and id
            // are not updated then.
            if (isAdded && !isDetached && view != null) {
                this.takeWord = takeWord
                this.searchId = searchId
                // A blank keyword is stored but starts no request and no loading state; the view
                // model receives only the search id, and results come back through
                // tabSearchResults.
                if (!FormatUtils.isNullOrBlank(takeWord)) {
                    uiListener?.onChangeUIStateLoading()
                    viewModel.requestSearchTabs(searchId)
                }
            }
        } catch (e: Exception) {
            Logger2.logDebug("requestSearchTabs error", e)
            SearchEventTracker.reportSearchEvent("request_search_tab_error", "JMAISearchSugFragment", "-1", e.message)
        }
    }

    override fun getLayoutView(): View {
        binding =
            FragmentAiSearchResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Retries the tab request with the stored keyword and search id.
            R.id.close_page_button -> {
                requestSearchTabs(takeWord, searchId)
            }

        }
    }


    override fun onDestroyView() {
        // 注销 ViewPager2 的回调
        binding.vpSearchResult.unregisterOnPageChangeCallback(callback)
        if (::tabMediator.isInitialized) {
            tabMediator.detach()
        }
        super.onDestroyView()
    }
    private lateinit var aiSearchResultAdapter: AiSearchResultAdapter
    private lateinit var callback: ViewPager2.OnPageChangeCallback

    private lateinit var tabMediator: TabLayoutMediator

    /**
     * Exposure is tracked only while attached to a context; the state label is success, failure or
     * no result, and the result type comes from the JM_SEARCH_TYPE argument, defaulting to "".
     */
    private fun trackResultState(state: String) {
        context?.let { ctx ->
            val trackData = TrackData(searchId, takeWord, "", "")
            trackData.link = state
            // 搜索结果来源类型，未传时为空串
            trackData.searchResultType = arguments?.getString("JM_SEARCH_TYPE") ?: ""
            SearchResultTracker.trackPageExposure(ctx, trackData)
        }
    }

    override fun onSearch(keyword: String, entry: String) {
        // These pass-through overrides only run the SearchCallback default bodies and do not
        // forward anything to uiListener.
        super<SearchCallback>.onSearch(keyword, entry)
    }

    override fun onGetSugList(isFromCache: Boolean) {
        super<SearchCallback>.onGetSugList(isFromCache)
    }

    override fun onAddHistoryTags(keyword: String) {
        super<SearchCallback>.onAddHistoryTags(keyword)
    }

    override fun requestSubMenuData(menuId: Int, menuWord: String) {
        super<SearchCallback>.requestSubMenuData(menuId, menuWord)
    }

    override fun onSetSearchHint(
        promotionWordList: List<PromotionWordListItem>?
    ) {
        super<SearchCallback>.onSetSearchHint(promotionWordList)
    }

    override fun onChangeUIStateLoading() {
        // The loading overlay is shown on its own; the pager's visibility is left unchanged.
        super<SearchCallback>.onChangeUIStateLoading()
        binding.layoutEmpty.visibility = View.GONE
        binding.layoutLoading.visibility = View.VISIBLE
        binding.layoutNetError.visibility = View.GONE
    }

    override fun onShowSuccessData() {
        super<SearchCallback>.onShowSuccessData()
        trackResultState("成功")
        binding.layoutEmpty.visibility = View.GONE
        binding.layoutLoading.visibility = View.GONE
        binding.layoutNetError.visibility = View.GONE
        // Only this state makes the pager visible again; the error and empty states do not hide
        // it.
        binding.vpSearchResult.visibility = View.VISIBLE
    }

    override fun onChangeUIStateNetError() {
        super<SearchCallback>.onChangeUIStateNetError()
        trackResultState("失败")
        binding.layoutEmpty.visibility = View.GONE
        binding.layoutLoading.visibility = View.GONE
        binding.layoutNetError.visibility = View.VISIBLE
        binding.tvNetErrorTitle.setTextStroke(1.1f)
    }

    override fun onChangeUIStateNoData() {
        super<SearchCallback>.onChangeUIStateNoData()
        trackResultState("无结果")
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.tvEmptyTitle.setTextStroke(1.1f)
        binding.layoutLoading.visibility = View.GONE
        binding.layoutNetError.visibility = View.GONE
    }

    override fun onSearchFromTag(keyword: String) {
        super<SearchCallback>.onSearchFromTag(keyword)
    }

    override fun hideSoftInput() {
        super<SearchCallback>.hideSoftInput()
    }

    override fun onChangeTab(tabId: Int) {
        super<SearchCallback>.onChangeTab(tabId)
        // 获取总的 tab 数量
        val totalTabs = binding.tabSearch.tabCount

        // 遍历所有 tab，找到 tag 匹配的那个并切换过去
        for (i in 0 until totalTabs) {
            val tab = binding.tabSearch.getTabAt(i)
            // The tag holds a boxed tab id, so a tab whose id was null never matches. If several
            // tabs share an id, each is selected in turn and the last one stays selected.
            if (tab?.tag == tabId) {
                tab.select()
            }
        }
    }
}
