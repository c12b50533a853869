package com.jd.nut.components.ui

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Nut UI slider no-op callback.
 *
 * Range callback used by the slider that ignores the given range.
 */
private object NoOpRangeCallbackOne : (ClosedFloatingPointRange<Float>) -> Unit {
    /**
     * Ignores the range, so value changes made through this callback are dropped.
     */
    override fun invoke(range: ClosedFloatingPointRange<Float>) {
    }
}
