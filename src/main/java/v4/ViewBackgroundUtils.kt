package v4

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Backgrounds drawn in code: a rounded rectangle of the given radius (px), filled with the gradient
 * of [colors] along [orientation] (with fewer than two colours, with [color]), edged with a stroke of
 * [strokeWidth] px in [strokeColor] when the width is above 0.
 */
object ViewBackgroundUtils {
    @JvmStatic
    fun setGradientBackground(
        view: View,
        strokeWidth: Int,
        strokeColor: Int,
        color: Int,
        radius: Int,
        orientation: GradientDrawable.Orientation,
        colors: IntArray?
    ) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = radius.toFloat()
        drawable.orientation = orientation
        if (colors != null && colors.size >= 2) drawable.colors = colors else drawable.setColor(color)
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }
}

/**
 * A label's background: [bgColor] filled, rounded by [radius] px, edged with [strokeWidth] px of
 * [strokeColor] when the width is above 0.
 */
fun android.widget.TextView.setBackgroundLabel(bgColor: Int, strokeWidth: Int, strokeColor: Int, radius: Int) {
    ViewBackgroundUtils.setGradientBackground(
        this, strokeWidth, strokeColor, bgColor, radius, GradientDrawable.Orientation.LEFT_RIGHT, null
    )
}
