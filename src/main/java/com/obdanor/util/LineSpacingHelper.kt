/*
 * Sets TextView line spacing from dp values, converting with the display density.
 * applyLineSpacingAfterLayout turns a multiple of the text size into a dp target and hands it to
 * setFixedLineSpacing. That method measures the target against the font's ascent-to-descent height
 * and splits it into an additive extra or a multiplier.
 */
package com.obdanor.util

import android.content.Context
import android.widget.TextView

/**
 * TextView行间距问题解决
 */
object LineSpacingHelper {
    /**
     * 将 dp 转换为 px
     */
    private fun Float.dpToPx(context: Context): Float {
        return this * context.resources.displayMetrics.density
    }

    /**
     * 将 px 转换为 dp
     */
    private fun Float.pxToDp(context: Context): Float {
        return this / context.resources.displayMetrics.density
    }

    /**
     * 在TextView布局后按字号倍数设置行间距
     */
    fun applyLineSpacingAfterLayout(textView: TextView, lineSpacingFactor: Float = 1.3f) {
        // Posted to the view's UI queue, so the text size is read later instead of during this
        // call.
        textView.post {
            val lineSpacingPx = textView.textSize * lineSpacingFactor
            // The pixel target is converted to dp only because setFixedLineSpacing takes dp and
            // converts it back.
            setFixedLineSpacing(textView, lineSpacingPx.pxToDp(textView.context))
        }
    }

    /**
     * 设置固定的行间距
     * @param textView 目标 TextView
     * @param lineSpacingDp 固定行间距（单位：dp）
     */
    fun setFixedLineSpacing(textView: TextView, lineSpacingDp: Float) {
        val lineSpacingPx = lineSpacingDp.dpToPx(textView.context)
        val paint = textView.paint
        val fontMetrics = paint.fontMetrics
        val defaultLineHeight = fontMetrics.descent - fontMetrics.ascent

        // For example, with a 40 px font height, a 52 px target adds 12 px at multiplier 1. A 30
        // px target instead sets multiplier 0.75 with no extra.
        if (lineSpacingPx > defaultLineHeight) {
            // 行间距 > 默认行高，使用 setLineSpacing 调整
            val mul = 1f  // 行距倍数（1f 表示单倍行距）
            val add = lineSpacingPx - defaultLineHeight  // 额外增加的行间距
            textView.setLineSpacing(add, mul)
        } else {
            // 行间距 <= 默认行高，通过缩放行距倍数实现
            val scaleFactor = lineSpacingPx / defaultLineHeight
            textView.setLineSpacing(0f, scaleFactor)
        }
    }

    /**
     * 设置行间距和倍数
     * @param lineSpacingDp 行间距（单位：dp）
     * @param mul 行距倍数（默认 1.0，表示不叠加倍数）
     */
    fun setLineSpacingWithMultiplier(
        textView: TextView,
        lineSpacingDp: Float = 4f,
        mul: Float = 1.0f
    ) {
        val lineSpacingPx = lineSpacingDp.dpToPx(textView.context)
        textView.setLineSpacing(lineSpacingPx, mul)
    }
}
