/*
 * Shows a bottom-sheet dialog where the user picks one module filter from a three-column grid
 * whose first cell is a fixed entry meaning no filter. The options come from the view model's
 * shop-data LiveData, which is observed once the view is built. Each emission rebuilds the list
 * and restores the highlight from the view model's current module filter. A tap records the
 * choice, passes it to the view model and then the listener, and closes the sheet, after which
 * dismissCallback runs. viewModel must be assigned before initView, or the grid stays empty and
 * choices reach no one.
 */
package com.jd.jm.cbench.floor.view.pop

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jd.jm.cbench.floor.view.GridSpacingItemDecoration
import com.jd.jm.cbench.floor.viewmodel.FusionShopPromotionDataViewModel
import com.jd.jm.workbench.R
import com.meltatix.base.IPresenter
import com.meltatix.base.fragment.JMBaseBottomSheetDialog
import logging.Logger2

class FusionShopDataFilterPopup : JMBaseBottomSheetDialog<IPresenter>() {

    companion object {
        const val TAG = "FusionShopDataFilterPopup"
    }

    interface OnFilterSelectedListener {
        fun onFilterSelected(filter: String)
    }

    var viewModel: FusionShopPromotionDataViewModel? = null
    private var filterAdapter: FusionItemShopDataFilterAdapter? = null
    private val filterList = ArrayList<String>()
    /**
     * An empty string means no filter and corresponds to grid position 0.
     */
    private var selectedFilter: String = ""
    var filterListener: OnFilterSelectedListener? = null
    var dismissCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fusion_promot_pop_shop_filter
    }

    override fun initStart() {
        // Without a BottomSheetDialog the method returns early, and the sheet keeps its default
        // background and sizing.
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.color.transparent)

        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val layoutParams = bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        // Wrap-content height together with isFitToContents and skipCollapsed makes the sheet size
        // itself to the grid and open fully instead of stopping at a peek height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        bottomSheet.layoutParams = layoutParams
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isFitToContents = true
        behavior.skipCollapsed = true
        // Posted so expansion runs after the sheet has been laid out with its new parameters.
        mView?.post {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.close_btn)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.view_placeholder)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<RecyclerView>(R.id.filter_recycler)?.apply {
            layoutManager = GridLayoutManager(this@FusionShopDataFilterPopup.context, 3)
            filterAdapter = FusionItemShopDataFilterAdapter(0)
            adapter = filterAdapter
            val spacing = this@FusionShopDataFilterPopup.resources.getDimensionPixelSize(R.dimen.dp_8)
            addItemDecoration(GridSpacingItemDecoration(3, spacing, spacing))
        }
        filterAdapter?.setOnItemClickListener { adapter, _, position ->
            selectedFilter = if (position == 0) "" else adapter.getItem(position) as String
            filterAdapter?.setSelectedPosition(position)
            // The view model is updated before the listener hears the choice, so the listener can
            // read the new filter from it.
            viewModel?.selectModule(selectedFilter)
            filterListener?.onFilterSelected(selectedFilter)
            dismissAllowingStateLoss()
        }
        observeFilterData()
    }

    override fun getPeekHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun setPresenter(): IPresenter {
        return object : IPresenter {}
    }

    fun resetSelectionIndex(defaultIndex: Int) {
    }

    /**
     * Returns the selection to the no-filter entry without notifying filterListener or closing the
     * sheet.
     */
    fun resetFilter() {
        selectedFilter = ""
        filterAdapter?.setSelectedPosition(0)
        viewModel?.selectModule("")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    private fun observeFilterData() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed. If
        // viewModel is still null, nothing is observed.
        viewModel?.getShopDataLiveData()?.observe(viewLifecycleOwner) { shopData ->
            filterList.clear()
            filterList.add("全部")
            shopData?.moduleName?.forEach { filterList.add(it) }
            Logger2.logDebug("fusion", "FusionShopDataFilterPopup filterList.size:${filterList.size} filterList: $filterList")
            filterAdapter?.setNewInstance(filterList)
            selectedFilter = viewModel?.moduleFilter ?: ""
            // Maps the stored filter back to a cell. With filter "B" and list [all, A, B], the
            // index is 2. A blank filter, or one missing from the new list, falls back to 0.
            val selectedIndex = if (selectedFilter.isBlank()) 0 else filterList.indexOf(selectedFilter).takeIf { it >= 0 } ?: 0
            filterAdapter?.setSelectedPosition(selectedIndex)
        }
    }
}
