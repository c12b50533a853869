package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

interface PointerInputScope : Density {
    /**
     * The size, in pixels, of the extended touch area around the edges of the input scope.
     */
    val extendedTouchPadding: Size
        get() = Size.Zero

    /**
     * Defaults to false with a setter that ignores its argument, so an implementation that keeps
     * neither value reads false after any assignment.
     */
    var interceptOutOfBoundsChildEvents: Boolean
        get() = false
        set(_) {}

    /**
     * The size, in pixels, of the input scope.
     */
    val size: IntSize

    /**
     * Supplies platform thresholds such as touch slop for gesture code running in this scope.
     */
    val viewConfiguration: ViewConfiguration

    /**
     * Runs [block] with an [AwaitPointerEventScope] and returns its result.
     */
    suspend fun <R> awaitPointerEventScope(
        block: suspend AwaitPointerEventScope.() -> R
    ): R
}
