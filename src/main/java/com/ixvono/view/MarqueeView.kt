package com.ixvono.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * The news module's flipping line of items. Only its item click callback is used by the growth
 * lists (a row's position).
 */
open class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    fun interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }
}
