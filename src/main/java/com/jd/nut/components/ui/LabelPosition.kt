package com.jd.nut.components.ui

/**
 * 两端对齐的摆放位置，l - 左，r - 右
 */
enum class LabelPosition {
    /**
     * 左.
     */
    LEFT,

    /**
     * 右.
     */
    RIGHT
}
