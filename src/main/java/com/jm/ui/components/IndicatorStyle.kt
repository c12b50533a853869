package com.jm.ui.components

/**
 * 指示器样式
 */
enum class IndicatorStyle {
    /**
     * Enum order gives the ordinal, so reordering changes any stored or compared ordinal.
     */
    DOT,    // 点状指示
    L_DOT
}
