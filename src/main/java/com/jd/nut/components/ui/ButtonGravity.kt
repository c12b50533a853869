package com.jd.nut.components.ui

/**
 * Only two layouts, so an exhaustive when must cover both.
 */
enum class ButtonGravity {
    /**
     * Button Layout from top to bottom.
     */
    VERTICAL,

    /**
     * Button Layout from left to right.
     */
    HORIZONTAL
}
