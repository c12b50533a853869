/*
 * Adds fixed gaps to RecyclerView items: each item up to a last decorated position gets a right
 * gap of spaceWidth and a bottom gap of spaceHeight, and the first and last items can get their
 * own edge sizes. The show methods copy the current base sizes into the edge sizes only while
 * those are unset, so constructors set the base sizes first. getItemOffsets works out the last
 * decorated position from the adapter count and lastPositionOffset, then picks a case.
 */
package jd.dd.waiter.v2.gui.widgets.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration() : RecyclerView.ItemDecoration() {
    // 从后向前有多少个item不进行分割
    private var lastPositionOffset = 0

    // 列表只有一项是否展示
    private var showWhenOnlyOne = false

    // 分割线高度
    private var spaceHeight = 0

    // 分割线高度(首行)
    private var firstSpaceHeight = -1

    // 分割线高度(尾行)
    private var lastSpaceHeight = -1
    // 分割线宽度
    private var spaceWidth = 0

    // 分割线宽度(首列)
    private var firstSpaceWidth = -1

    // 分割线宽度（尾列）
    private var lastSpaceWidth = -1

    // 是否显示首个分割线
    private var showFirstDivider = false

    // 是否显示末尾分割线
    private var showLastDivider = false

    constructor(spaceHeight: Int) : this(spaceHeight, false, false)
    constructor(
        spaceHeight: Int, showFirstDivider: Boolean,
        showLastDivider: Boolean
    ) : this(spaceHeight, 0, showFirstDivider, showLastDivider)

    constructor(
        spaceHeight: Int, spaceWidth: Int, showFirstDivider: Boolean,
        showLastDivider: Boolean
    ) : this() {
        this.spaceHeight = spaceHeight
        this.spaceWidth = spaceWidth
        this.showFirstDivider(showFirstDivider)
        this.showLastDivider(showLastDivider)
    }

    fun setFirstSpaceWidth(firstSpaceWidth: Int) {
        this.firstSpaceWidth = firstSpaceWidth
    }

    fun setLastPositionOffset(lastPositionOffset: Int) {
        this.lastPositionOffset = lastPositionOffset
    }

    fun setLastSpaceWidth(lastSpaceWidth: Int) {
        this.lastSpaceWidth = lastSpaceWidth
    }

    fun setSpaceHeight(spaceHeight: Int) {
        this.spaceHeight = spaceHeight
    }

    fun setSpaceWidth(spaceWidth: Int) {
        this.spaceWidth = spaceWidth
    }

    fun showFirstDivider(show: Boolean) {
        showFirstDivider = show
        // A value of -1 or 0 means unset; a value above zero, such as one from setFirstSpaceWidth,
        // is kept, and a later setSpaceHeight or setSpaceWidth does not update a copy made here.
        if (firstSpaceHeight <= 0 && show) firstSpaceHeight = spaceHeight
        if (firstSpaceWidth <= 0 && show) firstSpaceWidth = spaceWidth
    }

    fun showLastDivider(show: Boolean) {
        showLastDivider = show
        if (lastSpaceHeight <= 0 && show) lastSpaceHeight = spaceHeight
        if (lastSpaceWidth <= 0 && show) lastSpaceWidth = spaceWidth
    }

    fun showWhenOnlyOne(show: Boolean) {
        showWhenOnlyOne = show
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Last decorated adapter position: 5 items with lastPositionOffset 1 give 3, so position 4
        // gets no offsets; with no adapter it is 0.
        val count = parent.adapter?.let { it.itemCount - 1 - lastPositionOffset } ?: 0
        // Reached with one item and no offset, or with no adapter; the item gets gaps on all four
        // sides only when showWhenOnlyOne is set, e.g. constructor (10, true, true) gives (0, 10,
        // 0, 10).
        if (count == 0) {
            if (showWhenOnlyOne) {
                val left = if (showFirstDivider) firstSpaceWidth else spaceWidth
                val top = if (showFirstDivider) firstSpaceHeight else spaceHeight
                val right = if (showLastDivider) lastSpaceWidth else spaceWidth
                val bottom = if (showLastDivider) lastSpaceHeight else spaceHeight
                outRect[left, top, right] = bottom
            }
            return
        }
        // Positions past the decorated range return with outRect unchanged, as does every position
        // when the count is negative.
        if (position > count) return
        if (position == 0) {
            if (showFirstDivider) {
                // The first item's top gap uses spaceHeight; firstSpaceHeight is read only in the
                // single-item case above.
                outRect[firstSpaceWidth, spaceHeight, spaceWidth] = spaceHeight
            } else {
                outRect[0, 0, spaceWidth] = spaceHeight
            }
        } else if (position == count) {
            if (showLastDivider) {
                outRect[0, 0, lastSpaceWidth] = spaceHeight
            } else {
                outRect[0, 0, 0] = 0
            }
        } else {
            outRect[0, 0, spaceWidth] = spaceHeight
        }
    }
}
