package jd.dd.waiter.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.waiter.util.ImageLoader

/**
 * The horizontal logistics card's steps (MagicCardHorizontalLogistics): one column a step, its icon between its left
 * and right line in the colours the card gives, its name below in the node's text colour.
 */
class MagicCardHorizonProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var items: List<MagicCardData.HorizontalLogisticsData> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.forEach { addView(stepView(it), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        }

    init {
        orientation = HORIZONTAL
    }

    private fun stepView(step: MagicCardData.HorizontalLogisticsData): View {
        val density = resources.displayMetrics.density
        val column = LinearLayout(context).apply { orientation = VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
        val row = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        row.addView(line(step.leftLineColor), LayoutParams(0, density.toInt().coerceAtLeast(1), 1f))
        val icon = ImageView(context)
        if (!step.nodeIcon.isNullOrEmpty()) ImageLoader.getInstance().displayImage(icon, step.nodeIcon)
        val size = (12 * density).toInt()
        row.addView(icon, LayoutParams(size, size))
        row.addView(line(step.rightLineColor), LayoutParams(0, density.toInt().coerceAtLeast(1), 1f))
        column.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val name = TextView(context).apply {
            text = step.nodeName ?: ""
            textSize = 11f
            gravity = Gravity.CENTER
            parse(step.nodeTextColor)?.let { setTextColor(it) }
        }
        column.addView(name, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return column
    }

    private fun line(color: String?): View = View(context).apply { setBackgroundColor(parse(color) ?: Color.TRANSPARENT) }

    private fun parse(color: String?): Int? =
        if (color.isNullOrEmpty()) null else runCatching { Color.parseColor(color) }.getOrNull()
}
