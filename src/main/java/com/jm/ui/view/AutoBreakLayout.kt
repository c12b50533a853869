/*
 * Arranges children left to right and wraps to a new row when the next child would pass the width,
 * optionally capping the rows at maxLines. onMeasure measures all children and, unless the height
 * is exact, counts rows to size itself; onLayout then places the children from those measured
 * sizes.
 */
package com.jm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.jd.jmworkstation.R

/**
 * Tag 标签，自定义控件，自动换行
 */
class AutoBreakLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val horizontalSpacing: Int
    private val verticalSpacing: Int

    /**
     * Zero means no limit; the value is read on each measure and layout pass.
     */
    var maxLines: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AutoBreakLayout)
        // 属性下标：0 水平间距，2 竖直间距，1 最大行数
        horizontalSpacing = ta.getDimensionPixelSize(0, 10)
        verticalSpacing = ta.getDimensionPixelSize(2, 10)
        maxLines = ta.getInt(1, 0)
        // The TypedArray must be recycled once it has been read.
        ta.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = width
        val count = childCount
        //记录偏移位置
        var offset = 0
        var lines = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            //重新计算偏移
            offset += childWidth
            //计算绘制高度
            var rb = (childHeight + verticalSpacing) * lines + childHeight
            if (offset > width) {//当前行没有足够空间,切换下一行
                lines++
                //如果有设置最大行数，且计算好的下一行超出最大行数，不在绘制
                if (maxLines != 0 && lines >= maxLines) {
                    // Returning here skips layout for this child and for all later ones.
                    return
                }
                rb = (childHeight + verticalSpacing) * lines + childHeight
                // The wrapped child opens the new row, so its right edge is its own width.
                offset = childWidth
            }
            //绘制child
            child.layout(offset - childWidth, rb - childHeight, offset, rb)
            //重新计算偏移位置(加上水平间距)
            offset += horizontalSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //遍历测量所有子View
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        if (heightMode != MeasureSpec.EXACTLY) {//高度不是确切值
            val count = childCount
            if (count <= 0) {
                heightSize = 0
            } else {
                var lines = 1
                var lineRemain = widthSize//记录当前行剩余空间
                for (i in 0 until count) {
                    val child = getChildAt(i)
                    val childWidth = child.measuredWidth
                    // With a width of 300, spacing of 10 and children of 120, the remaining space
                    // goes 170, then 40, then the third child wraps and leaves 170, so there are 2
                    // lines.
                    lineRemain = if (lineRemain >= childWidth) {
                        lineRemain - childWidth
                    } else {
                        //换下一行
                        lines++
                        widthSize - childWidth
                    }
                    //减去水平间距
                    lineRemain -= horizontalSpacing
                }
                val childHeight = getChildAt(0).measuredHeight
                //根据行数，设置需要的总高度
                if (maxLines != 0 && lines > maxLines) lines = maxLines
                // Every row uses the first child's height, so 3 rows of 40 with spacing of 10 give
                // 140.
                heightSize = childHeight * lines + verticalSpacing * (lines - 1)
            }
        }
        //重新设置Measure
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * A null or empty list just clears the layout; views are added, and so laid out, in list
     * order.
     */
    fun setLabels(labels: List<View>?) {
        removeAllViews()
        if (labels != null && labels.isNotEmpty()) {
            for (child in labels) {
                addView(child)
            }
        }
    }
}
