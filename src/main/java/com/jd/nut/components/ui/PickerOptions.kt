package com.jd.nut.components.ui

/**
 * 选项
 *
 * @property text 文本
 * @property value 值
 * @property children 子节点
 */
data class PickerOptions(
    var text: String = "",
    var value: String = "",
    var children: List<PickerOptions> = listOf()
)
