/*
 * Holds one shared RowScope composable lambda that draws a fixed text label styled from the theme.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutLineHeights
import com.jd.nut.components.theme.NutTypeScale

object ComposableSingletonsNutRadioKt {
	/**
	 * The end spacing comes from NutLineHeights.slot4 rather than a literal dp value, and the
	 * color comes from labelColor.
	 */
	val radioContent: @Composable RowScope.() -> kotlin.Unit = {
		Text(text = "123546",
            modifier = Modifier.padding(end = NutLineHeights.slot4),
            color = NutColors.labelColor,
            fontSize = NutTypeScale.headlineSmall)
	}
}
