package jd.dd.waiter.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import jd.dd.repository.WaiterSettingsRepo
import jd.dd.waiter.R

/**
 * The chat list's mark filter (and the add-mark sheet's choice): 全部 and the four marks a
 * conversation can carry, the bits that the list rows draw (CustomSignTagLayout: 1, 2, 4, 8). A
 * mark shows the account's own tag name (the waiter settings' sessionMark) where it has one. A tap
 * selects one and tells the listener its value, 0 for 全部.
 */
class MarkFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun interface OnSelectedListener {
        fun onSelected(mark: Int)
    }

    private val defaultNames = intArrayOf(
        R.string.dd_mark_filter_all, R.string.dd_mark_filter_red, R.string.dd_mark_filter_orange,
        R.string.dd_mark_filter_green, R.string.dd_mark_filter_blue,
    )
    private val markColors = intArrayOf(Color.GRAY, 0xFFF0250F.toInt(), 0xFFFF8C00.toInt(), 0xFF2BB673.toInt(), 0xFF3C6EF0.toInt())
    private val items = ArrayList<TextView>()
    private var current = 0
    private var listener: OnSelectedListener? = null

    init {
        orientation = HORIZONTAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        for (i in defaultNames.indices) {
            val item = TextView(context)
            item.gravity = Gravity.CENTER
            item.setPadding(pad, pad / 2, pad, pad / 2)
            item.setText(defaultNames[i])
            item.tag = valueAt(i)
            item.setOnClickListener { select(valueAt(i)) }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            items.add(item)
        }
        showSelection()
    }

    /** 0 for 全部, else the mark's bit. */
    private fun valueAt(index: Int): Int = if (index == 0) 0 else 1 shl (index - 1)

    fun setCurrentFilter(filter: Int) {
        current = if (items.any { it.tag == filter }) filter else 0
        showSelection()
    }

    fun setOnSelectedListener(listener: OnSelectedListener?) {
        this.listener = listener
    }

    /** The account's tag names for the marks; a mark without one keeps its colour's name. */
    fun refreshTagNames(myPin: String?) {
        for (i in 1 until items.size) {
            val name = if (myPin.isNullOrEmpty()) null else WaiterSettingsRepo.getTagName(myPin, valueAt(i))
            if (name != null) items[i].text = name else items[i].setText(defaultNames[i])
        }
    }

    private fun select(value: Int) {
        current = value
        showSelection()
        listener?.onSelected(value)
    }

    private fun showSelection() {
        for (i in items.indices) {
            val selected = items[i].tag == current
            val background = GradientDrawable()
            background.cornerRadius = 4 * resources.displayMetrics.density
            background.setStroke((resources.displayMetrics.density).toInt().coerceAtLeast(1), markColors[i])
            if (selected) background.setColor(markColors[i])
            items[i].background = background
            items[i].setTextColor(if (selected) Color.WHITE else markColors[i])
        }
    }
}
