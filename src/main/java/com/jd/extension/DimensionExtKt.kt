/*
 * Converts numbers from dp, px or sp into pixel floats using the system display metrics from
 * Resources.getSystem(), not any per-app configuration.
 */
package com.jd.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * Scales by density, e.g. 16.dp at density 2.0 gives 32f.
 */
val Int.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * COMPLEX_UNIT_PX returns the value unchanged, e.g. 10.px gives 10f.
 */
val Int.px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PX,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * px单位的长度，原样转为Float
 */
val Float.px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PX,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * Also scales by font size, e.g. 14.sp at density 2.0 and font scale 1.5 gives 42f.
 */
val Int.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

val Float.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
