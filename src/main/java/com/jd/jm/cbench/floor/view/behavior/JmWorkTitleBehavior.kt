/*
 * Sizes a ConstraintLayout title bar to the title height plus the status bar height and shifts its
 * content down by the status bar through ViewExtensions.applyBarOffset. The title height is read
 * from resources on the first measure unless setTitleHeight already set a nonzero value.
 */
package com.jd.jm.cbench.floor.view.behavior

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jd.extension.ViewExtensions
import com.jd.jm.helper.BarHelper
import com.jd.jm.workbench.R

class JmWorkTitleBehavior : CoordinatorLayout.Behavior<ConstraintLayout> {
    constructor()

    private var titleHeight = 0

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        // Zero means unset, so setTitleHeight(0) makes the next measure reload the resource value.
        if (titleHeight == 0) {
            titleHeight =
                parent.context.resources.getDimensionPixelOffset(R.dimen.jm_c_title_height)
        }
        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        BarHelper.getStatusBarHeight(parent.context as Activity) {
            // E.g. a 48 px title with a 24 px status bar gives a 72 px tall bar.
            layoutParams.height = getTitleHeight() + it
            ViewExtensions.applyBarOffset(child, it)
        }
        return super.onMeasureChild(
            parent,
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }

    fun getTitleHeight(): Int {
        return titleHeight
    }

    /**
     * Takes effect on the next measure pass, not immediately.
     */
    fun setTitleHeight(value: Int) {
        titleHeight = value
    }
}
