/*
 * Stores the six colors of a radio-style tag and resolves the background and content color for an
 * enabled and checked state. Both resolver methods check enabled before checked, so the disabled
 * colors cover every disabled tag whether or not it is checked. equals and hashCode read the same
 * six fields, which gives value equality.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 标签单选按钮的颜色配置
 *
 * @param checkedContainerColor 选中状态背景颜色
 * @param uncheckedContainerColor 未选中状态背景颜色
 * @param checkedContentColor 选中状态内容颜色
 * @param uncheckedContentColor 未选中状态内容颜色
 * @param disabledContentColor 禁用状态文字颜色
 * @param disabledContainerColor 禁用状态背景颜色
 */
public class NutTagRadioColors(
    private val checkedContainerColor: Color,
    private val uncheckedContainerColor: Color,
    private val checkedContentColor: Color,
    private val uncheckedContentColor: Color,
    private val disabledContentColor: Color,
    private val disabledContainerColor: Color,
) {
    /**
     * 获取当前背景颜色
     * @param enabled 是否启用
     * @param checked 是否选中
     */
    @Composable
    public fun bgColor(enabled: Boolean, checked: Boolean): Color {
        // Example: bgColor(true, false) skips the first two branches and returns
        // uncheckedContainerColor.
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
        // Same order as bgColor, so contentColor(false, true) returns disabledContentColor.
        return when {
            !enabled -> disabledContentColor
            checked -> checkedContentColor
            else -> uncheckedContentColor
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checks the fields in declaration order and stops at the first difference.
        if (other == null || other !is NutTagRadioColors) return false
        if (checkedContainerColor != other.checkedContainerColor) return false
        if (uncheckedContainerColor != other.uncheckedContainerColor) return false
        if (checkedContentColor != other.checkedContentColor) return false
        if (uncheckedContentColor != other.uncheckedContentColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the six fields with multiplier 31 in the same order that equals checks them.
        var result = checkedContainerColor.hashCode()
        result = 31 * result + uncheckedContainerColor.hashCode()
        result = 31 * result + checkedContentColor.hashCode()
        result = 31 * result + uncheckedContentColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        return result
    }
}
