package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors

/**
 * 成功按钮颜色类
 * @param containerColor 成功按钮容器颜色
 * @param contentColor 成功按钮内容颜色
 * @param disabledContainerColor 禁用成功按钮容器颜色
 * @param disabledContentColor 禁用成功按钮内容颜色
 * @param containerColorPress 按下时成功按钮容器颜色
 * @param contentColorPress 按下时成功按钮内容颜色
 */
data class SuccessButton(
    override var containerColor: Color = ThemeColors.solidColor05,
    override var contentColor: Color = NutColors.colorToken10,
    override var disabledContainerColor: Color = ThemeColors.solidColor05,
    override var disabledContentColor: Color = NutColors.colorToken12,
    override var containerColorPress: Color = containerColor,
    override var contentColorPress: Color = NutColors.colorToken11
) : ButtonColorsHolder
