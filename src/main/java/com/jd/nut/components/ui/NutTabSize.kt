/*
 * Wraps an Int tab size with three named values, and maps a size plus a spacing type to a spacing
 * Int.
 */
package com.jd.nut.components.ui

/**
 * Nut Tab Size
 */
@JvmInline
value class NutTabSize(val value: Int) {
    companion object {
        val small = NutTabSize(1)
        val medium = NutTabSize(2)
        val large = NutTabSize(3)
    }

    /**
     * 定制 Padding
     */
    fun resolveSpacing(type: Int): Int {
        // Type 1 gives 16 for small and 14 otherwise, type 2 gives 24 for all sizes, and type 3
        // gives 44, 40 or 38.
        if (type == 1) {
            if (this == small) {
                return 16
            } else if (this == medium || this == large) {
                return 14
            }
        } else if (type == 2) {
            if (this == small || this == medium || this == large) {
                return 24
            }
        } else if (type == 3) {
            if (this == small) {
                return 44
            } else if (this == medium) {
                return 40
            } else if (this == large) {
                return 38
            }
        }
        // Reached for any type outside 1 to 3, or for a size outside 1 to 3 made through the
        // public constructor, as in NutTabSize(5).resolveSpacing(1).
        return 0
    }
}
