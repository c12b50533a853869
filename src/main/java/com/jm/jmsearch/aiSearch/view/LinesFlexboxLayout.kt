/*
 * Lays out hot-word label views left to right, wrapping to a new row when the next one would pass
 * the view's width, and can fold the rows down to maxLines behind an arrow toggle. setLabels
 * inflates one item view per label, plus an up-arrow toggle when expanded. onMeasure counts rows
 * to get the height, capped at maxLines while collapsed. onLayout places children row by row; on
 * overflow while collapsed it rebuilds the children as the ones that fit plus a down-arrow toggle.
 * The isExpanded flag, set through setExpanded, decides which mode both passes use.
 */
package com.jm.jmsearch.aiSearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jd.jmworkstation.R
import com.jm.jmsearch.view.LineBreakLayout.HotWordItem
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper

/**
 * 热词标签流式自动换行布局
 */
class LinesFlexboxLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var onItemClickListener: OnItemClickListener? = null

    // 控制收起/展开状态的变量
    private var isExpanded = false // 是否展开
    /**
     * Holds a copy of the last list given to setLabels; the same list object is cleared and
     * refilled, never replaced.
     */
    private var labels: MutableList<HotWordItem>? = ArrayList()
    /**
     * 0 means no row limit; any other value caps the rows shown while collapsed. Assigning it does
     * not by itself request a new layout.
     */
    var maxLines = 0
    private var horizontalSpacing = 10
    private var verticalSpacing = 10
    private val inflater: LayoutInflater

    /**
     * The spacing defaults are 10 pixels, not 10 dp, because getDimensionPixelSize takes its
     * default in pixels; the max rows attribute defaults to 0, meaning no limit.
     */
    init {
        inflater = LayoutInflater.from(context)
        val a = context.obtainStyledAttributes(attrs, R.styleable.LinesFlexboxLayout)
        horizontalSpacing = a.getDimensionPixelSize(
            R.styleable.LinesFlexboxLayout_labelflow_horizontal_spacing, 10
        )
        verticalSpacing = a.getDimensionPixelSize(
            R.styleable.LinesFlexboxLayout_labelflow_vertical_spacing, 10
        )
        maxLines = a.getInt(R.styleable.LinesFlexboxLayout_labelflow_max_rows, 0)
        a.recycle()

    }

    /**
     * Set the listener to be called when a label or the expand/collapse
     * button has been clicked.
     *
     * @param onItemClickListener The listener that will be invoked.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }
    /**
     * Only stores the flag. The change shows once setLabels runs again, since only setLabels adds
     * the up-arrow toggle, or once a new measure and layout pass runs.
     */
    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }
    /**
     * Places children from x 0, y 0. Every row uses child 0's measured height, and
     * horizontalSpacing is added after each child before the next wrap check.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 设置子控件的坐标
        var childL = 0

        val views: MutableList<View?> = ArrayList()

        // 声明一个变量保存当前ViewGroup的宽度(即所有子控件的最大排版宽度)
        val viewGroupWidth: Int = width

        val count = childCount
        var rowCount = 1
        for (i in 0 until count) {
            val child = getChildAt(i)
            views.add(child)

            val measuredWidth = child.measuredWidth
            val measuredHeight = getChildAt(0).measuredHeight

            var childR = childL + measuredWidth
            // 如果一行排布的下就不换行，排布不下就换行
            // 如果下一个子控件排布的宽度大于ViewGroup的宽度，就需要换行
            if (childR > viewGroupWidth) {
                rowCount++

                // 超过最大行数 -> 展开/收起
                if (maxLines != 0 && rowCount > maxLines && !isExpanded) {
                    // 超过行数且未展开，隐藏多余的views
                    removeAllViews()
                    // views holds children 0 to i, so count is i: only the children placed before
                    // the overflowing one can be re-added, and only while they still fit.
                    var count = views.size - 1
                    var length = 0
                    var newRow = true
                    for (j in 0 until count) {
                        length += views[j]!!.measuredWidth + DensityUtils.dpToPx(context, 10f)
                        val row = if (length > viewGroupWidth) {
                            if (newRow) {
                                // 第一个换行的控件从第二行行首开始累计宽度
                                length = views[j]!!.measuredWidth + DensityUtils.dpToPx(context, 10f) + viewGroupWidth * 1
                                newRow = false
                            }
                            2
                        } else {
                            1
                        }
                        if (row > maxLines)
                            break
                        // 第二行放不下该控件和展开按钮时，不再添加views
                        if ((length + DensityUtils.dpToPx(context, 28f)) >= viewGroupWidth * row && (row != 1 || maxLines == 1)) {
                            // Stops when the label plus 28 dp for the toggle reaches its row's
                            // end. This is checked on row 2, or on row 1 when maxLines is 1.
                            // Example with width 300 px, 10 dp = 30 px, 28 dp = 84 px, 100 px
                            // labels and maxLines 2: lengths 130 and 260 stay in row 1; the third
                            // restarts at 430, and 514 < 600 keeps it; the fourth gives 560 + 84 =
                            // 644 >= 600, so three labels and the toggle remain.
                            break;
                        }
                        addView(views[j])
                    }

                    // A new toggle is inflated from the label item layout each time, with its text
                    // hidden and a down arrow shown.
                    val toggleView = inflater.inflate(R.layout.search_brand_history_item_layout, null)
                    val textView: TextView = toggleView.findViewById(R.id.wordTv)
                    val imageView = toggleView.findViewById<ImageView>(R.id.removeIv)
                    with(ViewBackgroundHelper) {
                        toggleView.applyBackground(
                            2131165682,
                            solidColor = R.color.jmui_primary_bg1
                        )
                    }
                    textView.setVisibility(View.GONE)
                    imageView.setVisibility(View.VISIBLE)
                    imageView.setBackground(
                        ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.search_arrow_down
                        )
                    )
                    // Passes isExpanded as read at click time. Only setExpanded changes the flag,
                    // so the listener side has to call it.
                    toggleView.setOnClickListener {
                        onItemClickListener?.onToggleClick(isExpanded)
                    }
                    // 若按钮已有父布局，先将其移除
                    if (toggleView.getParent() != null) {
                        removeView(toggleView)
                    }
                    addView(toggleView)
                    toggleView.requestLayout() // 重新申请布局
                    // Ends this pass without placing any child. The layout requested by addView
                    // places the rebuilt children.
                    return

                }
                childR = measuredWidth
            }

            // Despite its name, this is the child's bottom edge. With height 60 and spacing 10,
            // row 2 spans 70 to 130.
            val childCenter = (rowCount - 1) * (verticalSpacing + measuredHeight) + measuredHeight
            child.layout(childR - measuredWidth, childCenter - measuredHeight, childR, childCenter)

            childL = childR + horizontalSpacing
        }

    }

    /**
     * Width is always the spec's size, whatever its mode. Height is the spec's size only under
     * EXACTLY; otherwise it is derived from the row count.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)

        if (heightMode != MeasureSpec.EXACTLY) {

            val count = childCount
            if (count <= 0) {
                // No children; height is 0.
                maxHeight = 0
            } else {

                // Measure the height based on children using the current width.
                var rowsUsed = 1
                // Uses the same wrap rule as onLayout. Example with width 300, 100 px labels and
                // spacing 10: 190 is left, then 80, so the third label opens row 2 with 190 left
                // after it.
                var remainingWidth = width
                for (i in 0 until count) {
                    val childWidth = getChildAt(i).getMeasuredWidth()
                    remainingWidth = if (remainingWidth >= childWidth) {
                        remainingWidth - childWidth
                    } else {
                        rowsUsed++
                        width - childWidth
                    }
                    remainingWidth -= horizontalSpacing
                }
                val rowHeight = getChildAt(0).getMeasuredHeight()

                // The toggle child, when present, is counted like any label.
                if (maxLines != 0 && rowsUsed > maxLines && !isExpanded) {
                    // 未展开状态下，高度只显示最大行数
                    rowsUsed = maxLines
                }
                // Example: 3 rows of height 60 with spacing 10 give 60 * 3 + 10 * 2 = 200.
                maxHeight = rowHeight * rowsUsed + verticalSpacing * (rowsUsed - 1)

            }
        }
        // Update the measured dimensions.
        setMeasuredDimension(width, maxHeight)


    }

    /**
     * 设置标签内容
     *
     * @param labels 标签列表
     */
    fun setLabels(labels: List<HotWordItem>) {
        // Every child, any old toggle included, is removed before the new items are inflated.
        this.labels?.clear()
        this.labels?.addAll(labels)
        removeAllViews()
        for (i in labels.indices) {
            val item = labels[i]
            //加载子布局文件
            val wordContainerLayout = inflater.inflate(R.layout.search_brand_history_item_layout, null)
            with(ViewBackgroundHelper) {
                wordContainerLayout.applyBackground(
                    2131165682,
                    solidColor = R.color.jmui_primary_bg1
                )
            }

            val wordTv: TextView = wordContainerLayout.findViewById(R.id.wordTv)
            val labelText = item.labelText
            // A null labelText leaves the inflated text as it is; otherwise the text is trimmed.
            labelText?.let {
                val content = labelText!!.trim()
                wordTv.text = content
            }
            wordContainerLayout.setOnClickListener {
                onItemClickListener?.onLabelClick(item, i)
            }
            addView(wordContainerLayout)
        }
        // 添加展开/收起按钮（根据展开状态显示箭头方向）
        if (isExpanded) {
            // While collapsed, no toggle is added here; onLayout adds the down-arrow toggle only
            // when the labels overflow maxLines.
            val wordContainerLayout = inflater.inflate(R.layout.search_brand_history_item_layout, null)
            with(ViewBackgroundHelper) {
                wordContainerLayout.applyBackground(
                    2131165682,
                    solidColor = R.color.jmui_primary_bg1
                )
            }
            val wordTv: TextView = wordContainerLayout.findViewById(R.id.wordTv)
            val imageView: ImageView = wordContainerLayout.findViewById(R.id.removeIv)
            wordTv.visibility = GONE
            imageView.visibility = VISIBLE
            imageView.rotation = 180f // 展开状态向上箭头
            imageView.background = ContextCompat.getDrawable(context, R.drawable.search_arrow_down)
            wordContainerLayout.setOnClickListener {
                onItemClickListener?.onToggleClick(isExpanded)
            }

            // 若按钮已有父布局，先将其移除
            if (wordContainerLayout.getParent() != null) {
                removeView(wordContainerLayout)
            }
            addView(wordContainerLayout)
        }
    }

    interface OnItemClickListener {
        fun onLabelClick(item: HotWordItem, index: Int)

        fun onToggleClick(isExpanded: Boolean)
    }
}
