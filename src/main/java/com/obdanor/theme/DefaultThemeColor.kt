/*
 * Holds the fallback accent color used when no theme supplies one.
 */
package com.obdanor.theme

import android.graphics.Color

object DefaultThemeColor {
    private val DEFAULT_COLOR = Color.parseColor("#3471FF")

    val defaultColor: Int
        get() = DEFAULT_COLOR
}
