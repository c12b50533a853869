package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * 标签单选按钮默认颜色配置
 */
public object NutTagRadioColorsDefaults {

    /**
     * 创建默认颜色配置
     *
     * @param checkedContainerColor 选中状态背景颜色
     * @param uncheckedContainerColor 未选中状态背景颜色
     * @param checkedContentColor 选中状态内容颜色
     * @param uncheckedContentColor 未选中状态内容颜色
     * @param disabledContentColor 禁用状态文字颜色
     * @param disabledContainerColor 禁用状态背景颜色
     */
    public fun createColors(
        checkedContainerColor: Color = NutColors.colorToken37,           // 选中背景
        uncheckedContainerColor: Color = NutColors.colorToken27,        // 未选中背景
        checkedContentColor: Color = NutColors.colorToken33,             // 选中内容
        uncheckedContentColor: Color = NutColors.colorTokenContent,      // 未选中内容
        disabledContentColor: Color = NutColors.colorTokenDisabledContent, // 禁用文字
        disabledContainerColor: Color = NutColors.colorToken27,         // 禁用背景
    ): NutTagRadioColors = NutTagRadioColors(
        checkedContainerColor = checkedContainerColor,
        uncheckedContainerColor = uncheckedContainerColor,
        checkedContentColor = checkedContentColor,
        uncheckedContentColor = uncheckedContentColor,
        disabledContentColor = disabledContentColor,
        disabledContainerColor = disabledContainerColor,
    )
}
