/*
 * Builds Compose FontFamily objects from TTF files in the Context's assets; each call creates a
 * new family, and none is cached.
 */
@file:JvmName("FloorFontProvider")

package com.ixvono.growth.compositeFloor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

@Composable
fun obtainLangZhengFont(mContext: Context): FontFamily {
    return FontFamily(
        Font("JDLangZhengTi.ttf", mContext.assets)
    )
}

@Composable
fun obtainZhengHeiFont(mContext: Context): FontFamily {
    return FontFamily(
        Font("JDZhengHei-01-Regular.ttf", mContext.assets),
    )
}

/** The ZhengHei face at its semi-bold weight (the price strategy pop-up's star). */
@Composable
fun obtainSemiBoldFont(mContext: Context): FontFamily {
    // Reuses the regular ZhengHei file but registers it at SemiBold rather than the default normal
    // weight.
    return FontFamily(
        Font("JDZhengHei-01-Regular.ttf", mContext.assets, FontWeight.SemiBold),
    )
}
