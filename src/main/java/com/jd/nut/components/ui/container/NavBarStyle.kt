package com.jd.nut.components.ui.container

/**
 * Title alignment of the navigation bar
 * @property value
 */
@JvmInline
value class NavBarStyle private constructor(val value: Int) {
    /**
     * The constructor is private, so Start and Center are the only values.
     */
    companion object {
        val rowStyle = NavBarStyle(1)
        val defaultStyle = NavBarStyle(2)
    }

    override fun toString(): String {
        return "NutNavBarTitleAlign(value=${value})"
    }
}
