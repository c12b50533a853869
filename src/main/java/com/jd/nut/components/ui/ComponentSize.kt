package com.jd.nut.components.ui

/**
 * 组件尺寸
 */
enum class ComponentSize {
    /**
     * 小
     */
    Small,

    /**
     * 大
     */
    Big,

    /**
     * 标准
     */
    Normal
}
