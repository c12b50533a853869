/*
 * A TextView whose scrollTo does nothing, so scroll calls never move its content.
 */
package com.ixvono.view

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

internal class HtmlTextView(context: Context) : AppCompatTextView(context) {
    // 重写 scrollTo 方法，使文本无法滚动
    override fun scrollTo(x: Int, y: Int) {
        // do nothing
    }
}
