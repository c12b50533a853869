/*
 * Holds mutable Compose Dp sizes for small, medium and large images.
 */
package com.ixvono.growth.utils

import androidx.compose.ui.unit.Dp

data class ImageSizeConfig(var smallSize: Dp, var mediumSize: Dp, var largeSize: Dp)
