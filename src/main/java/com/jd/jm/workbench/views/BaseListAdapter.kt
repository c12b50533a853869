/*
 * Supplies the pieces for a list that is drawn as rows of item views: the item count, inflation of
 * one item view, binding of one element, and a container for each row. A subclass implements
 * bindItem for item content and bindRow for row decoration. bindItemAt looks up the element by
 * position and passes it to bindItem. createRowLayout either builds a thin two-tone divider line
 * in code or inflates rowLayoutId when one is given.
 */
package com.jd.jm.workbench.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.jd.jm.workbench.R

abstract class BaseListAdapter<T>(
        var items: List<T>?,
        @LayoutRes private val itemLayoutId: Int,
        @LayoutRes private val rowLayoutId: Int = 0
) {

    /**
     * Gives 0 when items is null, so callers can loop over count without a null check.
     */
    val count: Int get() = items?.size ?: 0

    /**
     * position is not used; the view is inflated with attachToRoot false, so the caller must add
     * it to a parent itself.
     */
    fun inflateItemView(parent: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(itemLayoutId, parent, false)
    }

    fun bindItemAt(
            view: View,
            position: Int,
            isTop: Boolean,
            isBottom: Boolean,
            isActive: Boolean
    ) {
        // position must be in 0 until count, or get throws; a null list or a null element skips
        // bindItem entirely.
        items?.get(position)?.let {
            bindItem(view, position, it, isTop, isBottom, isActive)
        }
    }

    fun createRowLayout(parent: ViewGroup, position: Int): LinearLayout? {
        // 未指定行布局时，生成一条按 66:34 分段的横线
        return if (rowLayoutId == 0) {
            val layout = LinearLayout(parent.context)
            val layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layout.orientation = LinearLayout.HORIZONTAL
            layout.layoutParams = layoutParams
            val leftBar = View(parent.context)
            // Both bars are 1 pixel tall with width 0, so their widths come only from the weights;
            // in a 300 px row, 66 and 34 give 198 px and 102 px.
            val leftBarLayoutParams = LinearLayout.LayoutParams(
                    0,
                    1
            ).apply {
                weight = 66f
            }
            leftBar.layoutParams = leftBarLayoutParams
            // A color resource read through getDrawable gives a plain color fill for the bar.
            leftBar.background = ContextCompat.getDrawable(parent.context, R.color.row_divider_main)
            val placeHolder = View(parent.context)
            val placeHolderParams = LinearLayout.LayoutParams(
                    0,
                    1
            ).apply {
                weight = 34f
            }
            placeHolder.layoutParams = placeHolderParams
            placeHolder.background = ContextCompat.getDrawable(parent.context, R.color.row_divider_rest)
            layout.addView(leftBar)
            layout.addView(placeHolder)
            layout
        } else {
            val inflater = LayoutInflater.from(parent.context)
            // The root view of rowLayoutId must be a LinearLayout, or this cast throws
            // ClassCastException.
            inflater.inflate(
                    rowLayoutId,
                    parent,
                    false
            ) as LinearLayout
        }
    }

    abstract fun bindRow(row: LinearLayout, position: Int, isTop: Boolean, isBottom: Boolean, isActive: Boolean)

    abstract fun bindItem(view: View, position: Int, data: T, isTop: Boolean, isBottom: Boolean, isActive: Boolean)

}
