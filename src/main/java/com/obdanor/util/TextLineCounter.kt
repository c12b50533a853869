/*
 * Predicts how many lines a string would take in a given TextView at a given outer width, without
 * laying out the view. countLines subtracts the compound padding and builds a StaticLayout with
 * the view's paint, spacing, font padding, break and hyphenation strategies, max lines and
 * ellipsize settings. The count therefore follows those view settings.
 */
package com.obdanor.util

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.widget.TextView

object TextLineCounter {

    /**
     * 创建静态布局
     */
    private fun createStaticLayout(
        text: String,
        textView: TextView,
        maxWidth: Int
    ): StaticLayout {
        return StaticLayout(
            text,
            0,
            text.length,
            textView.paint,
            maxWidth,
            Layout.Alignment.ALIGN_NORMAL,
            textView.lineSpacingMultiplier,
            textView.lineSpacingExtra,
            textView.includeFontPadding,
            textView.ellipsize,
            maxWidth
        )
    }

    /**
     * 通过构建器创建静态布局，沿用TextView的排版属性
     */
    private fun createStaticLayoutBuilder(
        text: String,
        textView: TextView,
        maxWidth: Int
    ): StaticLayout {
        // StaticLayout.Builder requires API 23, and justificationMode is set below only on API 26
        // and above. A maxLines of -1, meaning no line limit, becomes Int.MAX_VALUE.
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, maxWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(textView.lineSpacingExtra,textView.lineSpacingMultiplier)  // 行间距控制
            .setIncludePad(textView.includeFontPadding)  // 字体填充控制

            .setBreakStrategy(textView.breakStrategy)  // 换行策略
            .setHyphenationFrequency(textView.hyphenationFrequency)  // 断字策略
            .setMaxLines(if (textView.maxLines == -1) Int.MAX_VALUE else textView.maxLines)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.justificationMode)  // 仅在 API 26+ 设置 justificationMode
        }

        // Ellipsizing is copied only when the view has an ellipsize mode and no key listener.
        if (textView.ellipsize != null && textView.keyListener == null) {
            builder.setEllipsize(textView.ellipsize)
                .setEllipsizedWidth(maxWidth)
        }

        return builder.build()
    }

    /**
     * 计算文本行数
     */
    fun countLines(text: String, textView: TextView, layoutWidth: Int): Int {
        // 计算可用宽度（减去左右复合内边距）
        val maxWidth =
            layoutWidth - textView.compoundPaddingLeft - textView.compoundPaddingRight
        // 创建静态布局并返回行数
        val staticLayout = createStaticLayoutBuilder(text, textView, maxWidth)
        // For example, a layoutWidth of 300 with 10 px of compound padding on each side lays the
        // text out in 280 px.
        return staticLayout.lineCount
    }
}
