/*
 * Maps a radio button's selected and enabled flags to one of four colors and returns it as
 * animated Compose state. radioColor must be called from a composable. The class compares by value
 * over its four colors, so two instances built with the same palette count as equal.
 */
package com.jd.nut.components.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * 定义 Nut 单选按钮的颜色类型
 * @param selectedEnabledColor 选中状态下启用的颜色
 * @param selectedDisabledColor 选中状态下禁用的颜色
 * @param unselectedEnabledColor 未选中状态下启用的颜色
 * @param unselectedDisabledColor 未选中状态下禁用的颜色
 */
class NutRadioButtonColors(
    private val selectedEnabledColor: Color,
    private val selectedDisabledColor: Color,
    private val unselectedEnabledColor: Color,
    private val unselectedDisabledColor: Color
) {
    @Composable
    internal fun radioColor(selected: Boolean, enabled: Boolean): State<Color> {
        // The four flag combinations each pick exactly one color; the else branch covers
        // unselected and disabled.
        val target = when {
            selected && enabled -> selectedEnabledColor
            selected && !enabled -> selectedDisabledColor
            !selected && enabled -> unselectedEnabledColor
            else -> unselectedDisabledColor
        }

        // Only the selected flag picks the animation: becoming selected fades over 100 ms, while
        // any unselected target jumps at once.
        return animateColorAsState(target, if (selected) tween(100) else snap())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NutRadioButtonColors) return false
        if (selectedEnabledColor != other.selectedEnabledColor) return false
        if (selectedDisabledColor != other.selectedDisabledColor) return false
        if (unselectedEnabledColor != other.unselectedEnabledColor) return false
        if (unselectedDisabledColor != other.unselectedDisabledColor) return false
        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal palettes hash equal; add any new
     * color to both methods.
     */
    override fun hashCode(): Int {
        var result = selectedEnabledColor.hashCode()
        result = 31 * result + selectedDisabledColor.hashCode()
        result = 31 * result + unselectedEnabledColor.hashCode()
        result = 31 * result + unselectedDisabledColor.hashCode()
        return result
    }
}
