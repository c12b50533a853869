/*
 * Holds the six colours a solid success-style button uses for its default, disabled and pressed
 * states. Each one defaults to the NutColors theme, and all are exposed through
 * ButtonColorsHolder.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * Properties are var, so an instance can be changed after creation. contentColorPress defaults to
 * whatever contentColor is passed, so overriding only contentColor also changes the pressed
 * content colour.
 */
data class SolidSuccessButtonColors(
    /** 默认状态的按钮背景色 [ NutColors.successContainerColor ]. */
    override var containerColor: Color = NutColors.successContainerColor,
    /** 默认状态的按钮内容色 [ NutColors.defaultContentColor ]. */
    override var contentColor: Color = NutColors.defaultContentColor,
    /** 禁用状态的按钮背景色 [ NutColors.successDisabledContainerColor ]. */
    override var disabledContainerColor: Color = NutColors.successDisabledContainerColor,
    /** 禁用状态的按钮内容色 [ NutColors.defaultContentColor ]. */
    override var disabledContentColor: Color = NutColors.defaultContentColor,
    /** 按下状态的按钮背景色 [ NutColors.successContainerColorPress ]. */
    override var containerColorPress: Color = NutColors.successContainerColorPress,
    /** 按下状态的按钮内容色 [ contentColor ]. */
    override var contentColorPress: Color = contentColor,
) : ButtonColorsHolder {
    /**
     * Replaces the generated data-class text with the name SolidSuccessButton while listing the
     * same six properties.
     */
    override fun toString(): String =
        "SolidSuccessButton(" +
            "containerColor=$containerColor, " +
            "contentColor=$contentColor, " +
            "disabledContainerColor=$disabledContainerColor, " +
            "disabledContentColor=$disabledContentColor, " +
            "containerColorPress=$containerColorPress, " +
            "contentColorPress=$contentColorPress)"
}
