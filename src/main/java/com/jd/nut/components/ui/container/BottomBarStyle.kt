package com.jd.nut.components.ui.container

/**
 * What a tab of [NutBottomBar] draws: its icon, its label, or the icon above the label.
 */
enum class BottomBarStyle {
    IconOnly,
    Text,
    IconAndText
}
