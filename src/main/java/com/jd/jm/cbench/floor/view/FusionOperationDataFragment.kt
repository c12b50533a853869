/*
 * Shows shop operating data as a three-column grid inside a fragment nested under a
 * VCDirectMixFloor. On view creation it sets up the empty view and grid, observes the
 * fragment-scoped CShopDataViewModel and the floor-owned expand state, and then starts a load.
 * Both item updates and expand toggles go through updateList, which picks the empty view, the
 * first three items or all items. The footer agreement is published as an entry in the shared
 * FusionDataEntryViewModel. Binding and adapter are nulled in onDestroyView, so every access is
 * null-safe.
 */
package com.jd.jm.cbench.floor.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jd.jm.cbench.floor.track.DataFloorTracker
import com.jd.jm.cbench.floor.viewmodel.CShopDataViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionDataEntryViewModel
import com.jd.jm.cbench.floor.viewmodel.FusionExpandViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFusionShopPromotionDataBinding
import com.jm.performance.analytics.TrackParam
import com.meltatix.utils.ExposureTracker
import app.inspire.model.ShopDataInfoBean

/**
 * 经营数据 Fragment。
 *
 * 直接使用 CShopDataViewModel 拉取数据，展开状态与跳转条目由 VCDirectMixFloor 持有的 ViewModel 提供。
 */
class FusionOperationDataFragment : VCFusionShopFloorBaseView() {

    private var _binding: FloorFusionShopPromotionDataBinding? = null
    private var gridAdapter: VCDirectMixGridAdapter? = null

    // 本 Fragment 自有的数据 ViewModel
    private val shopDataViewModel: CShopDataViewModel by viewModels()
    /**
     * These are resolved lazily on first use in observeData, and they are scoped to the owner
     * returned by findDataOwner. Sibling fragments under the same floor therefore share one
     * instance of each.
     */
    private val expandViewModel by lazy { ViewModelProvider(findDataOwner())[FusionExpandViewModel::class.java] }
    private val dataEntryViewModel by lazy { ViewModelProvider(findDataOwner())[FusionDataEntryViewModel::class.java] }

    // 列表条目的曝光追踪器
    private val exposureTracker: ExposureTracker by lazy {
        DataFloorTracker.createTracker()
    }

    /**
     * Checks the direct parent first, then the parent's child fragments for a sibling
     * VCDirectMixFloor. If neither matches, it throws IllegalStateException through error(), so
     * this fragment must not be hosted anywhere else.
     */
    private fun findDataOwner(): Fragment {
        parentFragment?.let { p ->
            if (p is VCDirectMixFloor) return p
            p.childFragmentManager.fragments.filterIsInstance<VCDirectMixFloor>().firstOrNull()?.let { return it }
        }
        error("FusionOperationDataFragment requires VCDirectMixFloor as data owner")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FloorFusionShopPromotionDataBinding.inflate(inflater, container, false)
        // The elvis fallback only satisfies the non-null View return type.
        return _binding?.root ?: View(requireContext())
    }

    override fun onDestroyView() {
        exposureTracker.release()
        _binding = null
        gridAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
        // Loading starts after the observers are registered, so the first result reaches
        // updateList.
        shopDataViewModel.loadData()
    }

    private fun setupViews() {
        _binding?.headerLayout?.visibility = View.GONE

        _binding?.emptyView?.apply {
            setIconSize(R.drawable.jmui_empty_order, 98f, 56f)
            setEmptyTextColor(R.color.color_4D000000)
            setEmptyText("暂无数据")
            setButtonText(null)
        }

        _binding?.recyclerView?.apply {
            // The span count of 3 matches the decoration below and the three-item collapsed limit,
            // so the collapsed state fills exactly one row.
            layoutManager = GridLayoutManager(this@FusionOperationDataFragment.context, 3)
            gridAdapter = VCDirectMixGridAdapter().apply {
                exposureTracker = this@FusionOperationDataFragment.exposureTracker
            }
            gridAdapter?.onItemClick = { name ->
                DataFloorTracker.trackEvent(this@FusionOperationDataFragment.context, "shuju_jingying_shujuxiang_click", "经营数据", TrackParam.of("name", name ?: ""))
            }
            adapter = gridAdapter
            val spacePx = this@FusionOperationDataFragment.resources.getDimensionPixelSize(R.dimen.vc_direct_mix_floor_item_space)
            // The guard stops a second spacing decoration from stacking if setupViews runs again
            // on the same RecyclerView.
            if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(3, 0, spacePx, false))
        }

        _binding?.footerLayout?.visibility = View.GONE
    }

    private fun observeData() {
        shopDataViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            // A null value is rendered as an empty list, which shows the empty view.
            updateList(shopDataViewModel.itemsLiveData.value ?: emptyList())
        }
        // 监听展开状态变化，复用 shopDataViewModel 缓存的数据，避免重复网络请求。
        expandViewModel.expanded.observe(viewLifecycleOwner) {
            // Expand toggles re-render the cached items without another network request.
            updateList(shopDataViewModel.itemsLiveData.value ?: emptyList())
        }
        // 跳转信息作为「经营数据」条目添加到 dataEntryViewModel
        shopDataViewModel.footerLiveData.observe(viewLifecycleOwner) { agreement ->
            dataEntryViewModel.addEntry(
                FusionDataEntryViewModel.Entry(
                    tabTitle = "经营数据",
                    text = "全部经营数据",
                    api = agreement?.api ?: "",
                    param = agreement?.param ?: "",
                )
            )
        }
    }

    /**
     * 更新数据列表，支持展开/收起功能。
     * - 收起状态：仅展示前 3 条
     * - 展开状态：展示全部数据
     */
    private fun updateList(list: List<ShopDataInfoBean>) {
        if (list.isEmpty()) {
            _binding?.dataContainer?.visibility = View.GONE
            _binding?.emptyView?.visibility = View.VISIBLE
            return
        }
        _binding?.dataContainer?.visibility = View.VISIBLE
        _binding?.emptyView?.visibility = View.GONE
        // A null expand state counts as collapsed. For example, with 7 items, collapsed shows 3
        // and expanded shows all 7.
        val displayList = if (expandViewModel.expanded.value == true) {
            list
        } else {
            list.take(3)
        }
        // The adapter gets its own mutable copy, so the ViewModel's list is never handed to it
        // directly.
        gridAdapter?.setNewInstance(displayList.toMutableList())
    }

    // Tab 可见性变化时重新请求数据
    override fun onFloorVisibilityChanged(visible: Boolean) {
        // This reloads on every visibility change, whether visible is true or false.
        shopDataViewModel.loadData()
    }
}
