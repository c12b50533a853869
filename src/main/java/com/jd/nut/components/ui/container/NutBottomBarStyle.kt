/*
 * Wraps an Int as an inline style tag for the bottom bar, with three preset values and a readable
 * toString.
 */
package com.jd.nut.components.ui.container

/**
 * Style of the bottom bar
 */
@JvmInline
value class NutBottomBarStyle(val value: Int) {
    companion object {
        val Standard = NutBottomBarStyle(1)
        val Compact = NutBottomBarStyle(2)
        val Large = NutBottomBarStyle(3)
    }

    override fun toString(): String {
        return "NutBottomBarStyle(value=${value})"
    }
}
