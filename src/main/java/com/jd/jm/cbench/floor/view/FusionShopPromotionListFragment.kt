/*
 * Shows one tab of a fusion floor, either shop data or promotion data, as a three-column grid of
 * metric items, chosen by the "fragment_type" argument read in onCreate. After the view exists,
 * initViews builds the header, empty state and grid, loadForType prepares the fragment-scoped view
 * model, and observeData subscribes to it and starts the first request. The expand state and the
 * bottom "全部" entries live in view models owned by the parent VCDirectMixFloor, so sibling tabs
 * share them. The promotion tab also collects a JZT balance flow and keeps a show/hide eye toggle
 * persisted in MMKV.
 */
package com.jd.jm.cbench.floor.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.jd.jm.cbench.floor.track.DataFloorTracker
import com.jd.jm.cbench.floor.view.pop.FusionShopDataFilterPopup
import com.jd.jm.cbench.floor.viewmodel.FusionDataEntryViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionDataViewBean
import com.jd.jm.cbench.floor.viewmodel.FusionExpandViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionShopPromotionDataViewModel
import com.jd.jm.cbench.floor.viewmodel.ShopDataItemViewBean
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFusionShopPromotionDataBinding
import com.jd.jm.workbench.repository.PromotionDataRepository
import com.jd.jm.workbench.repository.ShopDataRepository
import com.jd.jm.workbench.utils.PriceTextFormatter
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.clickWithTrigger
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils
import kotlinx.coroutines.launch
import logging.Logger2
import app.model.PromotionDataViewBean

/**
 * Fusion 双 Tab 子 Fragment：店铺数据 / 推广数据
 */
