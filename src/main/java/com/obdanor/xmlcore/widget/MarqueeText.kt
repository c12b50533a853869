/*
 * A single-line text view that scrolls its text as a marquee continuously, since isFocused reports
 * true even when the view lacks real focus.
 */
package com.obdanor.xmlcore.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

class MarqueeText @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context!!, attrs, defStyle) {
    init {
        isFocusable = true
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = Int.MIN_VALUE
    }

    // 始终视为已获取焦点，使跑马灯持续滚动
    override fun isFocused(): Boolean = true
}
