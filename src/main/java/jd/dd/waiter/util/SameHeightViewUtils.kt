/*
 * Makes two views the same height by growing the shorter one to the taller one's measured height
 * after the next layout pass. synchronizeHeights attaches one listener to both views' tree
 * observers; on the first global layout it calls adjustHeights and then detaches.
 * resetAndSynchronizeHeights first sets both heights back to WRAP_CONTENT, so a fixed height left
 * by an earlier sync does not hold a view large.
 */
package jd.dd.waiter.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.math.max

object SameHeightViewUtils {
    const val TAG = "SameHeightViewUtils"

    private fun adjustHeights(view1: View?, view2: View?) {
        try {
            // A null view counts as height 0, so it never makes the other view change. For
            // example, heights 120 and 80 set the second view to 120.
            val height1 = view1?.measuredHeight ?: 0
            val height2 = view2?.measuredHeight ?: 0
            val maxHeight = max(height1, height2)
            // 如果需要调整的View的高度不等于最大高度，则进行设置
            if (height1 != maxHeight) {
                val params = view1?.layoutParams
                params?.height = maxHeight
                view1?.requestLayout()
            }

            if (height2 != maxHeight) {
                val params = view2?.layoutParams
                params?.height = maxHeight
                view2?.requestLayout()
            }
        } catch (ex: Exception) {
            LogUtils.e(TAG, "adjustHeights error: ${ex.message}")
        }
    }

    fun resetAndSynchronizeHeights(view1: View?, view2: View?) {
        // 先将两个视图的高度重置为WRAP_CONTENT，再同步高度
        view1?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view2?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view1?.requestLayout()
        view2?.requestLayout()
        // The sync waits for a global layout because measured heights are only current after the
        // layout requested above has run.
        synchronizeHeights(view1, view2)
    }

    fun synchronizeHeights(left: View?, right: View?) {
        // 使用ViewTreeObserver.OnGlobalLayoutListener在布局完成时调整高度
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 只调整一次高度
                adjustHeights(left, right)

                // 移除监听器，避免重复调用
                left?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // The listener is removed from both observers, since it was added to both.
                right?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }

        // 添加到两个视图的ViewTreeObserver
        left?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        right?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }
}
