/*
 * Keeps shared RowScope composable lambdas as single object instances. Two of them draw nothing,
 * and one draws a grey text label.
 */
package com.jd.nut.components.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutTypeScale

object ComposableSingletonsNutCheckBoxKt {
	val rowContentOne: @Composable RowScope.() -> kotlin.Unit = {

	}
	val rowContentTwo: @Composable RowScope.() -> kotlin.Unit = {

	}
	/**
	 * Draws fixed text with 5 dp of end padding, the theme's grey color and its small headline
	 * font size.
	 */
	val checkedDisableContent: @Composable RowScope.() -> kotlin.Unit = {
		Text(text =
            "CheckedDisable",
            modifier = Modifier.padding(end = 5.dp),
            color = NutColors.colorGrey01,
            fontSize = NutTypeScale.headlineSmall)
	}
}
