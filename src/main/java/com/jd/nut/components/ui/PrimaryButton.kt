package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors

/**
 * 主要按钮颜色
 */
data class PrimaryButton(
    /**容器颜色*/
    override var containerColor: Color = ThemeColors.whiteAlpha100,
    /**内容颜色*/
    override var contentColor: Color = NutColors.colorToken33,
    /**禁用子容器颜色*/
    override var disabledContainerColor: Color = ThemeColors.whiteAlpha100,
    /**禁用内容颜色*/
    override var disabledContentColor: Color = NutColors.colorToken35,
    /**容器颜色按下状态*/
    override var containerColorPress: Color = containerColor,
    /**内容颜色按下状态*/
    override var contentColorPress: Color = NutColors.colorToken14,
) : ButtonColorsHolder
