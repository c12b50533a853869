/*
 * Caps the measured height of a RecyclerView at maxHeight, which is read from the layout dimension
 * at styleable index 0 or set in code. Zero, the default, means no cap, and the parent's height
 * spec is then used unchanged.
 */
package com.obdanor.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.jd.jmworkstation.R

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight: Int = 0

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?): Unit {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
            // The default is the current maxHeight, so without the attribute it stays 0.
            maxHeight = typedArray.getLayoutDimension(0, maxHeight)
            typedArray.recycle()
        }
    }

    fun setMaxHeight(maxHeight: Int) {
        // The value is only stored; no new layout is requested, so it applies at the next measure.
        this.maxHeight = maxHeight
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A positive cap replaces the parent's height spec with AT_MOST; for example, maxHeight
        // 600 lets the list be shorter than 600 px but never taller.
        super.onMeasure(widthSpec, if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec)
    }
}
