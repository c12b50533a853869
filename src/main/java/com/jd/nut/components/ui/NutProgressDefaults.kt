package com.jd.nut.components.ui

import androidx.compose.ui.graphics.StrokeCap
import com.jd.nut.components.theme.NutColors

/**
 * 定义进度条的默认属性
 */
object NutProgressDefaults {
    /**
     * 进度条类型
     */
    val progressType = NutProgressType.LinearEndProgress

    /**
     * 指示线条的颜色
     */
    val indicatorColor = NutColors.colorToken05

    /**
     * 轨道的颜色
     */
    val trackColor = NutColors.colorToken06

    /**
     * 尺寸
     */
    val size = ComponentSize.Normal

    /**
     * 线条末端的形状
     */
    val strokeCap = StrokeCap.Round
}
