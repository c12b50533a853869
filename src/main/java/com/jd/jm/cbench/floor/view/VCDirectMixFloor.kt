/*
 * Shows a data floor as a row of tabs over a ViewPager2, with one page each for operation, shop
 * and promotion data, chosen from boolean fragment arguments. initView runs setupData (read flags,
 * start loading, build titles, start observers) and then initContent (error container, tabs and
 * pager, expand toggle, "more" entry bar), so the tab list exists before the pager is built. Data
 * comes in two ways: in factory mode the promotion repository is queried and its flow feeds
 * FactorySpreadDataViewModel; otherwise each VCFusionShopFloorBaseView child is told to load. The
 * view binding, tabTitles and the mediator and listener fields are shared by all steps and torn
 * down in onDestroyView.
 */
package com.jd.jm.cbench.floor.view

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jd.extension.setPaddingEnd
import com.jd.extension.setPaddingStart
import com.jd.jm.cbench.floor.track.DataFloorTracker
import com.jd.jm.cbench.floor.viewmodel.FactorySpreadDataViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionDataEntryViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionExpandViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorVcDirectMixBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.floor.view.newshop.ViewPager2ViewHeightAnimator
import com.jd.jm.workbench.repository.PromotionDataRepository
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.NetworkUtils
import app.inspire.model.JumpAgreementViewBean
import app.inspire.model.ShopDataInfoBean
import app.promotion.PromotionDataMapper
import logging.Logger3
import kotlinx.coroutines.launch

/**
 * 数据楼层：以 Tab + ViewPager 展示经营、店铺、推广数据
 */
class VCDirectMixFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(), PageFloorBaseContract.PageFloorView {
    /**
     * ERR_NOTIFY_FLOOR_TAG is the child-fragment tag used both to stop the error floor being
     * attached twice and to find it again for removal in onDestroyView.
     */
    companion object {
        const val ARG_FLOOR_CODE = "arg_floor_code"
        private const val ERR_NOTIFY_FLOOR_TAG = "VCDirectMixFloor.ErrNotifyFloor"
    }

    /**
     * Set in getLayoutView and cleared in onDestroyView, so every use goes through a null check;
     * only setupTabLayoutAndViewPager dereferences it with !!.
     */
    private var binding: FloorVcDirectMixBinding? = null

    // 是否显示错误通知楼层
    private var showErrNotify: Boolean = false
    private var firstLoad: Boolean = true
    /**
     * Shared with the hosting activity; its loading LiveData shows firstFrame while loading and
     * hides it afterwards.
     */
    private val workStationViewModel: WorkStationViewModel by activityViewModels()

    // 门店数据·自营
    private var shopDataAppZiying: Boolean = false

    // 推广数据·厂商
    private var spreadDataAppFactory: Boolean = false

    private var promotionAdapter: FusionShopPromotionStateAdapter? = null
    private var selectedTab: Int = 0
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Stays false while the tabs are being built, so onTabSelected records click tracking only
     * after setup has finished.
     */
    private var tabsReady: Boolean = false

    /**
     * The list order is the pager's page order: getCurrentTabName maps pager.currentItem to a
     * title, and per-tab entries and tracking events are looked up by that title.
     */
    private val tabTitles = mutableListOf<String>()
    /**
     * Given the pager during tab setup, asked to recalculate on each expand change, and released
     * in onDestroyView.
     */
    private val heightAnimator = ViewPager2ViewHeightAnimator()

    /**
     * Created on first use, which is the tab exposure report, and released in onDestroyView.
     */
    private val exposureTracker: ExposureTracker by lazy { DataFloorTracker.createTracker() }

    /**
     * Inflated without attaching to group, since the caller adds the returned root; the binding is
     * kept for all later view access.
     */
    override fun getLayoutView(group: ViewGroup?): View {
        val newBinding = FloorVcDirectMixBinding.inflate(LayoutInflater.from(mContext), group, false)
        binding = newBinding
        return newBinding?.root ?: View(mContext)
    }

    // 外部刷新
    override fun refresh() {
        // Reloads in the non-auto mode; the error floor is refreshed only while its container is
        // enabled.
        loadData(isAuto = false)
        if (showErrNotify) {
            errNotifyFloor?.refresh()
        }
    }

