/*
 * Resizes the first child of web_root when the soft keyboard covers part of the window.
 * Construction registers the adjuster as a global layout listener. On each layout pass it compares
 * the window's visible height with the root view's height and, when the visible height changes,
 * sets the child's height and requests layout. unregister removes the listener; until then the
 * view tree observer keeps calling this object.
 */
package com.jm.web.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.jd.jm.helper.BarHelper
import com.jm.web.R

/**
 * 键盘弹出时调整网页布局高度
 */
class WebLayoutAdjuster(
    val activity: JmSimpleWebActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * This assumes the first child of web_root is a view whose layout params are
     * RelativeLayout.LayoutParams; otherwise the cast throws.
     */
    private val contentView: View = (activity.findViewById<View>(R.id.web_root) as RelativeLayout).getChildAt(0)

    /**
     * Starting at 0 makes the first layout pass always adjust.
     */
    private var lastVisibleHeight = 0

    private val layoutParams: RelativeLayout.LayoutParams

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // The same params object is mutated later, and requestLayout applies the change.
        layoutParams = contentView.layoutParams as RelativeLayout.LayoutParams
    }

    private fun getVisibleHeight(): Int {
        val tmpRect = Rect()
        contentView.getWindowVisibleDisplayFrame(tmpRect)
        return tmpRect.bottom - tmpRect.top
    }

    private fun getBottomOffset(): Int {
        // Fullscreen adds the status bar height; otherwise the navigation height is subtracted.
        return if (activity.isFullscreen){
            BarHelper.getStatusBarHeight(activity)
        }else{
            - activity.navigationHeight
        }
    }

    private fun adjustLayout() {
        val currentVisibleHeight = getVisibleHeight()
        if (currentVisibleHeight != lastVisibleHeight) {
            val fullHeight = contentView.rootView.height
            val heightDiff = fullHeight - currentVisibleHeight
            // Example: root 2000 and visible 1200 give diff 800 > 500, so height = 1200 + offset.
            // Visible 1900 gives diff 100, so height returns to 2000.
            if (heightDiff > fullHeight / 4) {
                // 键盘弹出，调整高度
                layoutParams.height = fullHeight - heightDiff + getBottomOffset()
            } else {
                // 键盘收起，恢复高度
                layoutParams.height = fullHeight
            }
            contentView.requestLayout()
            // Recorded only on change, so passes with an unchanged height do nothing and the
            // requestLayout it triggers doesn't repeat the work.
            lastVisibleHeight = currentVisibleHeight
        }
    }

    override fun onGlobalLayout() {
        adjustLayout()
    }

    fun unregister() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
