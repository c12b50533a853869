/*
 * Provides colour state lists, ripple backgrounds and unit conversions.
 * createPressedColorStateList maps pressed and focused states to one colour and other states to
 * another, and setRippleBackground feeds that list into a RippleDrawable. The dp, px and sp
 * extensions read Resources.getSystem() metrics, so they follow the system display and font scale
 * rather than any per-context configuration.
 */
package com.jd.lib

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View

    /**
     * ColorStateList picks the first spec that matches. An enabled, pressed view hits entry 1
     * (pressedColor). An enabled, idle view hits entry 3 (normalColor). A disabled view in a
     * focused window falls through to entry 5 (pressedColor).
     */
    fun createPressedColorStateList(normalColor: Int, pressedColor: Int): ColorStateList {
        val colors = intArrayOf(
                pressedColor,    // 1. pressed & enabled
                pressedColor,    // 2. focused &  enabled
                normalColor,     // 3. enabled
                pressedColor,    // 4. focused
                pressedColor,    // 5. window focused
                normalColor      // 6. default
        )

        val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),      // 1
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),      // 2
                intArrayOf(android.R.attr.state_enabled),                                 // 3
                intArrayOf(android.R.attr.state_focused),                                 // 4
                intArrayOf(android.R.attr.state_window_focused),                             // 5
                intArrayOf()                                                                 // 6
        )
        // states and colors are matched by index, so both arrays must keep the same order and
        // length.
        return ColorStateList(states, colors)
    }

    /**
     * Covert from DP to PX.
     */
    val Float.dp: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

    /**
     * Covert from DP to PX.
     */
    val Int.dp: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

    /**
     * Pixel value passed through TypedValue with COMPLEX_UNIT_PX (no scaling).
     */
    val Float.px get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this, Resources.getSystem().displayMetrics)

    /**
     * Pixel value passed through TypedValue with COMPLEX_UNIT_PX (no scaling).
     */
    val Int.px get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

    /**
     * Convert from SP to PX
     */
    val Float.sp: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

    /**
     * toInt truncates. For example, 15 sp at a scaled density of 2.625 gives 39.375, which becomes
     * 39.
     */
    val Int.sp: Int
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

    /**
     * The view's existing background is replaced by a bare ripple, with no content or mask layer.
     */
    fun setRippleBackground(view: View, normalColor: Int, pressedColor: Int? = null) {
        // A pressedColor of 0 is treated like null, so transparent black cannot be used as the
        // pressed colour. Each channel is integer-scaled by /10*7, so 255 becomes 175 and 9
        // becomes 0. Color.rgb makes the result opaque.
        val realPressedColor = if (null == pressedColor || 0 == pressedColor) {
            //正常色的70%深度的颜色
            Color.rgb(Color.red(normalColor) / 10 * 7,
                    Color.green(normalColor) / 10 * 7,
                    Color.blue(normalColor) / 10 * 7)
        } else {
            pressedColor
        }

        // The ripple colour is taken from the state list, so pressed and focused states draw
        // realPressedColor.
        view.background = RippleDrawable(createPressedColorStateList(normalColor, realPressedColor), null, null)
    }