    /**
     * 初始化数据
     */
    private fun setupData() {
        // Flags are read before loadData because loadData branches on spreadDataAppFactory. A
        // missing arguments Bundle or key gives false, since null == true and getBoolean's default
        // are both false.
        showErrNotify = false
        shopDataAppZiying = arguments?.getBoolean("shop_data_app_ziying") == true
        shopOperationDataPop = arguments?.getBoolean("shop_operation_data_pop") == true
        shopOperationDataApp = arguments?.getBoolean("shop_operation_data_app") == true
        spreadDataAppFactory = arguments?.getBoolean("spread_data_app_factory") == true

        // Loading starts before the tabs are built; in factory mode the result is delivered later
        // through observeFactorySpreadData.
        loadData(isAuto = false)

        buildTabTitles()
        binding?.tabLayout?.visibility = View.VISIBLE
        binding?.viewPager?.visibility = View.VISIBLE
        // Only factory mode collects the repository flow, matching the branch in loadData that
        // requests it.
        if (spreadDataAppFactory) {
            observeFactorySpreadData()
        }
        workStationViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding?.firstFrame?.setVisibility(View.VISIBLE)
            } else {
                binding?.firstFrame?.setVisibility(View.GONE)
            }
            // Whenever the loading state flips, rightLayout is set back to wrap content so it can
            // resize to the new content.
            applyWrapContentHeight()
        }
    }



    /** 更多按钮数据 */
    private val fusionDataEntryViewModel: FusionDataEntryViewModel by viewModels()


    /**
     * Runs at the end of tab setup, when the pager and titles exist. The observer rebuilds the bar
     * on every entries change, and the direct call covers the value already present.
     */
    private fun setupDataEntry() {
        binding?.leftLayout?.setOnClickListener { onEntryClick(it) }

        //  监听更多入口数据变化，更新UI
        fusionDataEntryViewModel.entries.observe(viewLifecycleOwner) { updateEntryBar() }
        updateEntryBar() // 初始显示
    }

    /** 更多按钮点击事件 */
    private fun onEntryClick(view: View) {
        // Does nothing when the current tab has no entry. The click is tracked before the network
        // check, so it is recorded even when offline.
        val entry = getSelectedEntry() ?: return
        
        // 追踪点击事件
        getCurrentTabName()?.let { tabName ->
            DataFloorTracker.getMoreClickEventName(tabName)?.let { eventName ->
                DataFloorTracker.trackEvent(mContext, eventName, tabName)
            }
        }
        
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            // 检查网络连接
            ToastUtils2.showToast(mContext, R.string.jmw_toast_network_error)
            return
        }
        // Opens the entry's api with its param through the router.
        MutualRouter.openWithParam(context, entry.api, entry.param)
    }

    /** 根据开关显示或隐藏错误通知容器 */
    private fun updateLayoutVisibility() {
        // When enabled, the container is shown first and the error floor is attached on a later
        // post; either way rightLayout is reset to wrap content.
        if (showErrNotify) {
            binding?.firstFrame?.setVisibility(View.VISIBLE)
            postAttachErrNotify()
        } else {
            binding?.firstFrame?.setVisibility(View.GONE)
        }
        applyWrapContentHeight()
    }

    /**
     * The posted block runs after the current frame. It re-checks that the fragment is still
     * added, the activity is not finishing and the binding still exists, because any of these can
     * change before it runs.
     */
    private fun postAttachErrNotify() {
        val currentBinding = binding?.firstFrame ?: return
        currentBinding.post {
            if (!isAdded || isDetached) return@post
            if (activity?.isFinishing == true) return@post
            binding?.firstFrame ?: return@post
            try {
                errNotifyFloor?.arguments = Bundle().apply { putString("from", "home") }
                val childFm = childFragmentManager
                // Committing after state is saved is skipped, and an existing fragment with the
                // tag means it is already attached, so repeated calls attach at most once.
                if (childFm.isStateSaved) return@post
                val existing = childFm.findFragmentByTag(ERR_NOTIFY_FLOOR_TAG)
                if (existing != null) return@post
                // Replaces whatever is in first_frame with the error floor, tagged so it can be
                // found later; any exception in this block is dropped.
                errNotifyFloor?.let { errorTarget ->
                    childFm.beginTransaction()
                        .replace(R.id.first_frame, errorTarget, ERR_NOTIFY_FLOOR_TAG)
                        .commitAllowingStateLoss()
                }
            } catch (_: Exception) {
            }
        }
    }

    // 楼层展开收起
    private val fusionExpandViewModel: FusionExpandViewModel by viewModels()
    /**
     * Resolved once when the fragment is constructed; it is null when the router returns nothing
     * or something that is not an ErrNotifyFloor, so every use is null-safe.
     */
    val errNotifyFloor: ErrNotifyFloor? =
        Router.getServiceByUri(Fragment::class.java, "/workbench/cerrNotifyFloor") as? ErrNotifyFloor

    /**
     * Shows the center toggle and observes the expanded state. The icon turns 180 degrees when
     * expanded and back to 0 otherwise, and the pager height is recalculated for the current page
     * after layout.
     */
    private fun setupExpandToggle() {
        binding?.centerLayout?.let { layout ->
            layout.setVisibility(View.VISIBLE)
            layout.setOnClickListener { onExpandToggleClick(it) }
            fusionExpandViewModel.expanded.observe(viewLifecycleOwner) { isExpanded ->
                binding?.iconImage?.rotation = if (isExpanded == true) 180f else 0f
                val pagerForAnim = binding?.viewPager
                if (pagerForAnim != null) {
                    pagerForAnim.post {
                        heightAnimator.recalculate(pagerForAnim.currentItem)
                    }
                }
            }
        }
    }

    private val factorySpreadViewModel: FactorySpreadDataViewModel by viewModels()

    /**
     * Set true when a non-empty promotion list arrives and false when the error state is shown.
     */
    private var spreadDataReady: Boolean = false

    /**
     * Changed only when a response carries a jump agreement, so an earlier target is kept for
     * responses without one.
     */
    private var jumpTarget: JumpAgreementViewBean? = null

    /**
     * Publishes the list, clears loading and passes the saved jump target to the pages through the
     * shared view model, then lets rightLayout wrap its new content.
     */
    private fun applySpreadList(list: List<ShopDataInfoBean>) {
        factorySpreadViewModel.shopDataListLiveData.value = list
        factorySpreadViewModel.loadingLiveData.value = false
        factorySpreadViewModel.jumpAgreementLiveData.value = jumpTarget
        applyWrapContentHeight()
    }

    /**
     * The error state is an empty list with loading left true and no jump target, followed by the
     * base error UI.
     */
    private fun showErrorState() {
        spreadDataReady = false
        factorySpreadViewModel.shopDataListLiveData.value = emptyList()
        factorySpreadViewModel.loadingLiveData.value = true
        factorySpreadViewModel.jumpAgreementLiveData.value = null
        applyWrapContentHeight()
        onErrorUI()
    }

    /**
     * Reassigning the layout params makes the view lay out again with WRAP_CONTENT height.
     */
    private fun applyWrapContentHeight() {
        val target = binding?.rightLayout ?: return
        val params = target.layoutParams
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        target.layoutParams = params
    }

    /**
     * Tracks the click for the current tab, then inverts the state. A null value counts as
     * collapsed, so null goes to true and true goes to false.
     */
    private fun onExpandToggleClick(view: View) {
        val tabName = getCurrentTabName()
        tabName?.let {
            DataFloorTracker.getClickEventName(it)?.let { eventName ->
                DataFloorTracker.trackEvent(mContext, eventName, it)
            }
        }
        fusionExpandViewModel.expanded.value = fusionExpandViewModel.expanded.value != true
    }

    /**
     * Single-tab mode is skipped because createTabView styles that tab once. The TextView is
     * either the custom view itself or its tv_tab_item child; with neither, nothing changes.
     */
    private fun configureTab(
        tab: TabLayout.Tab?,
        isSelected: Boolean,
        singleTab: Boolean,
    ) {
        if (singleTab) return
        val textView = when (val customView = tab?.customView) {
            is TextView -> customView
            else -> customView?.findViewById<TextView>(R.id.tv_tab_item) ?: return
        }
        textView.isSelected = isSelected
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.jmw_blue_4198F5))
            textView.setTextStroke(1.1f)
            // Elevation is 2dp in pixels; at density 3.0 that is 6px.
            textView.elevation = 2f * textView.resources.displayMetrics.density
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.jmw_color_787878))
            // Resetting the paint to fill with zero stroke width and a normal typeface removes the
            // stroke styling applied when the tab was selected.
            textView.paint.setStyle(Paint.Style.FILL)
            textView.paint.strokeWidth = 0f
            textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
            textView.elevation = 0f
        }
    }

    /**
     * Does nothing without titles. It builds the adapter from the titles and the factory flag,
     * ties tabs to the pager, and registers the page and tab listeners before setting up the
     * toggle and the entry bar.
     */
    private fun setupTabLayoutAndViewPager() {
        if (tabTitles.isEmpty()) return
        val tabTitlesSize = tabTitles.size

        // Tab曝光上报
        DataFloorTracker.trackTabsExposure(exposureTracker, binding?.root, tabTitles)

        // Because an empty list has already returned, this is true only for exactly one tab; such
        // a tab gets no secondFrame background, a 40-height tab bar instead of 35, and no
        // selection styling.
        val singleTab = tabTitlesSize <= 1
        binding?.tabLayout?.setVisibility(View.VISIBLE)
        binding?.secondFrame?.background = if (singleTab) {
            null
        } else {
            ContextCompat.getDrawable(mContext, R.drawable.jmw_shape_bg_floor)
        }
        binding?.viewPager?.setVisibility(View.VISIBLE)

        val pager = binding?.viewPager ?: return

        promotionAdapter = FusionShopPromotionStateAdapter(
            this,
            tabTitles,
            useFactoryFragment = spreadDataAppFactory
        )
        pager.adapter = promotionAdapter

        // Any earlier mediator is detached before a new one is created for the new adapter.
        tabLayoutMediator?.detach()
        // 预先设置 tabLayout 高度
        binding?.tabLayout?.layoutParams?.let { lp ->
            lp.height = resources.getDimensionPixelSize(if (tabTitles.size == 1) R.dimen.jmw_tab_height_40 else R.dimen.jmw_tab_height_35)
        }

        // Each tab gets a custom view; a position beyond the title list gets empty text.
        tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout,
            pager
        ) { tab, position ->
            // 创建自定义 tab
            tab.customView = createTabView(
                tabTitles.getOrElse(position) { "" },
                singleTab
            )
        }
        tabLayoutMediator?.attach()

        // Clipping is turned off now and again after layout, so tab child views created later are
        // also covered; failures are only logged.
        try {
            binding?.tabLayout?.let { tab ->
                disableClipRecursively(tab)
                tab.post { disableClipRecursively(tab) }
            }
        } catch (e: Exception) {
            Logger3.error { Log.getStackTraceString(e) }
        }

        heightAnimator.pager = pager

        // 监听 ViewPager 页面滚动，更新更多入口显示
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Entries are keyed by tab title, so the "more" bar is rebuilt whenever the page
            // changes.
            override fun onPageSelected(position: Int) {
                updateEntryBar()
            }
        })

        //选中态变更，更新 Tab 样式
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                configureTab(tab, true, singleTab)
            }

            // Styling always happens; tracking needs tabsReady plus a valid position, a title and
            // an event name, and any missing step skips it.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                configureTab(tab, true, singleTab)
                // 追踪Tab选中事件
                if (tabsReady) {
                    tab?.position?.let { pos ->
                        tabTitles.getOrNull(pos)?.let { tabName ->
                            DataFloorTracker.getTabClickEventName(tabName)?.let { eventName ->
                                DataFloorTracker.trackEvent(mContext, eventName, tabName)
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                configureTab(tab, false, singleTab)
            }
        }
        binding?.tabLayout?.addOnTabSelectedListener(tabSelectedListener!!)

        // 把第一个 Tab 的选中样式应用到 custom view
        scrollToFirstTabIfNeeded()
        // Set after the listener is added, so selections during setup are not tracked.
        tabsReady = true

        // 设置展开收起按钮和更多入口
        setupExpandToggle()
        // Both need the pager and titles configured above.
        setupDataEntry()
    }

    /** 递归关闭 view 及其子 view 的裁剪 */
    private fun disableClipRecursively(view: View) {
        // Recurses only into ViewGroups; plain views have nothing to change.
        if (view is ViewGroup) {
            view.clipChildren = false
            view.clipToPadding = false
            for (i in 0 until view.childCount) {
                disableClipRecursively(view.getChildAt(i))
            }
        }
    }

    /**
     * Does not scroll. The listener was added after the mediator filled the tabs, so the first
     * tab's selected style is applied here after layout, always to tab 0.
     */
    private fun scrollToFirstTabIfNeeded() {
        if (tabTitles.isEmpty()) return
        val singleTab = tabTitles.size <= 1

        val tabLayout = binding?.tabLayout ?: return
        tabLayout.post {
            // 配置 Tab0 的选中样式
            binding?.tabLayout?.getTabAt(0)?.let { tab0 ->
                configureTab(tab0, true, singleTab)
            }
        }
    }

    /**
     * Returns null when the fragment has no context. The tab layout is passed only for layout
     * params, not attached; a single tab gets its fixed style here.
     */
    private fun createTabView(text: String, singleTab: Boolean): View? {
        val context = this.context ?: return null
        val tabView = LayoutInflater.from(context)
            .inflate(R.layout.jmw_item_tab_buffer, binding?.tabLayout, false)
        val textView: TextView = tabView as? TextView ?: tabView.findViewById(R.id.tv_tab_item)
        textView.text = text
        if (singleTab) {
            textView.background = null
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_132439))
            textView.textSize = 14f
            textView.setTextStroke(1.1f)
            textView.setPaddingStart(0)
            textView.setPaddingEnd(0)
        }
        return tabView
    }

    /**
     * Null when there is no pager, no title for the current page, no entries yet, or no entry for
     * that title.
     */
    private fun getSelectedEntry(): FusionDataEntryViewModel.Entry? {
        val tabName = getCurrentTabName() ?: return null
        return fusionDataEntryViewModel.entries.value?.get(tabName)
    }

    private fun getCurrentTabName(): String? {
        val pager = binding?.viewPager ?: return null
        return tabTitles.getOrNull(pager.currentItem)
    }

    /** 根据当前 Tab 更新更多入口 */
    private fun updateEntryBar() {
        // The bar is shown, and exposure tracked, only for an entry with a non-empty api; every
        // other case hides it.
        val entry = getSelectedEntry()
        if (entry != null && entry.api.isNotEmpty()) {
            binding?.titleText?.text = entry.text
            binding?.leftLayout?.setVisibility(View.VISIBLE)
            getCurrentTabName()?.let { tabName ->
                DataFloorTracker.trackMoreExposure(exposureTracker, binding?.leftLayout, tabName)
            }
            return
        }
        binding?.leftLayout?.setVisibility(View.GONE)
    }

    private var shopOperationDataPop: Boolean = false
    private var shopOperationDataApp: Boolean = false

    /** 根据参数开关构建 Tab 列表（经营 → 店铺 → 推广） */
    private fun buildTabTitles() {
        // Titles are rebuilt in the order operation, shop, promotion. For example, pop true,
        // ziying false and factory false gives operation and promotion; ziying alone gives a
        // single shop tab.
        tabTitles.clear()
        val operationEnabled = shopOperationDataPop || shopOperationDataApp
        if (operationEnabled) {
            tabTitles.add("经营数据")
        }
        if (shopDataAppZiying) {
            tabTitles.add("店铺数据")
        }
        if (spreadDataAppFactory || operationEnabled) {
            tabTitles.add("推广数据")
        }
    }

    /**
     * The error container is set before the tabs, and both after setupData has filled the titles.
     */
    private fun initContent() {
        updateLayoutVisibility()
        setupTabLayoutAndViewPager()
    }

    /** 加载数据 */
    private fun loadData(isAuto: Boolean) {
        // Factory mode asks the repository for promotion data; otherwise each
        // VCFusionShopFloorBaseView child is told to load with isAuto, and other children are
        // ignored.
        if (spreadDataAppFactory) {
            lifecycleScope.launch {
                // 直接拉取推广数据
                PromotionDataRepository.requestPromotionData()
            }
        } else {
            lifecycleScope.launch {
                childFragmentManager.fragments.forEach {
                    (it as? VCFusionShopFloorBaseView)?.let {
                        // 调用所有子楼层的数据加载
                        it.onFloorVisibilityChanged(isAuto)

                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // setupData must come first because initContent needs the titles it builds.
        setupData()
        initContent()
        changeUIState(102)
    }

    private fun observeFactorySpreadData() {
        // Collects only while the view lifecycle is at least STARTED and starts again after each
        // restart. Null responses are skipped, the jump target is saved before mapping, and an
        // empty mapped list shows the error state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PromotionDataRepository.promotionData.collect { response ->
                    response ?: return@collect
                    response.jumpAgreement?.let {
                        jumpTarget = JumpAgreementViewBean(it.api ?: "", it.param ?: "")
                    }
                    val items = PromotionDataMapper.toPromotionItems(response)
                    if (items.isEmpty()) {
                        showErrorState()
                    } else {
                        onNormalUI()
                        spreadDataReady = true
                        applySpreadList(items)
                    }
                }
            }
        }
    }

    /**
     * Listener removal needs the binding, so it comes before binding is cleared. The error floor
     * is removed by tag so a new view can attach it again.
     */
    override fun onDestroyView() {
        heightAnimator.release()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        tabSelectedListener?.let { listener ->
            binding?.tabLayout?.removeOnTabSelectedListener(listener)
        }
        tabSelectedListener = null
        exposureTracker.release()
        try {
            val childFm = childFragmentManager
            val existing = childFm.findFragmentByTag(ERR_NOTIFY_FLOOR_TAG)
            if (existing != null) {
                childFm.beginTransaction().remove(existing).commitAllowingStateLoss()
            }
        } catch (_: Exception) {
        }
        binding = null
        super.onDestroyView()
    }

}
