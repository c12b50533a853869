package com.jd.sdk.imuiwidget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: [edge] before the first and after the last item, [space] between
 * items, [vertical] above and below each.
 */
class HorizontalSpaceItemDecoration(
    private var edge: Int,
    private var vertical: Int,
    private var space: Int,
) : RecyclerView.ItemDecoration() {

    fun setSpace(space: Int) {
        this.space = space
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else space
        outRect.right = if (position == count - 1) edge else 0
        outRect.top = vertical
        outRect.bottom = vertical
    }
}
