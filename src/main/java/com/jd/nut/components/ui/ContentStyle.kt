package com.jd.nut.components.ui

/**
 * 组件样式
 */
enum class ContentStyle {
    /**
     * Default.
     */
    Default,

    /**
     * Danger.
     */
    Danger,

    /**
     * Success.
     */
    Success,

    /**
     * Warning.
     */
    Warning,

    /**
     * Primary.
     */
    Primary
}
