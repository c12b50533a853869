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
        val Start = NavBarStyle(1)
        val Center = NavBarStyle(2)
    }

    override fun toString(): String {
        return "NutNavBarTitleAlign(value=${value})"
    }
}
