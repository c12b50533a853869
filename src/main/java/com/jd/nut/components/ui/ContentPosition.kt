package com.jd.nut.components.ui

/**
 * 内容摆放位置，L - 左，R - 右，C - 水平垂直居中
 */
enum class ContentPosition {
    /**
     * 水平垂直居中.
     */
    CENTER,

    /**
     * 左.
     */
    LEFT,

    /**
     * 右.
     */
    RIGHT
}
