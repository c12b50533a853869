/*
 * Tracks one RecyclerView at a time through shared object state and tells a weakly held listener
 * whether each on-screen item is more than half visible. startTracking swaps in a new scroll
 * listener, and its scroll events call checkVisibleItems. That method takes the first and last
 * visible positions from the layout manager, and reportExposure measures each item's on-screen
 * rectangle against half its measured size along the layout orientation. Every check reports both
 * true and false, with no memory of earlier reports. reset detaches the listener and drops the
 * references.
 */
package com.obdanor.expose

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference

/**
 * 曝光上报实现类 (单例)
 */
@Deprecated("单例使用会导致其他类注销当前可见类监听")
object JmExposeUtils {
    /**
     * Read and written only through enabled; when false, reports still go out but always carry
     * isVisible = false.
     */
    private var isEnabled = true
    /**
     * Held weakly, so this object does not keep the listener alive; once it is collected, reports
     * are silently dropped.
     */
    var listenerRef: WeakReference<ExposeListener>? = null
    var recyclerView: RecyclerView? = null
    /**
     * Kept so reset and the next startTracking can remove exactly the listener that was added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Removes the scroll listener added by startTracking and drops both references.
     */
    @JvmStatic
    fun reset() {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        recyclerView = null
        listenerRef = null
    }

    /**
     * Returns [smallest first position, largest last position] across all spans, e.g. firsts [4,
     * 2, 3] and lasts [9, 11, 10] give [2, 11]; both arrays must be non-empty.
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
     * A staggered grid reports one first and one last position per span, so both arrays are sized
     * to spanCount and merged into one inclusive range.
     */
    private fun findStaggeredRange(manager: StaggeredGridLayoutManager): IntArray {
        val firsts = IntArray(manager.spanCount)
        val lasts = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(firsts)
        manager.findLastVisibleItemPositions(lasts)
        return mergeRange(firsts, lasts)
    }

    /**
     * scrollState carries the layout orientation. Visible means the on-screen part along that axis
     * exceeds half the measured size with integer division: a 301 px tall item gives 301 / 2 =
     * 150, so at least 151 px must show. Any orientation other than VERTICAL or HORIZONTAL gives
     * false.
     */
    private fun reportExposure(itemView: View?, position: Int, scrollState: Int) {
        // Null, hidden or not-shown views return here without any call to the listener.
        if (itemView == null || itemView.visibility != View.VISIBLE || !itemView.isShown) return
        if (!itemView.getGlobalVisibleRect(Rect())) return // 完全不可见
        val visibleRect = Rect()
        val isGlobalVisible = itemView.getGlobalVisibleRect(visibleRect)
        val isHeightVisible = scrollState == RecyclerView.VERTICAL && visibleRect.height() > itemView.measuredHeight / 2
        val isWidthVisible = scrollState == RecyclerView.HORIZONTAL && visibleRect.width() > itemView.measuredWidth / 2
        val isHalfVisible = isHeightVisible || isWidthVisible
        val isVisible = isGlobalVisible && enabled && isHalfVisible // 可见且超过50%

        // Fires for both outcomes on every check, so the listener sees repeated calls for the same
        // position while scrolling.
        listenerRef?.get()?.onExpose(isVisible, position)
    }

    /**
     * Does not run a check right away; items already on screen are reported only after the first
     * scroll event or a direct checkVisibleItems call.
     */
    @JvmStatic
    fun startTracking(recyclerView: RecyclerView, onExposeListener: ExposeListener) {
        // Replaces any earlier listener; the object holds only one at a time.
        listenerRef = WeakReference(onExposeListener)

        // Detaches the old scroll listener from the previously tracked list before switching, so
        // only the newest list reports.
        scrollListener?.let { this.recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        this.recyclerView = recyclerView


        // If the list is not VISIBLE at this moment, it is still stored but no scroll listener is
        // attached, so nothing is reported until startTracking runs again.
        if (recyclerView.visibility == View.VISIBLE) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // These are RecyclerView's three scroll states, so every state change triggers
                    // a check.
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
            }.also { scrollListener = it })
        }
    }

    /**
     * Public, so a check can run without waiting for a scroll event; the visible range is walked
     * inclusively.
     */
    fun checkVisibleItems(mRecyclerView: RecyclerView) {
        if (mRecyclerView.visibility != View.VISIBLE || !mRecyclerView.isShown) return
        val mVisibleRect = Rect()
        if (!mRecyclerView.getGlobalVisibleRect(mVisibleRect)) return
        try {
            val layoutManager = mRecyclerView.layoutManager
            // Holds the layout orientation; for an unrecognized layout manager it stays -1 and
            // range stays [0, 0], so only position 0 is looked up and reported as false.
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
                // Positions whose view is not currently laid out are skipped.
                val itemView = layoutManager?.findViewByPosition(i) ?: continue
                reportExposure(itemView, i, scrollState)
            }
        } catch (e: Exception) {
            // Any exception from the layout manager or listener is printed and ends only this
            // check; later scroll events check again.
            e.printStackTrace()
        }
    }

    /**
     * Turning this off detaches nothing; items keep being checked and reported as not visible.
     */
    var enabled: Boolean
        get() {
            return isEnabled
        }
        set(value) {
            isEnabled = value
        }


}
