/*
 * Paints a hard two-color split along the line from start to end, with startColor up to the given
 * fraction of that line and endColor after it, and no blending between them. createShader first
 * resolves infinite coordinates against the draw size. It then builds one solid gradient when
 * fraction is exactly 0 or 1, or the sum of two stepped gradients otherwise. equals, hashCode and
 * toString cover the same six constructor values, and intrinsicSize reports the span between start
 * and end on each axis.
 */
package com.jd.nut.components.extension

import android.graphics.ComposeShader
import android.graphics.PorterDuff
import android.graphics.Shader
import androidx.annotation.FloatRange
import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.abs

/**
 * 按比例分割的双色画刷，起点到分割处为startColor，分割处到终点为endColor
 */
@Immutable
class DoubleColorBrush(
    private val startColor: Color,
    private val endColor: Color,
    @FloatRange(0.0, 1.0) private val fraction: Float,
    private val start: Offset,
    private val end: Offset,
    private val tileMode: TileMode = TileMode.Clamp
) : ShaderBrush() {

    override fun createShader(size: Size): Shader {
        var startX = start.x
        var startY = start.y
        var endX = end.x
        var endY = end.y

        // A POSITIVE_INFINITY coordinate stands for the far edge of the size being drawn, so end
        // (inf, inf) on a 200 by 50 size becomes (200, 50); negative infinity and NaN are left as
        // they are.
        if (startX == Float.POSITIVE_INFINITY) {
            startX = size.width
        }

        if (startY == Float.POSITIVE_INFINITY) {
            startY = size.height
        }

        if (endX == Float.POSITIVE_INFINITY) {
            endX = size.width
        }

        if (endY == Float.POSITIVE_INFINITY) {
            endY = size.height
        }
        // The split point lies at fraction of the way from start to end. For example, width 100 with an infinite end.x and
        // fraction 0.3 puts the split at x = 30. At 0 and 1 only one solid shader is built and no
        // ComposeShader is created.
        return if (fraction == 0f) {
            //只有右半部分
            val rightShader = LinearGradientShader(
                colors = listOf(endColor, endColor),
                from = Offset(endX * fraction, startY),
                to = Offset(endX, endY),
                tileMode = tileMode
            )
            // Both colors are endColor, so this gradient shows no color change along its line;
            // from.x is endX * 0, which is 0.
            rightShader
        } else if (fraction == 1f) {
            //只有左半部分
            val leftShader = LinearGradientShader(
                colors = listOf(startColor, startColor),
                from = Offset(startX, startY),
                to = Offset(endX * fraction, endY),
                tileMode = tileMode
            )
            // Likewise a single color, startColor; to.x is endX * 1, which is endX.
            leftShader
        } else {
            //左右两部分按比例拼接
            val leftShader = LinearGradientShader(
                colors = listOf(startColor, startColor, Color.Transparent, Color.Transparent),
                colorStops = listOf(0f, fraction, fraction, 1f),
                from = Offset(startX, startY),
                to = Offset(endX, endY),
                tileMode = tileMode
            )
            // Mirror of leftShader: transparent up to fraction and endColor after it. The doubled
            // stop at fraction turns each blend into a hard edge, and because both shaders share
            // from, to and stops, their edges meet at the same point.
            val rightShader = LinearGradientShader(
                colors = listOf(Color.Transparent, Color.Transparent, endColor, endColor),
                colorStops = listOf(0f, fraction, fraction, 1f),
                from = Offset(startX, startY),
                to = Offset(endX, endY),
                tileMode = tileMode
            )
            // The two hard-edged gradients, each transparent outside its own part, are combined with PorterDuff ADD.
            ComposeShader(leftShader, rightShader, PorterDuff.Mode.ADD)
        }
    }


    /**
     * Two brushes built from the same six arguments are equal; the identity check is only a
     * shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleColorBrush) return false
        if (startColor != other.startColor) return false
        if (endColor != other.endColor) return false
        if (fraction != other.fraction) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (tileMode != other.tileMode) return false
        return true
    }

    /**
     * Unlike createShader, infinity is not resolved here: an axis is NaN when either coordinate on
     * it is infinite or NaN, and otherwise it is the absolute difference, so start (0, 0) and end
     * (120, inf) give Size(120, NaN).
     */
    override val intrinsicSize: Size
        get() {
            val w = if (start.x.isInfinite() || start.x.isNaN()) {
                Float.NaN
            } else {
                if (end.x.isInfinite() || end.x.isNaN()) {
                    Float.NaN
                } else {
                    abs(start.x - end.x)
                }
            }
            val h = if (start.y.isInfinite() || start.y.isNaN()) {
                Float.NaN
            } else {
                if (end.y.isInfinite() || end.y.isNaN()) {
                    Float.NaN
                } else {
                    abs(start.y - end.y)
                }
            }
            return Size(w, h)
        }


    /**
     * Mixes the same six values that equals checks, in the same order, using the usual multiplier
     * 31.
     */
    override fun hashCode(): Int {
        var result = startColor.hashCode()
        result = 31 * result + endColor.hashCode()
        result = 31 * result + fraction.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "DoubleColorBrush(startColor=$startColor, endColor=$endColor" +
                ", fraction=$fraction, start=$start, end=$end, tileMode=$tileMode)"
    }
}
