/*
 * Alpha-blends one colour over another and estimates a colour's brightness on a 0–1 scale.
 */
package com.jd.lib

import android.graphics.Color

object ColorUtils2 {
    fun blendColors(foreground: Int, background: Int): Int {
        val red1 = Color.red(foreground)
        val green1 = Color.green(foreground)
        val blue1 = Color.blue(foreground)
        // ushr keeps alpha in 0..255; shr would give a negative value for alpha of 128 or more.
        val alpha1 = foreground ushr 24

        val red2 = Color.red(background)
        val green2 = Color.green(background)
        val blue2 = Color.blue(background)

        // Integer division truncates. With alpha1=128, red1=255 and red2=0: 0*127/255 +
        // 255*128/255 = 128.
        val red = (red2 * ( 255 - alpha1 )/ 255 ) + (red1 * alpha1/ 255 )
        val green = (green2 * ( 255 - alpha1 )/ 255 ) + (green1 * alpha1/ 255 )
        val blue = (blue2 * ( 255 - alpha1 )/ 255 ) + (blue1 * alpha1/ 255 )

        // The result is always opaque, and the background's alpha is ignored.
        return (0xFF shl 24) + (red shl 16) + (green shl 8) + blue
    }

    fun luminance(color: Long): Double {
        val red = (color shr 16) and 0xFF
        val green = (color shr 8) and 0xFF
        val blue = (color shr 0) and 0xFF
        // Uses BT.601 luma weights. For example, 0xFFFFFF gives 1.0 and 0x000000 gives 0.0.
        val lum = (0.299 * red + 0.587 * green + 0.114 * blue) / 255

        return lum
    }
}
