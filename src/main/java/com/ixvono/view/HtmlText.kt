/*
 * Shows an HTML string in Compose by hosting a HtmlTextView through AndroidView. The factory sets
 * size, stroke, color, font, line limits and movement method once per view. On each recomposition,
 * update converts the HTML with HtmlCompat in compact mode and sets it as the text.
 */
package com.ixvono.view

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.obdanor.util.setTextStroke

/**
 * Compose中支持HTML的Text组件
 * @param html HTML格式的字符串
 * @param modifier 修饰Modifier
 * @param textSize 文字大小
 * @param textColor 文字颜色
 * @param useLangZheng 是否使用朗正体字体
 * @param bold 文字描边厚度(值越大越粗)
 * @param maxLines 最大行数
 * @param ellipsize 超出换行时的省略形式
 * @param disableScroll 是否不滚动
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textSize: Float = 16f,
    textColor: String? = null,
    useLangZheng: Boolean? = null,
    bold: Float = 1.3f,
    maxLines: Int = Int.MAX_VALUE,
    ellipsize: TextUtils.TruncateAt? = null,
    disableScroll: Boolean = false
) {
    // Only the text is set in update. The other parameters are read only when the factory creates
    // the view, so changing them later leaves an existing view as it was.
    AndroidView(
        modifier = modifier,
        factory = {
            HtmlTextView(it)
                .apply {
                    includeFontPadding = false // 行间距计算
                    isFocusable = false // 不可获取焦点
                    isFocusableInTouchMode = false // 不可获取触摸焦点
                    this.textSize = textSize // 字体大小
                    setTextStroke(bold) // 描边效果
                    textColor?.let {
                        try {
                            // An unparseable color string throws here. It is caught and turned
                            // into null, so the view keeps its default text color.
                            Color.parseColor(it)
                        } catch (e: Exception) {
                            null
                        }?.let { color ->
                            setTextColor(color)
                        }
                    } // 字体颜色
                    // Both null and false skip the asset font. True loads it from assets each time
                    // a view is created and applies the bold style.
                    if (useLangZheng == true) {
                        typeface = Typeface.create(
                            Typeface.createFromAsset(
                                context.assets,
                                "JDLangZhengTi.ttf"
                            ), Typeface.BOLD
                        ) // 设置字体
                    }
                    this.maxLines = maxLines // 设置最大行数
                    this.ellipsize = ellipsize // 设置超出换行时的省略形式
                    this.isSingleLine = maxLines == 1
                    // Must come after isSingleLine, because turning on single-line mode also turns
                    // horizontal scrolling on; this line turns it back off.
                    if (maxLines == 1) this.setHorizontallyScrolling(false)
                    // 文本是否可以滚动
                    movementMethod =
                        if (disableScroll) DisableScrollMovementMethod.getInstance()
                        else LinkMovementMethod.getInstance()
                }
        }, update = {
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) // 设置HTML文本
        }
    )
}
