/*
 * Caps a ScrollView's height by always measuring with AT_MOST maxHeight. maxHeight starts at 400
 * px; when attributes are given, it is read from styleable index 0, with 300dp converted to pixels
 * as the default.
 */
package com.obdanor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.jd.jmworkstation.R
import com.jm.ui.util.DensityUtils

class MaxHeightScrollView : ScrollView {
    /**
     * Used only when the view is constructed with null attrs.
     */
    private var maxHeight = 400

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            readAttributes(context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            readAttributes(context, attrs)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = typedArray.getDimensionPixelSize(0, DensityUtils.dp2px(context, 300f))
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored entirely, so even an EXACTLY or larger parent limit
        // yields at most maxHeight, for example 400 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    }
}
