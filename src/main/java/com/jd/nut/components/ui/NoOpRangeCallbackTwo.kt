package com.jd.nut.components.ui

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Nut UI slider no-op callback.
 *
 * Range callback used by the slider that ignores the given range.
 */
private object NoOpRangeCallbackTwo : (ClosedFloatingPointRange<Float>) -> Unit {
    /**
     * Also empty, so ranges passed to this callback are ignored.
     */
    override fun invoke(range: ClosedFloatingPointRange<Float>) {
    }
}
