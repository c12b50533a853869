package com.jd.nut.components.ui.data

/**
 * 形状
 */
enum class Shape {

    /**
     * 圆角
     */
    ROUND,

    /**
     * 方角
     */
    SQUARE
}
