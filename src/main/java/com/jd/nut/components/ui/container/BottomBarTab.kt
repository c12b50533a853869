package com.jd.nut.components.ui.container

/**
 * Bottom navigation bar entry
 * @property label tab title
 * @property iconRes tab icon (string resource of the icon glyph)
 * @property badgeCount tab badge count
 */
data class BottomBarTab(
    val label: String? = null,
    val iconRes: Int? = null,
    val badgeCount: Int? = null,
) {
    /**
     * Prints NutBottomTab, not the class name, and every field may be null.
     */
    override fun toString(): String {
        return "NutBottomTab(title=$label, icon=$iconRes, value=$badgeCount)"
    }
}
