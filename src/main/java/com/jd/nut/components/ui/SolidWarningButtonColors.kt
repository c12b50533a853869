/*
 * Holds the six colours a solid warning-style button uses for its default, disabled and pressed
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
data class SolidWarningButtonColors(
    /** 默认状态的按钮背景色 [ NutColors.warningContainerColor ]. */
    override var containerColor: Color = NutColors.warningContainerColor,
    /** 默认状态的按钮内容色 [ NutColors.defaultContentColor ]. */
    override var contentColor: Color = NutColors.defaultContentColor,
    /** 禁用状态的按钮背景色 [ NutColors.warningDisabledContainerColor ]. */
    override var disabledContainerColor: Color = NutColors.warningDisabledContainerColor,
    /** 禁用状态的按钮内容色 [ NutColors.defaultContentColor ]. */
    override var disabledContentColor: Color = NutColors.defaultContentColor,
    /** 按下状态的按钮背景色 [ NutColors.warningContainerColorPress ]. */
    override var containerColorPress: Color = NutColors.warningContainerColorPress,
    /** 按下状态的按钮内容色 [ contentColor ]. */
    override var contentColorPress: Color = contentColor,
) : ButtonColorsHolder {
    /**
     * Replaces the generated data-class text with the name SolidWarningButton while listing the
     * same six properties.
     */
    override fun toString(): String =
        "SolidWarningButton(" +
            "containerColor=$containerColor, " +
            "contentColor=$contentColor, " +
            "disabledContainerColor=$disabledContainerColor, " +
            "disabledContentColor=$disabledContentColor, " +
            "containerColorPress=$containerColorPress, " +
            "contentColorPress=$contentColorPress)"
}
