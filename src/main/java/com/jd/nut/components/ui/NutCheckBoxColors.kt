package com.jd.nut.components.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * 复选框颜色
 *
 * @property disabledBoxColor 禁用颜色
 * @property checkedBoxColor 选中颜色
 * @property hoveredBoxColor 悬停颜色
 * @property uncheckedBoxColor 未选中颜色
 * @property disabledMarkColor 禁用颜色
 * @property checkedMarkColor 选中颜色
 * @property hoveredMarkColor 悬停颜色
 * @property uncheckedMarkColor 未选中颜色
 */
class NutCheckBoxColors(
    private val disabledBoxColor: Color,
    private val checkedBoxColor: Color,
    private val hoveredBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledMarkColor: Color,
    private val checkedMarkColor: Color,
    private val hoveredMarkColor: Color,
    private val uncheckedMarkColor: Color,
) {

    /**
     * Represents the box color used for a Checkbox, depending on its  state.
     *
     * @param checked whether the Checkbox is checked or not
     * @param hovered whether the Checkbox is hovered or not
     * @param enabled whether the Checkbox is enabled or not
     */
    @Composable
    internal fun boxColor(checked: Boolean, hovered: Boolean, enabled: Boolean): State<Color> {
        // Disabled takes precedence over every other state. A checked and hovered box uses
        // the checked color.
        val color = if (!enabled) {
            disabledBoxColor
        } else if (checked && hovered) {
            checkedBoxColor
        } else if (checked) {
            checkedBoxColor
        } else if (hovered) {
            hoveredBoxColor
        } else {
            uncheckedBoxColor
        }

        // Only enabled states animate, over 100 ms. Disabled colors switch at once through
        // rememberUpdatedState.
        return if (enabled) {
            animateColorAsState(color, animationSpec = tween(100))
        } else {
            rememberUpdatedState(color)
        }
    }

    /**
     * Represents the mark color used for a Checkbox mark, depending on its  state.
     *
     * @param checked whether the Checkbox is checked or not
     * @param hovered whether the Checkbox is hovered or not
     * @param enabled whether the Checkbox is enabled or not
     */
    @Composable
    internal fun boxMarkColor(checked: Boolean, hovered: Boolean, enabled: Boolean): State<Color> {
        // The mark uses the same precedence as boxColor, including the checked color for checked
        // and hovered.
        val color = if (!enabled) {
            disabledMarkColor
        } else if (checked && hovered) {
            checkedMarkColor
        } else if (checked) {
            checkedMarkColor
        } else if (hovered) {
            hoveredMarkColor
        } else {
            uncheckedMarkColor
        }
        // As with the box, only enabled marks animate, over 100 ms.
        return if (enabled) {
            animateColorAsState(color, animationSpec = tween(100))
        } else {
            rememberUpdatedState(color)
        }
    }

    /**
     * All eight colors take part in equality, so two instances built from the same colors compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NutCheckBoxColors) return false

        if (disabledBoxColor != other.disabledBoxColor) return false
        if (checkedBoxColor != other.checkedBoxColor) return false
        if (hoveredBoxColor != other.hoveredBoxColor) return false
        if (uncheckedBoxColor != other.uncheckedBoxColor) return false
        if (disabledMarkColor != other.disabledMarkColor) return false
        if (checkedMarkColor != other.checkedMarkColor) return false
        if (hoveredMarkColor != other.hoveredMarkColor) return false
        if (uncheckedMarkColor != other.uncheckedMarkColor) return false

        return true
    }

    /**
     * The hash folds the colors with multiplier 31, in the same order as equals checks them, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = disabledBoxColor.hashCode()
        result = 31 * result + checkedBoxColor.hashCode()
        result = 31 * result + hoveredBoxColor.hashCode()
        result = 31 * result + uncheckedBoxColor.hashCode()
        result = 31 * result + disabledMarkColor.hashCode()
        result = 31 * result + checkedMarkColor.hashCode()
        result = 31 * result + hoveredMarkColor.hashCode()
        result = 31 * result + uncheckedMarkColor.hashCode()
        return result
    }
}
