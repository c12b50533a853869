/*
 * Renders a review-progress result into the floor's layout: the title with the total count, a page
 * indicator, a ViewPager2 of flows and an empty state. Each call builds a new adapter, fills it
 * with the result's list, restores the selected flow's page after layout, re-registers the floor's
 * page callback and wires the adapter listeners. The floor's selected flow id is shared state: it
 * is seeded with the first flow when empty and read back when scrolling.
 */
package com.melredor.shopManagement.floors

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.jm.memodule.databinding.FloorShopMgtReviewProgressBinding
import com.melredor.shopManagement.viewModel.ReviewsRequestResult

internal class ReviewProgressRenderer(
    private val binding: FloorShopMgtReviewProgressBinding,
    private val floor: JmShopMgtReviewProgressFloor
) : (ReviewsRequestResult?) -> Unit {

    override fun invoke(result: ReviewsRequestResult?) {
        // A null result or null pair gives a null dataList, which later selects the request-error
        // text rather than the no-applications hint.
        val total = result?.reviewPari?.first
        val dataList = result?.reviewPari?.second

        // The count appears only when positive; for example, total 3 gives "我的申请(3)", while 0 or
        // null gives the bare title.
        binding.titleText.text = if (total != null && total > 0L) {
            "我的申请($total)"
        } else {
            "我的申请"
        }

        val indicatorVisibility = if (dataList.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            // The first flow becomes the selection only when none is set, so an existing selection
            // is kept across renders.
            if (JmShopMgtReviewProgressFloor.getSelectedFlowId(floor).isEmpty()) {
                JmShopMgtReviewProgressFloor.setSelectedFlowId(
                    floor,
                    dataList.getOrNull(0)?.flowId.orEmpty()
                )
            }
            binding.indicator.initIndicator(dataList.size, 0)
            // With a single flow the indicator is initialised but hidden; for example, size 1
            // gives INVISIBLE and size 3 gives VISIBLE.
            if (dataList.size != 1) View.VISIBLE else View.INVISIBLE
        }
        binding.indicator.visibility = indicatorVisibility

        val pagerVisibility = if (dataList.isNullOrEmpty()) {
            View.GONE
        } else {
            val adapter = floor.JmReviewProgressAdapter2(
                floor.layoutInflater,
                total != null && total > 5
            )
            binding.pager.apply {
                this.adapter = adapter
                // The scroll is posted, so it runs after this render finishes, by which time
                // setDataList below has filled the adapter that it searches.
                post { scrollToCurrentFlow(floor, adapter, this) }
            }
            adapter.setDataList(dataList.toMutableList())
            // The callback is removed and registered again on every render; tracking is turned off
            // before registration.
            JmShopMgtReviewProgressFloor.getPageCallback(floor).apply {
                setTrackingEnabled(false)
                binding.pager.unregisterOnPageChangeCallback(this)
                binding.pager.registerOnPageChangeCallback(this)
            }
            JmShopMgtReviewProgressFloor.initAdapterListeners(floor, adapter)
            View.VISIBLE
        }
        binding.pager.visibility = pagerVisibility

        binding.emptyState.root.visibility = if (dataList.isNullOrEmpty()) {
            // A null list means the request failed and shows the error text; an empty list shows
            // the no-pending-applications hint.
            if (dataList == null) {
                binding.emptyState.emptyText.text = "接口请求异常"
            } else {
                binding.emptyState.emptyText.text = "当前暂无审核中/近7天被驳回申请，可点击【全部】至列表页查询历史申请"
            }
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        // Moves the pager to the page of the selected flow, falling back to the first page.
        private fun scrollToCurrentFlow(
            floor: JmShopMgtReviewProgressFloor,
            adapter: JmShopMgtReviewProgressFloor.JmReviewProgressAdapter2,
            viewPager: ViewPager2
        ) {
            // With no selection the pager is left where it is; for example, a match on the third
            // item gives index 2, and no match gives index 0.
            if (JmShopMgtReviewProgressFloor.getSelectedFlowId(floor).isNotEmpty()) {
                val currentList = adapter.dataList
                val targetIndex = currentList.indexOfFirst {
                    it?.flowId == JmShopMgtReviewProgressFloor.getSelectedFlowId(floor)
                }.takeIf { it != -1 } ?: 0
                // The pager jumps without smooth scrolling, and the indicator is updated only when
                // the page actually changes.
                if (viewPager.currentItem != targetIndex) {
                    viewPager.setCurrentItem(targetIndex, false)
                    JmShopMgtReviewProgressFloor.getViewBinding(floor).indicator.apply {
                        setCurrent(targetIndex)
                    }
                }
            }
        }
    }
}
