/*
 * Holds mutable integer sizes for small, medium and large fonts.
 */
package com.ixvono.growth.utils

data class FontSizeConfig(var smallSize: Int, var mediumSize: Int, var largeSize: Int)