class FusionShopPromotionListFragment : VCFusionShopFloorBaseView() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through a
     * safe call.
     */
    private var binding: FloorFusionShopPromotionDataBinding? = null
    private var adapter: ShopAndPromotionDataAdapter? = null
    
    // 筛选相关
    private var filterPopup: FusionShopDataFilterPopup? = null
    /**
     * Stays 0 until the header has been laid out and measured in updatePopupHeight.
     */
    private var popupHeight = 0

    /**
     * Set from the JZT flow's display field; the balance card shows only when this is true and the
     * balance value is non-empty.
     */
    private var displayFlag = false
    /**
     * Defaults to shop data when arguments are missing; onCreate overwrites it before any view
     * work reads it.
     */
    private var fragmentType: FragmentType = FragmentType.SHOW_SHOP_DATA

    /** 曝光 tracker */
    private val exposureTracker: ExposureTracker by lazy { DataFloorTracker.createTracker() }

    /**
     * Scoped to this fragment, so the shop tab and the promotion tab each get their own instance.
     */
    private val promotionViewModel: FusionShopPromotionDataViewModel by viewModels()

    /**
     * Resolved against the parent floor rather than this fragment, so every tab under the same
     * floor reads and writes one shared expanded flag; lazy, so findParentFloor runs only on first
     * use.
     */
    private val expandViewModel: FusionExpandViewModel by lazy {
        ViewModelProvider(findParentFloor())[FusionExpandViewModel::class.java]
    }

    /** 楼层级 scope 共享，承载底部「全部」Entry。 */
    private val dataEntryViewModel: FusionDataEntryViewModel by lazy {
        ViewModelProvider(findParentFloor())[FusionDataEntryViewModel::class.java]
    }

    /** JZT 余额展示 */
    private var balanceValue = ""
    /**
     * Persisted under "KEY_FLOOR_JZT_EYE" and reloaded in setupJztBalance, defaulting to open.
     */
    private var eyeOpen = true

    /**
     * Creates the popup on first use; the isAdded check stops a second show of a popup that is
     * already attached, and the arrow turns only when a show actually happens.
     */
    private fun showFilterPopup() {
        if (filterPopup == null) {
            initFilterPopup()
        }
        try {
            val popup = filterPopup ?: return
            if (!popup.isAdded) {
                popup.show(childFragmentManager, "FusionShopDataFilterPopup")
                rotateFilterArrow(true)
            }
        } catch (e: Exception) {
            Logger2.logInfo("FusionShopPromotionListFragment", "显示筛选弹窗失败: ${e.message}")
        }
    }

    /**
     * Must run before observeData, since the observers hand lists to the adapter created here.
     */
    private fun initViews() {
        // 测量 clRoot 高度 - 减去 7dp
        binding?.headerLayout?.let { root ->
            root.post { updatePopupHeight(root) }
        }

        // Shop tab: header with filter and settings visible, balance card hidden, and an empty
        // state whose button opens the data settings page. Promotion tab: no header, a plain empty
        // state without a button, and the JZT balance card wired up.
        when (fragmentType) {
            FragmentType.SHOW_SHOP_DATA -> {
                binding?.headerLayout?.visibility = View.VISIBLE
                binding?.footerLayout?.visibility = View.GONE
                binding?.balanceLayout?.visibility = View.GONE
                binding?.emptyView?.apply {
                    setIconSize(R.drawable.floor_empty_no_data, 98f, 56f)
                    setEmptyTextColor(R.color.jm_666666)
                    setEmptyText("当前分类下数据已全部隐藏")
                    setButtonText("数据设置")
                    setButtonClickListener {
                        onEmptyButtonClick(it)
                    }
                }
                // 设置店铺信息
                binding?.shopNameText?.text = ""
            }
            FragmentType.SHOW_PROMOTION_DATA -> {
                binding?.headerLayout?.visibility = View.GONE
                binding?.footerLayout?.visibility = View.GONE
                binding?.emptyView?.apply {
                    setIconSize(R.drawable.floor_empty_no_data, 98f, 56f)
                    setEmptyTextColor(R.color.jm_666666)
                    setEmptyText("暂无数据")
                    setButtonText(null)
                }
                // 推广数据页绑定 JZT 余额卡片
                setupJztBalance()
            }
        }

        // Recreates the adapter each time the view is built and hands it the shared exposure
        // tracker.
        binding?.recyclerView?.let { rv ->
            rv.layoutManager = GridLayoutManager(context, 3)
            adapter = ShopAndPromotionDataAdapter().also { ad ->
                // 绑定曝光上报
                ad.exposureTracker = exposureTracker
            }
            rv.adapter = adapter
            // 网格间距只添加一次
            if (rv.itemDecorationCount == 0) {
                val spacing = resources.getDimensionPixelSize(R.dimen.dp_12)
                rv.addItemDecoration(GridSpacingItemDecoration(3, 0, spacing))
            }
        }

        // 数据设置入口与筛选入口
        binding?.settingLayout?.setOnClickListener { onSettingsClick(it) }
        binding?.filterLayout?.setOnClickListener { onFilterClick(it) }
    }

    /**
     * Expands the floor first if it is collapsed, so the list behind the popup is not limited to
     * three items.
     */
    private fun onFilterClick(view: View) {
        // 如果当前是收起状态，自动展开
        if (expandViewModel.expanded.value != true) {
            expandViewModel.expanded.value = true
        }
        showFilterPopup()
    }

    /**
     * 更新 Popup 高度 - 减去 7dp 的 margin
     */
    private fun updatePopupHeight(clRoot: ConstraintLayout) {
        // Converts 7dp to pixels; at density 3.0 that is 21px, so a 600px header gives a
        // popupHeight of 579. Falls back to a 0 margin when detached.
        val marginPx = context?.let { (7 * it.resources.displayMetrics.density).toInt() } ?: 0
        popupHeight = clRoot.height - marginPx
        // Passes the new height to a popup that already exists; a popup created later does not
        // receive it here.
        filterPopup?.resetSelectionIndex(popupHeight)
    }
    
    /**
     * 空状态按钮点击回调，跳转数据设置页
     */
    private fun onEmptyButtonClick(view: View) {
        openDataSetPage()
    }

    private fun onSettingsClick(view: View) {
        openDataSetPage()
    }

    /**
     * Passes the current module filter under the "modelID" extra; does nothing when the fragment
     * has no activity.
     */
    private fun openDataSetPage() {
            val activity = activity ?: return
            val bundle = Bundle().apply {
                putString("modelID", promotionViewModel.moduleFilter)
            }
        Router.buildPostcard(activity, "/JmWorkbenchModule/JMShopDataSetActivityNEW")
                .withExtras(bundle)
                .navigate()
    }
    
    /**
     * Turns the arrow to 180 degrees when the popup opens and back to 0 on dismiss, over 200ms.
     */
    private fun rotateFilterArrow(isOpen: Boolean) {
        val ivFilterArrow = binding?.filterArrow ?: return
        val rotation = if (isOpen) 180f else 0f
        ivFilterArrow.animate()
            ?.rotation(rotation)
            ?.setDuration(200)
            ?.start()
    }


    /**
     * 刷新 JZT 余额展示
     */
    private fun updateBalanceDisplay() {
        // 更新眼睛 icon
        binding?.eyeIcon?.setImageResource(
            if (eyeOpen) R.drawable.floor_ic_shop_data_jzt_eye_open
            else R.drawable.floor_ic_shop_data_jzt_eye_close
        )
        // Splits a leading "¥" or "$" into its own view, e.g. "¥1234.56" gives currency "¥" and
        // digits "1234.56"; a value without such a prefix hides the currency view and formats the
        // whole string.
        val bv = balanceValue
        if (eyeOpen && bv.isNotEmpty()) {
            val currency = if (bv.startsWith("¥") || bv.startsWith("\$")) bv.substring(0, 1) else ""
            val digits = if (currency.isNotEmpty()) bv.substring(1) else bv

            if (currency.isNotEmpty()) {
                binding?.currencyText?.text = currency
                binding?.currencyText?.setTextStroke(1.1f)
                binding?.currencyText?.visibility = View.VISIBLE
            } else {
                binding?.currencyText?.visibility = View.GONE
            }
            binding?.balanceText?.text = PriceTextFormatter.formatDecimalSpan(digits, 9)
            binding?.balanceText?.visibility = View.VISIBLE
            binding?.hiddenBalanceText?.visibility = View.GONE
        } else {
            binding?.currencyText?.visibility = View.GONE
            binding?.balanceText?.visibility = View.GONE
            binding?.hiddenBalanceText?.visibility = View.VISIBLE
        }
    }

    /**
     * 根据展开状态限制二级分类项数量：折叠时仅显示 3 项
     */
    private fun limitVisibleItems(items: List<FusionDataViewBean>): MutableList<FusionDataViewBean> {
        // Reads the shared expanded flag on every call; when it is not true (collapsed or unset) a
        // list of five items shows only its first three.
        return if (expandViewModel.expanded.value == true) {
            items.toMutableList()
        } else {
            items.take(3).toMutableList()
        }
    }

    // ========== 筛选弹窗 ==========

    private fun initFilterPopup() {
        // Links the popup to this fragment's view model; choosing a module relabels the filter,
        // and dismissal turns the arrow back.
        if (filterPopup == null) {
            filterPopup = FusionShopDataFilterPopup().apply {
                viewModel = promotionViewModel

                filterListener = object : FusionShopDataFilterPopup.OnFilterSelectedListener {
                    override fun onFilterSelected(selectedModuleName: String) {
                        updateFilterLabel(selectedModuleName)
                    }
                }
                // 弹窗关闭时恢复箭头旋转
                dismissCallback = {
                    rotateFilterArrow(false)
                }
            }
        }
    }

    /** 推广数据列表 */
    private fun showPromotionItems(dataList: List<PromotionDataViewBean>) {
        // Flattens each promotion module into its view items before the expand limit is applied,
        // so the three-item cap counts items rather than modules.
        val allItems = mutableListOf<FusionDataViewBean>()
        dataList.forEach { module ->
            allItems.addAll(promotionViewModel.toViewItems(module))
        }
        val visible = limitVisibleItems(allItems)
        adapter?.setNewInstance(visible)
        // The listener is replaced on each render and captures this render's visible list, so a
        // position maps to the list currently shown.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = visible.getOrNull(position)
            // The click is tracked before the network check, so it is reported even when
            // navigation is refused for lack of a connection.
            DataFloorTracker.trackEvent(context, "shuju_tuiguang_shujuxiang_click", "推广数据", TrackParam.of("name", item?.name.orEmpty()))
            if (!NetworkUtils.isAnyNetworkConnected(context)) {
                ToastUtils2.showToast(context, R.string.tips_no_network)
            } else {
                // Opens the item's moduleApi with its moduleParam, passing empty strings when
                // either is missing.
                MutualRouter.openWithParam(
                    context,
                    item?.moduleApi.orEmpty(),
                    item?.moduleParam.orEmpty()
                )
            }
        }
    }

    /** 店铺数据列表 */
    private fun showShopItems(dataList: List<ShopDataItemViewBean>) {
        // Shop items are converted one to one; their clicks are only tracked, with no navigation,
        // and only when the item has a name.
        val converted = dataList.map { item ->
            promotionViewModel.toShopViewItem(item)
        }
        val visible = limitVisibleItems(converted)
        adapter?.setNewInstance(visible)
        adapter?.setOnItemClickListener { _, _, position ->
            visible.getOrNull(position)?.name?.let { name ->
                DataFloorTracker.trackEvent(context, "shuju_dianpu_shujuxiang_click", "店铺数据", TrackParam.of("name", name))
            }
        }
    }

    // ========== 数据监听 ==========

    private fun findParentFloor(): Fragment {
        // Accepts a direct VCDirectMixFloor parent or one found among the parent's child
        // fragments; any other layout throws, which reaches callers through the lazy view models
        // above.
        val parent = parentFragment
        // 直接父 Fragment 即为 VCDirectMixFloor
        if (parent is VCDirectMixFloor) {
            return parent
        }
        // 否则从父 Fragment 的 childFragmentManager 中查找
        if (parent != null) {
            val mixFloor = parent.childFragmentManager.fragments
                .filterIsInstance<VCDirectMixFloor>()
                .firstOrNull()
            if (mixFloor != null) {
                return mixFloor
            }
        }
        throw IllegalStateException("FusionShopPromotionListFragment requires VCDirectMixFloor as data owner")
    }

    /**
     * Registers every observer on viewLifecycleOwner so they are dropped with the view, then calls
     * onFloorVisibilityChanged(true) once to request fresh data with the filter reset.
     */
    private fun observeData() {
        Logger2.logDebug("fusion", "type: $fragmentType")
        when (fragmentType) {
            FragmentType.SHOW_SHOP_DATA -> {
                promotionViewModel.getShopDataLiveData().observe(viewLifecycleOwner) { viewBean ->
                    Logger2.logDebug("fusion", "店铺数据： ${viewBean.shopData.size}  获取店铺数据： $viewBean")
                    binding?.shopNameText?.text = viewBean.shopName
                    // An empty shop list hides the grid and update time and shows the empty state,
                    // whose button leads to data settings.
                    if (viewBean.shopData.isEmpty()) {
                        binding?.dataContainer?.visibility = View.GONE
                        binding?.emptyView?.visibility = View.VISIBLE
                        binding?.extraText?.visibility = View.GONE
                    } else {
                        binding?.dataContainer?.visibility = View.VISIBLE
                        binding?.emptyView?.visibility = View.GONE
                        binding?.extraText?.apply {
                            // Shows "--" when the update time is blank.
                            text = "更新时间：${viewBean.updateTime.ifEmpty { "--" }}"
                            visibility = View.VISIBLE
                        }
                        showShopItems(viewBean.shopData)
                    }
                }
                // 响应展开/收起状态变化
                expandViewModel.expanded.observe(viewLifecycleOwner) { expanded ->
                    val list = promotionViewModel.getShopDataLiveData().value?.shopData ?: return@observe
                    // Re-renders the last shop list at the new expand size; skips when no list has
                    // arrived yet or it is empty, leaving the empty state alone.
                    if (list.isEmpty()) return@observe
                    showShopItems(list)
                }
            }
            FragmentType.SHOW_PROMOTION_DATA -> {
                promotionViewModel.getPromotionLiveData().observe(viewLifecycleOwner) { viewBean ->
                    Logger2.logDebug("fusion", "推广数据： ${viewBean.size}  获取推广数据： $viewBean")
                    // An empty promotion list hides the grid and returns without touching the
                    // adapter, so the previous items stay in it behind the empty state.
                    val isEmpty = viewBean.isEmpty()
                    if (isEmpty) {
                        binding?.dataContainer?.visibility = View.GONE
                        binding?.emptyView?.visibility = View.VISIBLE
                        return@observe
                    }
                    binding?.dataContainer?.visibility = View.VISIBLE
                    binding?.emptyView?.visibility = View.GONE
                    showPromotionItems(viewBean)
                }
                // 响应展开/收起状态变化
                expandViewModel.expanded.observe(viewLifecycleOwner) { expanded ->
                    val list = promotionViewModel.getPromotionLiveData().value ?: return@observe
                    // Same expand handling as the shop tab, using the last promotion list.
                    if (list.isEmpty()) return@observe
                    showPromotionItems(list)
                }
                // 注册底部「全部」Entry
                promotionViewModel.getJumpLiveData().observe(viewLifecycleOwner) { jump ->
                    dataEntryViewModel.addEntry(
                        FusionDataEntryViewModel.Entry(
                            tabTitle = "推广数据",
                            text = "全部推广数据",
                            api = jump?.api ?: "",
                            param = jump?.param ?: ""
                        )
                    )
                }
            }
        }
        // 主动触发一次数据请求
        onFloorVisibilityChanged(true)
    }

    /**
     * Binds the eye toggle to both the balance text and its container; each tap flips the state,
     * saves it, and redraws immediately.
     */
    private fun setupJztBalance() {
        val jztFloatView = binding?.balanceText
        val clitem = binding?.balanceArea
        eyeOpen = WorkbenchMmkvCache.getInstance2().getBooleanWithDefault("KEY_FLOOR_JZT_EYE", true)

        // 统一 JZT 点击事件
        listOf(jztFloatView, clitem).forEach { view ->
            view?.clickWithTrigger {
                eyeOpen = !eyeOpen
                WorkbenchMmkvCache.getInstance2().putBoolean("KEY_FLOOR_JZT_EYE", eyeOpen)
                updateBalanceDisplay()
            }
        }

        // 观察 JZT 数据
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, restarting on each return to that
            // state; the card is drawn and shown only when display is true and the value is
            // non-empty, otherwise it is hidden.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PromotionDataRepository.promotionData.collect { dto ->
                    displayFlag = dto?.display ?: false
                    balanceValue = dto?.value ?: ""
                    if (displayFlag && balanceValue.isNotEmpty()) {
                        updateBalanceDisplay()
                    }
                    binding?.balanceLayout?.visibility =
                        if (displayFlag && balanceValue.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }


    /**
     * 楼层请求数据
     */
    override fun onFloorVisibilityChanged(isAuto: Boolean) {
        // The shop tab refreshes its repository, and an auto refresh first resets the module
        // filter to "all" (an empty filter) and the label to its default; the promotion tab asks
        // its repository for data. Nothing here reads a result; the screen updates only through
        // the observers from observeData.
        lifecycleScope.launch {
            if(fragmentType == FragmentType.SHOW_SHOP_DATA) {
                // 自动刷新时重置模块筛选为“全部”
                if (isAuto) {
                    filterPopup?.resetFilter()
                    promotionViewModel.moduleFilter = ""
                    updateFilterLabel("")
                }
                val repo = ShopDataRepository.getInstance()
                repo.refreshFromApi()
            }else{
                PromotionDataRepository.requestPromotionData()
            }
        }
    }

    /**
     * 更新筛选标签显示
     */
    fun updateFilterLabel(selectedModuleName: String){
        val ivFilterArrow = binding?.filterArrow
        val moduleName = selectedModuleName
        // A blank name restores the default "筛选" text in gray with a light arrow tint; any other
        // name is shown with the jm_9A5518 color on both text and arrow.
        if (!FormatUtils.isNullOrBlank(moduleName)) {
            binding?.filterText?.apply {
                text = moduleName
                setTextColor(ContextCompat.getColor(context, R.color.jm_9A5518))
            }
            ivFilterArrow?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.jm_9A5518))
        } else {
            binding?.filterText?.apply {
                text = "筛选"
                setTextColor(ContextCompat.getColor(context, R.color.jm_666666))
            }
            ivFilterArrow?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.jm_bbbac1))
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the tab type by enum name; a stored name that matches no FragmentType makes
        // valueOf throw.
        arguments?.let { bundle ->
            fragmentType = bundle.getString("fragment_type", FragmentType.SHOW_SHOP_DATA.name)
                ?.let { FragmentType.valueOf(it) }
                ?: FragmentType.SHOW_SHOP_DATA
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FloorFusionShopPromotionDataBinding.inflate(inflater, container, false)
        // The fallback empty View is only reached if the binding is null right after inflation.
        return binding?.root ?: View(context)
    }

    override fun onDestroyView() {
        // Releases the exposure tracker and drops the view references so the adapter and binding
        // do not outlive the view.
        exposureTracker.release()
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Prepares the view model for this tab before the observers attach and the first request
        // is made.
        promotionViewModel.loadForType(fragmentType)
        observeData()
    }
}
