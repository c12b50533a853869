/*
 * Adds spacing above a paragraph's first line and below its last by adjusting that line's font
 * metrics.
 */
package com.jd.sdk.imlogic.utils

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Custom line spacing span
 */
class SpaceSpan(private val spacingBefore: Int, private val spacingAfter: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        text?.run {
            // A line starts a paragraph when it begins the text or follows a newline; only such
            // lines get spacingBefore.
            if (start == 0 || start > 0 && get(start - 1) == '\n') {
                fm.ascent -= spacingBefore
                fm.top -= spacingBefore
            }
            // A line ends a paragraph when it reaches the text's end or ends with a newline.
            if (end == length || get(end - 1) == '\n') {
                fm.descent += spacingAfter
                fm.bottom += spacingAfter
            }
        }
    }
}
