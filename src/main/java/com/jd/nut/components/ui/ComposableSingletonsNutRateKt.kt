/*
 * Holds two shared composable lambdas that each draw the filled heart icon and differ only in
 * tint.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jd.nut.components.theme.NutColors

object ComposableSingletonsNutRateKt{
	/**
	 * The caller's modifier goes straight to NutIcon, so whoever invokes the lambda decides its
	 * size and placement.
	 */
	val rateContentOne: @Composable (Modifier) -> kotlin.Unit = {modifier ->
        NutIcon(
            R.drawable.common_icon_regular_heart_fill,
            iconColor = NutColors.colorToken12,
            modifier = modifier
        )
    }
	val rateContentTwo: @Composable (Modifier) -> kotlin.Unit = {modifier ->
        NutIcon(
            R.drawable.common_icon_regular_heart_fill,
            iconColor = NutColors.colorRed04,
            modifier = modifier
        )
    }
}
