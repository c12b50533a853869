/*
 * Holds one shared item lambda that passes its option and flag to renderDefaultText unchanged.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsNutPickerKt{
	val pickerItemContent: @Composable (PickerOption, Boolean) -> kotlin.Unit = { t, b ->
        renderDefaultText(t, b)
    }
}
