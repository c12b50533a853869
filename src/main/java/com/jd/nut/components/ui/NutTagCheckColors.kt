/*
 * Stores the colors of a checkable tag and picks the background and content color for a given
 * enabled and checked state. bgColor and contentColor use the same precedence: disabled first,
 * then checked, then unchecked. The two pressed colors are exposed as public fields and are not
 * consulted by either method.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 高级标签（NUT Tag Checkable）的颜色配置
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
public class NutTagCheckColors(
    private val checkedContainerColor: Color,
    private val uncheckedContainerColor: Color,
    private val checkedContentColor: Color,
    private val uncheckedContentColor: Color,
    private val disabledContentColor: Color,
    private val disabledContainerColor: Color,
    public val containerColorPress: Color,
    public val contentColorPress: Color,
) {
    /**
     * 获取当前背景颜色
     * @param enabled 是否启用
     * @param checked 是否选中
     */
    @Composable
    public fun bgColor(enabled: Boolean, checked: Boolean): Color {
        // Disabled wins over checked, so bgColor(enabled = false, checked = true) returns
        // disabledContainerColor.
        return when {
            !enabled -> disabledContainerColor
            checked -> checkedContainerColor
            else -> uncheckedContainerColor
        }
    }

    /**
     * 获取当前内容颜色
     * @param enabled 是否启用
     * @param checked 是否选中
     */
    @Composable
    public fun contentColor(enabled: Boolean, checked: Boolean): Color {
        // Follows the same order as bgColor, so a checked but disabled tag gets
        // disabledContentColor.
        return when {
            !enabled -> disabledContentColor
            checked -> checkedContentColor
            else -> uncheckedContentColor
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the six state colors in order and returns false at the first mismatch.
        if (other == null || other !is NutTagCheckColors) return false
        if (checkedContainerColor != other.checkedContainerColor) return false
        if (uncheckedContainerColor != other.uncheckedContainerColor) return false
        if (checkedContentColor != other.checkedContentColor) return false
        if (uncheckedContentColor != other.uncheckedContentColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals compares, with multiplier 31, so equal objects
        // share a hash.
        var result = checkedContainerColor.hashCode()
        result = 31 * result + uncheckedContainerColor.hashCode()
        result = 31 * result + checkedContentColor.hashCode()
        result = 31 * result + uncheckedContentColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        return result
    }
}
