package com.jd.nut.components.ui

import androidx.compose.runtime.Immutable

/**
 * 单选框尺寸：选中圆点直径、描边宽度（dp）与整个单选框的直径
 */
@Immutable
class RadioSizes(
    val dotSize: Int,
    val strokeWidth: Float,
    val radioSize: Int,
)
