/*
 * Holds one shared composable lambda that draws a single icon tinted with the theme's icon color,
 * so it is created once and reused. The nested object does the drawing, the field wraps it in a
 * composable lambda instance under a fixed key, and the getter returns that field.
 */
package com.jd.jm.workbench.floor.view.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.ui.NutIcon

object ComposableSingletonsJmWorkStationHomeKt {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var iconLambda: Function2<Composer, Int, Unit> =
        composableLambdaInstance(506485023, false, iconComposable) as Function2<Composer, Int, Unit>

    fun getIconLambda(): Function2<Composer, Int, Unit> {
        return iconLambda
    }

    internal object iconComposable : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, i: Int) {
            // Nothing changed and the composer allows skipping this group
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                // Start and end tracing share the same guard, so trace events are emitted only
                // while a trace is running.
                traceEventStart(
                    506485023,
                    i,
                    -1,
                    "com.jd.jm.workbench.floor.view.home.ComposableSingletons\$JmWorkStationHomeKt.lambda-1.<anonymous> (JmWorkStationHome.kt:140)"
                )
            }
            NutIcon(2131822519, null, 0, NutColors.iconColor(), null, null, 0, false, composer, 3072, 246)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
