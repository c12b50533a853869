package com.jd.nut.components.ui.container

/**
 * Bottom navigation bar entry
 * @property title tab title
 * @property icon tab icon
 * @property value tab value
 */
data class BottomBarTab(
    val title: String? = null,
    val icon: Int? = null,
    val value: Int? = null,
) {
    /**
     * Prints NutBottomTab, not the class name, and every field may be null.
     */
    override fun toString(): String {
        return "NutBottomTab(title=$title, icon=$icon, value=$value)"
    }
}
