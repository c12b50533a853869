package com.jd.nut.components.ui

/**
 * Nut UI progress rendering type.
 *
 * Selects circular progress or one of the linear progress appearances.
 */
enum class NutProgressType {
    /**
     * Names mix upper and mixed case, so any mapping by name must match each spelling exactly.
     */
    CIRCLE, Linear, LinearEndProgress, LinearCenterProgress
}
