/*
 * Checks the items of one RecyclerView per instance and reports each position only the first time
 * it is more than half visible along the layout orientation. startTracking stores the list and
 * listener and attaches the instance's single scroll listener. Its scroll events run
 * checkVisibleItems, which walks the visible range from the layout manager and passes each
 * laid-out item to reportExposure. Reported positions stay in exposedPositions until
 * clearExposedPositions, so the same position reports again only after that call. stop detaches
 * the listener and drops both references.
 */
package com.obdanor.expose

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 曝光上报实现类
 */
class RcExposeUtils {
    /**
     * Positions already reported; contains is a linear scan, and the list grows with every
     * distinct position seen.
     */
    private val exposedPositions = mutableListOf<Int>()
    /**
     * Held strongly until stop sets it to null.
     */
    var listener: ExposeListener? = null
    /**
     * When false, reportExposure never fires and records no positions.
     */
    private var isEnabled = true
    var recyclerView: RecyclerView? = null
    /**
     * Merges per-span results into [smallest first, largest last], e.g. firsts [5, 3] and lasts
     * [12, 14] give [3, 14]; both arrays must be non-empty.
     */
    private fun mergeRange(firsts: IntArray, lasts: IntArray): IntArray {
        var minX = firsts[0]
        var maxY = lasts[0]

        for (i in 1 until firsts.size) {
            if (minX > firsts[i]) {
                minX = firsts[i]
            }
        }

        for (i in 1 until lasts.size) {
            if (maxY < lasts[i]) {
                maxY = lasts[i]
            }
        }

        return intArrayOf(minX, maxY)
    }

    private fun findGridRange(manager: GridLayoutManager): IntArray {
        return intArrayOf(
            manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()
        )
    }

    private fun findLinearRange(manager: LinearLayoutManager): IntArray {
        return intArrayOf(
            manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()
        )
    }

    /**
     * One first and one last position per span, merged into a single inclusive range.
     */
    private fun findStaggeredRange(manager: StaggeredGridLayoutManager): IntArray {
        val firsts = IntArray(manager.spanCount)
        val lasts = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(firsts)
        manager.findLastVisibleItemPositions(lasts)
        return mergeRange(firsts, lasts)
    }

    /**
     * Half-size rule along the layout orientation: a 200 px wide item in a horizontal list needs
     * more than 100 px on screen; other orientation values never pass.
     */
    private fun reportExposure(itemView: View?, position: Int, scrollState: Int) {
        if (itemView == null || itemView.visibility != View.VISIBLE || !itemView.isShown) return
        if (!itemView.getGlobalVisibleRect(Rect())) return // 完全不可见
        val visibleRect = Rect()
        val isGlobalVisible = itemView.getGlobalVisibleRect(visibleRect)
        val isHeightVisible =
            scrollState == RecyclerView.VERTICAL && visibleRect.height() > itemView.measuredHeight / 2
        val isWidthVisible =
            scrollState == RecyclerView.HORIZONTAL && visibleRect.width() > itemView.measuredWidth / 2
        val isHalfVisible = isHeightVisible || isWidthVisible
        val isVisible = isGlobalVisible && enabled && isHalfVisible // 可见且超过50%

        // Only the first visible result for a position reaches the listener, always as true;
        // leaving the screen is never reported and does not clear the record.
        if (isVisible && !exposedPositions.contains(position)) {
            listener?.onExpose(true, position)
            exposedPositions.add(position)
        }
    }
    /**
     * Removes the same scrollListener instance that startTracking added; exposed positions are
     * kept, so resuming on the same data repeats no reports.
     */
    fun stop() {
        recyclerView?.let {
            it.removeOnScrollListener(scrollListener)
            recyclerView = null
        }
        listener = null
    }
    /**
     * Lets every position report again on its next visible check.
     */
    fun clearExposedPositions() {
        exposedPositions.clear()
    }

    /**
     * Public, so a check can run without a scroll event; the range is inclusive and positions with
     * no laid-out view are skipped.
     */
    fun checkVisibleItems(mRecyclerView: RecyclerView) {
        if (mRecyclerView.visibility != View.VISIBLE || !mRecyclerView.isShown) return
        val mVisibleRect = Rect()
        if (!mRecyclerView.getGlobalVisibleRect(mVisibleRect)) return
        try {
            val layoutManager = mRecyclerView.layoutManager
            // Holds the layout orientation; it stays -1 for other layout managers, so no item
            // passes the half-size test and nothing is reported.
            var scrollState = -1
            val range = IntArray(2)
            when (layoutManager) {
                is LinearLayoutManager -> {
                    range.let { refArray ->
                        findLinearRange(layoutManager).forEachIndexed { index, i ->
                            refArray[index] = i
                        }
                    }
                    scrollState = layoutManager.orientation
                }

                is GridLayoutManager -> {
                    range.let { refArray ->
                        findGridRange(layoutManager).forEachIndexed { index, i ->
                            refArray[index] = i
                        }
                    }
                    scrollState = layoutManager.orientation
                }

                is StaggeredGridLayoutManager -> {
                    range.let { refArray ->
                        findStaggeredRange(layoutManager).forEachIndexed { index, i ->
                            refArray[index] = i
                        }
                    }
                    scrollState = layoutManager.orientation
                }
            }
            if (range.size < 2) return
            for (i in range[0]..range[1]) {
                val itemView = layoutManager?.findViewByPosition(i) ?: continue
                reportExposure(itemView, i, scrollState)
            }
        } catch (e: Exception) {
            // An exception is printed and ends only this check; later scroll events check again.
            e.printStackTrace()
        }
    }

    /**
     * Does not run a check right away; items already on screen are reported after the first scroll
     * event or a direct checkVisibleItems call.
     */
    fun startTracking(recyclerView: RecyclerView, onExposeListener: ExposeListener) {
        listener = onExposeListener

        this.recyclerView = recyclerView
        // If the list is not VISIBLE now, it is stored but no listener is attached.
        if (recyclerView.visibility == View.VISIBLE) {
            this.recyclerView?.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Created once per instance so stop can remove the exact object that was added.
     */
    val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                // These are all three scroll states, so every state change triggers a check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                    newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    checkVisibleItems(recyclerView)
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                checkVisibleItems(recyclerView)
            }
        }

    /**
     * Turning this off stops reporting but keeps the positions already recorded.
     */
    var enabled: Boolean
        get() {
            return isEnabled
        }
        set(value) {
            isEnabled = value
        }


}
