package com.jd.nut.components.ui.data

/**
 * 填充方式
 */
enum class Fill {

    /**
     * 实心的（填充背景色，无边框）
     */
    SOLID,

    /**
     * 虚线边框
     */
    DASHED,

    /**
     * 镂空的（无填充，有边框，边框色等于文字色）
     */
    OUTLINE,

    /**
     * 无填充（背景透明，无边框）
     */
    NONE,
}
