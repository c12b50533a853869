package com.jd.nut.components.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * 定义对勾标记样式类型
 * @param fill 设置绘制的样式，默认模式为 Fill 填充型
 * @param checkPath 该对勾的路径
 */
@Immutable
class CheckmarkStyle(
    val fill: DrawStyle = Fill,
    val checkPath: Path = Path()
)
