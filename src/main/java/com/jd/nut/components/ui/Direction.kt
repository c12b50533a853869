package com.jd.nut.components.ui

/**
 * 组件展示的方向
 */
enum class Direction {
    /**
     * 水平方向.
     */
    HORIZONTAL,

    /**
     * 纵向
     */
    VERTICAL
}
