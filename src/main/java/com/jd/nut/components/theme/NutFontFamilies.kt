package com.jd.nut.components.theme

import android.content.Context
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * NUT字体族定义
 */
@Immutable
class NutFontFamilies(context: Context) {

    /**
     * 用于普通文本
     */
    @Stable
    val regularFontFamily = FontFamily(
        Font("JDZhengHei-01-Regular.ttf", context.assets)
    )

    /**
     * 用于图标字体
     */
    @Stable
    val iconFontFamily = FontFamily(
        Font("jdesign_icon.ttf", context.assets)
    )
}
