/*
 * Holds one shared composable lambda, cascaderContent, that renders nothing.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsNutCascaderKt {
	val cascaderContent: @Composable () -> kotlin.Unit = {

	}
}
