/*
 * Converts a dp count to pixels using the system display density, rounded to the nearest whole
 * pixel.
 */
package com.obdanor.util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Convert Dp to Px.
 */
fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()
}
