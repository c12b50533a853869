package com.jd.nut.components.ui

/**
 * 此类表示选择器组件的选项或选项组数据
 *
 * @param value 选项的值。
 * @param text 选项的显示文本。
 * @param children 如果不为 null 或空列表，则此项为组，否则为选项
 * @param disabled 选项是否被禁用。
 * @param select 选项是否被选中。
 */
data class NutOptions<T>(
    var value: T? = null,
    var text: String? = null,
    var children: List<NutOptions<T>>? = null,
    var disabled: Boolean = false,
    var select: Boolean = false
)
