/*
 * Shows a grid of promotion data items and a balance panel, taking its list, loading flag, jump
 * target and expanded flag from ViewModels owned by a parent VCDirectMixFloor. onViewCreated
 * builds the grid and balance area first, then subscribes to the ViewModels and renders the
 * current values once. Every list-related callback goes through showItems, which maps the whole
 * list again and keeps only three items unless the floor is expanded. The balance comes from a
 * repository flow collected while the view is STARTED. Its shown or hidden state is stored in a
 * cache, and updateBalanceText redraws the panel from that state and the price text.
 */
package com.jd.jm.cbench.floor.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.inspire.model.ShopDataInfoBean
import app.promotion.PromotionDataMapper
import com.jd.jm.cbench.floor.track.DataFloorTracker
import com.jd.jm.cbench.floor.viewmodel.FactorySpreadDataViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionDataEntryViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionDataViewBean
import com.jd.jm.cbench.floor.viewmodel.FusionExpandViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFusionShopPromotionDataBinding
import com.jd.jm.workbench.repository.PromotionDataRepository
import com.jd.jm.workbench.utils.PriceTextFormatter
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.clickWithTrigger
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.meltatix.utils.ExposureTracker
import com.meltatix.utils.NetworkUtils
import kotlinx.coroutines.launch

/**
 * 推广数据楼层 Fragment
 * 包含：
 * - 推广数据列表（可展开）
 * - 京准通余额（可切换显示/隐藏）
 *
 * 通过以父级 VCDirectMixFloor 为作用域的共享 ViewModel 获取数据
 */
class FactorySpreadRemainFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access uses safe calls
     * and becomes a no-op if a click or collector fires outside that window.
     */
    private var binding: FloorFusionShopPromotionDataBinding? = null
    /**
     * Created in setupRecyclerView and kept so showItems can swap the item list; cleared together
     * with the binding.
     */
    private var adapter: ShopAndPromotionDataAdapter? = null

    // ═══════════════════════════════════════════════════════════════════
    // ViewModels（以 VCDirectMixFloor 为作用域共享，此处读取）
    // ═══════════════════════════════════════════════════════════════════

    private val factorySpreadDataViewModel: FactorySpreadDataViewModel by lazy {
        // Lazy, so the owner is only looked up when the ViewModel is first used from the view
        // callbacks; an earlier lookup with no parent fragment would make findParentFloor throw.
        ViewModelProvider(findParentFloor())[FactorySpreadDataViewModel::class.java]
    }

    private val expandViewModel: FusionExpandViewModel by lazy {
        ViewModelProvider(findParentFloor())[FusionExpandViewModel::class.java]
    }

    private val dataEntryViewModel: FusionDataEntryViewModel by lazy {
        ViewModelProvider(findParentFloor())[FusionDataEntryViewModel::class.java]
    }

    // 推广相关
    private var promotionDisplay: Boolean = false
    /**
     * Last balance string from the repository, such as "¥1280.00"; empty means there is no balance
     * to show.
     */
    private var priceText: String = ""
    /**
     * Replaced by the cached value in setupJztBalance before any click can flip it.
     */
    private var balanceVisible: Boolean = true

    /**
     * 曝光追踪器
     */
    private val exposureTracker: ExposureTracker by lazy { DataFloorTracker.createTracker() }

    // ═══════════════════════════════════════════════════════════════════
    // 数据注入（观察共享 ViewModel）
    // ═══════════════════════════════════════════════════════════════════

    private fun observeData() {
        // Each observer rebuilds from the current values of all sources, not just the one that
        // changed, so the order in which they fire does not matter.
        factorySpreadDataViewModel.shopDataListLiveData.observe(viewLifecycleOwner) { data ->
            showItems(data, factorySpreadDataViewModel.loadingLiveData.value == true)
        }
        // The loading value only decides whether the empty view shows when the mapped list is
        // empty; it has no effect while items exist.
        factorySpreadDataViewModel.loadingLiveData.observe(viewLifecycleOwner) { showEmpty ->
            val data = factorySpreadDataViewModel.shopDataListLiveData.value ?: emptyList()
            showItems(data, showEmpty)
        }
        factorySpreadDataViewModel.jumpAgreementLiveData.observe(viewLifecycleOwner) { jump ->
            // 跳转信息变化时刷新列表
            val data = factorySpreadDataViewModel.shopDataListLiveData.value ?: emptyList()
            // A null jump target still registers the entry, with empty api and param strings.
            showItems(data, factorySpreadDataViewModel.loadingLiveData.value == true)
            // 重新注册入口
            dataEntryViewModel.addEntry(
                FusionDataEntryViewModel.Entry(
                    "推广数据",
                    "全部推广数据",
                    jump?.api ?: "",
                    jump?.param ?: ""
                )
            )
        }
        // The emitted value is ignored because showItems reads the expanded flag itself.
        expandViewModel.expanded.observe(viewLifecycleOwner) {
            val data = factorySpreadDataViewModel.shopDataListLiveData.value ?: emptyList()
            showItems(data, factorySpreadDataViewModel.loadingLiveData.value == true)
        }
    }

    private fun showItems(data: List<ShopDataInfoBean>, showEmptyView: Boolean) {
        val fusionList = PromotionDataMapper.toViewModels(data)
        // When the list is empty, the container and extra text are hidden, and the empty view
        // appears only if the loading flag was true.
        if (fusionList.isEmpty()) {
            binding?.dataContainer?.visibility = View.GONE
            binding?.emptyView?.visibility = if (showEmptyView) View.VISIBLE else View.GONE
            binding?.extraText?.visibility = View.GONE
        } else {
            binding?.dataContainer?.visibility = View.VISIBLE
            binding?.emptyView?.visibility = View.GONE

            // With 7 mapped items, the collapsed state shows the first 3 (one row of the 3-column
            // grid) and the expanded state shows all 7; a 2-item list shows 2 either way.
            val undercurrent =
                if (expandViewModel.expanded.value == true) fusionList else fusionList.take(3)
            adapter?.setNewInstance(undercurrent.toMutableList())
            // The listener is set again on each render so it closes over the same list given to
            // the adapter, which keeps click positions aligned with what is displayed.
            adapter?.setOnItemClickListener { adapter, view, position ->
                onItemClick(undercurrent, adapter, view, position)
            }
        }
    }

    /**
     * item的点击事件处理
     */
    private fun onItemClick(
        fusionList: List<FusionDataViewBean>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Positions outside the shown list are ignored.
        fusionList.getOrNull(position)?.let {
            // The click is tracked before the network check, so it is recorded even when nothing
            // opens.
            DataFloorTracker.trackEvent(
                context,
                "shuju_tuiguang_shujuxiang_click",
                "推广数据",
                TrackParam.of("name", it.name)
            )
            // The context is null once the fragment is detached; it is passed on unchanged.
            val ctx = context
            if (!NetworkUtils.isAnyNetworkConnected(ctx)) {
                ToastUtils2.showToast(ctx, R.string.no_internet)
            } else {
                // Null module api or param values are sent as empty strings.
                MutualRouter.openWithParam(
                    ctx,
                    it.moduleApi ?: "",
                    it.moduleParam ?: ""
                )
            }
        }
    }

    /**
     * 查找数据拥有者 Fragment（VCDirectMixFloor）
     */
    private fun findParentFloor(): Fragment {
        // 如果 parentFragment 就是 VCDirectMixFloor，直接返回
        parentFragment?.let {
            // This returns from findParentFloor itself, not just from the let block.
            if (it is VCDirectMixFloor) return it
        }
        // 否则尝试从父 Fragment 的 childFragmentManager 中查找
        val floors =
            parentFragment?.childFragmentManager?.fragments?.filterIsInstance<VCDirectMixFloor>()
        // Takes the first VCDirectMixFloor among the parent's children and throws if there is no
        // parent or no match, so this fragment must sit under or beside such a floor.
        return floors?.firstOrNull()
            ?: throw IllegalStateException("FactorySpreadRemainFragment requires VCDirectMixFloor as data owner")
    }

    // ═══════════════════════════════════════════════════════════════════
    // 推广开关/余额
    // ═══════════════════════════════════════════════════════════════════

    private fun setupJztBalance() {

        // 余额文本与余额区域均可点击切换余额可见状态
        val eyeToggle = binding?.balanceText
        // Both views get the same toggle handler, and a missing view is skipped.
        val balanceArea = binding?.balanceArea
        // 读取余额可见状态
        balanceVisible =
            WorkbenchMmkvCache.getInstance2()
                .getBooleanWithDefault(
                    "KEY_FLOOR_JZT_EYE",
                    true
                )
        // The cached flag is read before the listeners are attached and defaults to visible when
        // the key is absent.
        listOf(eyeToggle, balanceArea).forEach { view ->
            if (view != null) {
                view.clickWithTrigger {
                    // Flip, persist, then redraw, so the choice survives view recreation.
                    balanceVisible = !balanceVisible
                    WorkbenchMmkvCache.getInstance2().putBoolean(
                        "KEY_FLOOR_JZT_EYE",
                        balanceVisible
                    )
                    updateBalanceText()
                }
            }
        }

        // 响应共享推广数据
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PromotionDataRepository.promotionData.collect { data ->
                    promotionDisplay = data?.display == true
                    priceText = data?.value ?: ""
                    // The balance text is only redrawn when the panel will be shown; otherwise the
                    // old text stays in the hidden layout.
                    if (promotionDisplay && priceText.isNotEmpty()) {
                        updateBalanceText()
                    }
                    // Hidden whenever the display flag is false or the value is empty; for
                    // example, display true with "" still hides it.
                    binding?.balanceLayout?.visibility =
                        if (promotionDisplay && priceText.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // RecyclerView
    // ═══════════════════════════════════════════════════════════════════

    private fun setupRecyclerView() {
        // The header is hidden here; nothing else in this fragment shows it again.
        binding?.headerLayout?.visibility = View.GONE

        binding?.emptyView?.apply {
            setIconSize(R.drawable.workbench_ic_data_empty_floor, 98f, 56f)
            setEmptyTextColor(R.color.C_999999)
            setEmptyText("暂无数据")
            setButtonText(null)
        }

        // RecyclerView
        binding?.recyclerView?.apply {
            // The three columns match the three items kept in the collapsed state.
            layoutManager = GridLayoutManager(this@FactorySpreadRemainFragment.context, 3)
            adapter = ShopAndPromotionDataAdapter().also {
                it.exposureTracker = exposureTracker
                this@FactorySpreadRemainFragment.adapter = it
            }

            // The guard stops a second spacing decoration from stacking if this setup runs again
            // on the same RecyclerView.
            if (itemDecorationCount == 0) {
                val spacing = this@FactorySpreadRemainFragment.resources
                    .getDimensionPixelSize(R.dimen.module_spacing_text_6)
                addItemDecoration(GridSpacingItemDecoration(3, 0, spacing))
            }
        }

        binding?.extraText?.visibility = View.GONE

    }

    // ═══════════════════════════════════════════════════════════════════
    // 余额
    // ═══════════════════════════════════════════════════════════════════

    private fun updateBalanceText() {
        // The eye icon follows the toggle even when there is no price to show.
        binding?.eyeIcon?.setImageResource(
            if (balanceVisible) R.drawable.workbench_ic_eye_visible else R.drawable.workbench_ic_eye_visible_cry
        )
        val rawText = priceText

        if (balanceVisible && rawText.isNotEmpty()) {
            // Only a leading "¥" or "$" is split off: "¥1280.00" becomes symbol "¥" and number
            // "1280.00", while "1280.00" keeps no symbol.
            val noticeChar = if (rawText.startsWith("¥") || rawText.startsWith("$")) {
                rawText.substring(0, 1)
            } else ""
            // The number without its symbol is what goes to PriceTextFormatter.formatDecimalSpan.
            val number = if (noticeChar.isNotEmpty()) rawText.substring(1) else rawText

            // 货币符号
            if (noticeChar.isNotEmpty()) {
                binding?.currencyText?.text = noticeChar
                binding?.currencyText?.setTextStroke(1.1f)
                binding?.currencyText?.visibility = View.VISIBLE
            } else {
                binding?.currencyText?.visibility = View.GONE
            }

            // 金额
            binding?.balanceText?.text = PriceTextFormatter.formatDecimalSpan(number, 9)
            binding?.balanceText?.visibility = View.VISIBLE

            // 隐藏余额占位文本
            binding?.hiddenBalanceText?.visibility = View.GONE
        } else {
            // 不可见或无余额数据
            binding?.currencyText?.visibility = View.GONE
            binding?.balanceText?.visibility = View.GONE
            // The placeholder replaces the amount both when the user hid it and when there is no
            // price text.
            binding?.hiddenBalanceText?.visibility = View.VISIBLE
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // Fragment 生命周期
    // ═══════════════════════════════════════════════════════════════════

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FloorFusionShopPromotionDataBinding.inflate(inflater, container, false)
        return binding?.root ?: View(requireContext())
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so view references are dropped here rather than in
        // onDestroy.
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The tracker is lazy and fragment-scoped, so every rebuilt view shares it and it is
        // released once here.
        exposureTracker.release()
        super.onDestroy()
    }

    /**
     * The grid must be set up before the first showItems call, or the adapter would be null and
     * the list would not render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化自身 UI
        setupRecyclerView()
        setupJztBalance()


        // 观察 ViewModel 数据，并用当前值首次渲染
        observeData()
        // Renders right away from the current values instead of waiting for the observers' first
        // delivery.
        val data = factorySpreadDataViewModel.shopDataListLiveData.value ?: emptyList()
        showItems(data, factorySpreadDataViewModel.loadingLiveData.value == true)
    }
}
