/*
 * Keeps a ViewPager2's height equal to the measured height of the page it shows, and blends
 * between two page heights while the user swipes. Assigning `pager` registers a page-change
 * callback. That callback calls `recalculate` on every scroll frame and `updatePagerHeight` on
 * every selection. Both reach page views through the LinearLayoutManager of the pager's inner
 * RecyclerView. `recalculate` also adds global-layout listeners to the pages it measures and
 * records them in `listenerMap`, so each later call or `release` can remove them first.
 */
package com.jd.jm.workbench.floor.view.newshop

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 *
 * @ClassName ViewPager2ViewHeightAnimator
 * @Description 动态设置ViewPager2的高度
 */
internal class ViewPager2ViewHeightAnimator {

    /**
     * onPageSelected snaps to the selected page's full height, while onPageScrolled blends the
     * heights of the current page and the next one.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // findViewByPosition returns null when the page has not been laid out yet, and in that
            // case the height is left unchanged.
            findLayoutManager()?.findViewByPosition(position)?.also {
                updatePagerHeight(it)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            recalculate(position, positionOffset)
        }
    }

    /**
     * The setter moves the callback from the old pager to the new one. Assigning null also drops
     * every recorded layout listener.
     */
    var pager: ViewPager2? = null
        set(value) {
            field?.unregisterOnPageChangeCallback(onPageChangeCallback)
            field = value
            value?.registerOnPageChangeCallback(onPageChangeCallback)
            value ?: run { removeAllListeners() }
        }
    /**
     * Keyed by page view, with one listener per view; recalculate clears it before it adds new
     * entries.
     */
    private val listenerMap: MutableMap<View, OnGlobalLayoutListener> = mutableMapOf()

    /**
     * Relies on the pager's first child being a RecyclerView with a LinearLayoutManager; if it is
     * not, every height update becomes a no-op.
     */
    private fun findLayoutManager(): LinearLayoutManager? {
        return ((pager?.getChildAt(0)) as? RecyclerView)?.layoutManager as? LinearLayoutManager
    }

    /**
     * Measures at the view's current laid-out width with unbounded height, which gives the
     * content's natural height.
     */
    private fun measureHeight(view: View): Int {
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(
            widthMeasureSpec,
            heightMeasureSpec,
        )
        return view.measuredHeight
    }

    private fun removeAllListeners() {
        listenerMap.forEach {
            // Attached views remove from their own observer; detached views remove through the
            // pager's observer, which holds the listener added while they were attached.
            if (it.key.isAttachedToWindow) {
                it.key.viewTreeObserver.removeOnGlobalLayoutListener(it.value)
            } else {
                pager?.viewTreeObserver?.removeOnGlobalLayoutListener(it.value)
            }
        }
        listenerMap.clear()
    }

    /**
     * 根据目标View的高度，给ViewPager赋值
     * @param view 目标View，用作计算HeaderView真正的高度
     */
    private fun updatePagerHeight(view: View) {
        pager?.also {
            val height = measureHeight(view)
            // The layout params are assigned back, rather than only mutated, so that the pager
            // requests a new layout.
            it.layoutParams = it.layoutParams.also { params ->
                params.height = height
            }
            it.invalidate()
        }
    }

    /**
     * 根据给定的偏移量，动态计算HeaderView的实际高度，进而获得Pager的实际高度并设置动画
     */
    fun recalculate(position: Int, positionOffset: Float = 0f): LinearLayoutManager? =
        findLayoutManager()?.also { layoutManager ->
            removeAllListeners()
            // If the current page is not laid out, the method returns the layout manager without
            // changing the height or adding listeners.
            val leftView = layoutManager.findViewByPosition(position) ?: return@also
            val rightView = layoutManager.findViewByPosition(position + 1)
            val setMeasure = {
                pager?.also { pager ->
                    val height = measureHeight(leftView)
                    pager.layoutParams = pager.layoutParams.also {
                        it.height = if (rightView != null) {
                            // Linear blend by swipe offset: for a left page of 200px, a right page
                            // of 300px and an offset of 0.25, the height is 200 + 100 × 0.25 =
                            // 225. An offset of 0 gives the left page's height.
                            height + ((measureHeight(rightView) - height) * positionOffset).toInt()
                        } else {
                            height
                        }
                    }
                    pager.invalidate()
                }
            }
            // Both listeners reapply the same captured offset whenever either page lays out again,
            // for example after its content changes size.
            val leftListener = OnGlobalLayoutListener {
                setMeasure()
            }
            leftView.viewTreeObserver.addOnGlobalLayoutListener(leftListener)
            listenerMap[leftView] = leftListener
            if (rightView != null) {
                val rightListener = OnGlobalLayoutListener {
                    setMeasure()
                }
                rightView.viewTreeObserver.addOnGlobalLayoutListener(rightListener)
                listenerMap[rightView] = rightListener
            }
            setMeasure()
        }

    /**
     * Clears listeners while the pager is still set, so that detached views can still be removed
     * through its observer.
     */
    fun release() {
        removeAllListeners()
        pager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        pager = null
    }
}
