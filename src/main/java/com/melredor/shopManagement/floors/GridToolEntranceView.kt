/*
 * Shows tool entries in pages of 2 rows by 5 columns that snap to whole pages, with a page
 * indicator. The base class fills the adapter and then calls onDataChanged, which sizes the
 * indicator from the adapter's item count. The layout manager reports page changes to
 * onPageSelect, which moves the indicator and records currentPage, so that a later refresh puts
 * the indicator back on the page being viewed.
 */
package com.melredor.shopManagement.floors

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.jm.memodule.databinding.FloorShopMgtToolGridBinding
import com.jm.ui.view.page.PagerGridLayoutManager
import com.jm.ui.view.page.PagerGridLayoutManager.OnPageChangeListener2
import com.jm.ui.view.page.PagerGridSnapHelper

class GridToolEntranceView(
    lifecycleOwner: LifecycleOwner,
    viewBinding: FloorShopMgtToolGridBinding,
    private val layoutType: Int = ToolEntranceViewFactory.TYPE_GRID
) : ToolEntranceView<FloorShopMgtToolGridBinding>(lifecycleOwner, viewBinding),
    OnPageChangeListener2 {

    override fun getLayoutType(): Int {
        return layoutType
    }

    /**
     * 当前页
     */
    var currentPage = 0
    /**
     * Rounds up to whole pages of 10, which matches 2 rows times 5 columns. For 23 items, 23 / 10
     * = 2 with remainder 3, which gives 3 pages. Zero or fewer items give 0 pages.
     */
    private fun calcPageCount(size: Int): Int {
        return if (size <= 0) 0
        else if (size == 10) 1
        else {
            val page = size / 10
            if (size % 10 != 0) page + 1 else page
        }
    }

    override fun onPageSelect(currentIndex: Int, preIndex: Int) {
        binding.indicator.setCurrent(currentIndex)
        currentPage = currentIndex
    }

    override fun onAttachView(container: ViewGroup?) {
        super.onAttachView(container)
        binding.list.adapter = adapter
        binding.list.isNestedScrollingEnabled = false
        val pagerLayoutManager = PagerGridLayoutManager(
            /* rowNum =*/ 2,
            /* columnNum = */5,
            /* orientation = */1
        )
        binding.list.layoutManager = pagerLayoutManager
        pagerLayoutManager.setPageListener(this)
        //处理滑动黏贴效果
        val snapHelper =
            PagerGridSnapHelper()
                snapHelper.attachToRecyclerView(binding.list)

    }

    override fun onDataChanged(list: List<HfTool>?) {
        super.onDataChanged(list)
        binding.indicator.initIndicator(calcPageCount(adapter.itemCount), currentPage)
    }
}
