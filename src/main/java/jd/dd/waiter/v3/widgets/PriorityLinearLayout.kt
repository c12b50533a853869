/*
 * Measures children like a LinearLayout, then remeasures the visible ones on the main axis so
 * that, when space runs short, children with a higher priority keep room for their minimum sizes.
 * onMeasure groups children by priority and reserves, for each group, the minimum sizes of all
 * higher groups. Each group then gets the space left after that reserve, split by weight. The
 * nested LayoutParams carry the priority; children with other params count as priority 0.
 */
package jd.dd.waiter.v3.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.jd.jmworkstation.R
import kotlin.math.max

class PriorityLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private fun getHorizontalMargin(view: View): Int {
        // Every child's layoutParams must be a MarginLayoutParams, or this cast throws
        // ClassCastException.
        return (view.layoutParams as MarginLayoutParams).run { marginStart + marginEnd }
    }

    private fun getVerticalMargin(view: View): Int {
        return (view.layoutParams as MarginLayoutParams).run { topMargin + bottomMargin }
    }

    /**
     * Caps only the main axis, at getSize(parent size) with AT_MOST, and passes the cross-axis
     * spec through unchanged.
     */
    private fun getMainAxisMeasureSpec(widthMeasureSpec: Int, heightMeasureSpec: Int, getSize: (size: Int) -> Int): Pair<Int, Int> {
        return if (orientation == HORIZONTAL) {
            MeasureSpec.makeMeasureSpec(
                    getSize(MeasureSpec.getSize(widthMeasureSpec)),
                    MeasureSpec.AT_MOST
            ) to heightMeasureSpec
        } else {
            widthMeasureSpec to MeasureSpec.makeMeasureSpec(
                    getSize(MeasureSpec.getSize(heightMeasureSpec)),
                    MeasureSpec.AT_MOST
            )
        }
    }

    private fun getMainAxisMargin(view: View): Int {
        return if (orientation == HORIZONTAL) {
            getHorizontalMargin(view)
        } else {
            getVerticalMargin(view)
        }
    }

    /**
     * The smallest main-axis footprint of a child: its minimum width or height plus its margins on
     * that axis.
     */
    private fun getMinMainAxisSize(view: View): Int = if (orientation == HORIZONTAL)
        view.minimumWidth + getHorizontalMargin(view)
    else
        view.minimumHeight + getVerticalMargin(view)

    private fun getMainAxisSize(view: View): Int = (if (orientation == HORIZONTAL)
        view.measuredWidth
    else
        view.measuredHeight) + getMainAxisMargin(view)

    private fun getPriority(it: View): Int = (it.layoutParams as? LayoutParams)?.priority ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The normal pass fixes this layout's own size, and the later remeasuring keeps that size
        // as the total to share.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 剩余空间
        var remainingSpace: Int = if (orientation == HORIZONTAL) measuredWidth else measuredHeight

        // 只有可见的应该进行处理，GONE的直接跳过
        val visibleChildren = children.filter {
            it.visibility != GONE
        }

        // 空间不够时，Priority越大，越靠前
        val priorityChildren = visibleChildren
                .groupBy { getPriority(it) }
                .toSortedMap()

        // priorityChildren is keyed in ascending priority, while this list runs from highest to
        // lowest.
        val priorities = visibleChildren
                .map { getPriority(it) }
                .distinct()
                .sortedDescending()
                .toList()

        // 没有可见子视图时无需再分配空间
        if (priorities.isEmpty()) {
            return
        }

        val startSpaces = mutableMapOf<Int, Int>()
        // Start offset per priority: the highest starts at 0, and each lower one at the previous
        // offset plus the summed minimum sizes of the previous group. With priorities 2 and 1 and
        // two priority-2 children of minimum 20 each, the offsets are 0 and 40.
        startSpaces[priorities[0]] = 0

        // Priority靠前的，使用空间大的优先级低，从第二个开始
        // 有极端情况下，可能空间不足mostMinimumSize，但是这个需要用户自己保障
        // 这里就把空间限制在最小限度就好了
        for (i in 1 until priorities.size) {
            startSpaces[priorities[i]] = startSpaces[priorities[i - 1]]!! + priorityChildren[priorities[i - 1]]!!.map {
                getMinMainAxisSize(it)
            }.sum()
        }

        // 一定要从前往后遍历，这样才能把剩余的所有空间都用上
        priorityChildren.forEach { (priority, children) ->
            // 当前优先级剩下的空间
            val remaining = remainingSpace - startSpaces[priority]!!
            // Groups are visited from lowest to highest priority, and each gets the unused space
            // minus its offset. With 300 and the offsets above, priority 1 gets 260; if it uses
            // all of it, priority 2 gets 40. Weights below 1 count as 1.
            val weights = divide(
                    remaining,
                    *children.map { max(1.0f, (it.layoutParams as LinearLayout.LayoutParams).weight) }.toFloatArray()
            )
            // A child never gets less than its minimum, so when the share is negative because
            // space ran out, the minimum wins.
            children.forEachIndexed { index, view ->

                // weight权重决定视图可分享的空间
                val childSize = max(
                        getMinMainAxisSize(view),
                        weights[index].toInt(),
                )

                // Margins are removed from the size passed, since childSize includes them.
                measure(view, getMainAxisMeasureSpec(widthMeasureSpec, heightMeasureSpec) {
                    // 空间分配完成后后，剩余的空间需要在下一个循环减去
                    childSize - getMainAxisMargin(view)
                })

                // Subtracts what the child actually measured, margins included, which under
                // AT_MOST may be less than its share.
                remainingSpace -= getMainAxisSize(view)
            }
        }
    }

    /**
     * Children inflated from XML get the priority-aware params, which getPriority needs in order
     * to see a non-zero priority.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LinearLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    class LayoutParams : LinearLayout.LayoutParams {

        var priority = 0

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
            context?.obtainStyledAttributes(
                    attrs,
                    R.styleable.PriorityLinearLayout_Layout, 0, 0
            ).apply {
                this?.let {
                    // Priority is the styleable's first attribute and defaults to 0; the
                    // TypedArray is recycled after reading.
                    priority = it.getInt(0, 0)
                    recycle()
                }
            }
        }

        /**
         * Copying keeps the source's priority; the other copy constructors leave it at 0.
         */
        constructor(source: LayoutParams?) : super(source) {
            source?.let {
                priority = it.priority
            }
        }

        constructor(width: Int, height: Int, weight: Float) : super(width, height, weight)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams?) : super(source)

        constructor(source: MarginLayoutParams?) : super(source)

        constructor(source: LinearLayout.LayoutParams?) : super(source)
    }
}
