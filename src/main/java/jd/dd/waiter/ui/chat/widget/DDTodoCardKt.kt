/*
 * Builds an easing curve from (0,0) to (1,1) out of two cubic segments. It reaches y 0.4 by x
 * 0.1667, then eases into the end.
 */
@file:JvmName("DDTodoCardKt")

package jd.dd.waiter.ui.chat.widget

import android.graphics.Path
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

val motionEasingEmphasizedInterpolator: Interpolator = PathInterpolatorCompat.create(
    Path().apply {
        moveTo(0f, 0f)
        cubicTo(
            0.05f, 0f,
            0.133333f, 0.06f,
            0.166666f, 0.4f
        )
        cubicTo(
            0.208333f, 0.82f,
            0.25f, 1f,
            1f, 1f
        )
    }
)
