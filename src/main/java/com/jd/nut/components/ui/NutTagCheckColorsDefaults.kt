package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * 高级标签默认颜色配置
 */
public object NutTagCheckColorsDefaults {

    /**
     * 创建默认颜色配置
     *
     * @param checkedContainerColor 选中状态背景颜色
     * @param uncheckedContainerColor 未选中状态背景颜色
     * @param checkedContentColor 选中状态内容颜色
     * @param uncheckedContentColor 未选中状态内容颜色
     * @param disabledContentColor 禁用状态文字颜色
     * @param disabledContainerColor 禁用状态背景颜色
     * @param containerColorPress 按下状态背景颜色
     * @param contentColorPress 按下状态内容颜色
     */
    public fun createColors(
        checkedContainerColor: Color = NutColors.colorToken37,           // 选中背景
        uncheckedContainerColor: Color = NutColors.colorToken27,        // 未选中背景
        checkedContentColor: Color = NutColors.colorToken33,             // 选中内容
        uncheckedContentColor: Color = NutColors.colorTokenContent,      // 未选中内容
        disabledContentColor: Color = NutColors.colorTokenDisabledContent, // 禁用文字
        disabledContainerColor: Color = NutColors.colorToken27,         // 禁用背景
        containerColorPress: Color = NutColors.colorTokenPressed,        // 按下背景
        contentColorPress: Color = NutColors.colorToken33,               // 按下内容
    ): NutTagCheckColors = NutTagCheckColors(
        checkedContainerColor = checkedContainerColor,
        uncheckedContainerColor = uncheckedContainerColor,
        checkedContentColor = checkedContentColor,
        uncheckedContentColor = uncheckedContentColor,
        disabledContentColor = disabledContentColor,
        disabledContainerColor = disabledContainerColor,
        containerColorPress = containerColorPress,
        contentColorPress = contentColorPress,
    )
}
