package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors

/**
 * 开关颜色数据类
 *
 * @property checkedThumbColor 打开状态下滑块颜色
 * @property checkedTrackColor 打开状态下轨道颜色
 * @property uncheckedThumbColor 关闭状态下滑块颜色
 * @property uncheckedTrackColor 关闭状态下轨道颜色
 * @property disabledCheckedThumbColor 禁用且打开状态下滑块颜色
 * @property disabledCheckedTrackColor 禁用且打开状态下轨道颜色
 * @property disabledUncheckedThumbColor 禁用且关闭状态下滑块颜色
 * @property disabledUncheckedTrackColor 禁用且关闭状态下轨道颜色
 */
data class SwitchColors(
    val checkedThumbColor: Color = ThemeColors.thumbColor,
    val checkedTrackColor: Color = NutColors.colorToken06,
    val uncheckedThumbColor: Color = ThemeColors.thumbColor,
    val uncheckedTrackColor: Color = NutColors.colorToken01,
    val disabledCheckedThumbColor: Color = ThemeColors.thumbColor,
    val disabledCheckedTrackColor: Color = NutColors.colorToken08,
    val disabledUncheckedThumbColor: Color = ThemeColors.thumbColor,
    val disabledUncheckedTrackColor: Color = NutColors.colorToken03,
)
