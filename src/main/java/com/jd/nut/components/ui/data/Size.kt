package com.jd.nut.components.ui.data

/**
 * 尺寸
 */
enum class Size {

    /**
     * 大号尺寸
     */
    LARGE,

    /**
     * 普通尺寸
     */
    NORMAL,

    /**
     * 小号尺寸
     */
    SMALL,

    /**
     * 超小号尺寸
     */
    MINI
}
