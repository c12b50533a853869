package com.jd.nut.components.ui.data

/**
 * 类型
 */
enum class Type {

    /**
     * 默认
     */
    DEFAULT,

    /**
     * 主要
     */
    PRIMARY,

    /**
     * 成功
     */
    SUCCESS,

    /**
     * 警告
     */
    WARNING,

    /**
     * 危险
     */
    DANGER,
}
