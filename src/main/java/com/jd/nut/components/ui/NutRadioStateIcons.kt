/*
 * Maps a radio button's enabled and checked flags to one of four drawable resource ids held by the
 * class. Callers pass both flags to radioIcon during composition and draw the returned id. equals
 * and hashCode compare all four ids, so two instances built with the same resources count as
 * equal.
 */
package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/**
 * 单选按钮状态对应的资源
 *
 * 状态类型
 *      1.已选中（可点击）
 *      2.未选中（可点击）
 *      3.未选中（不可点击）
 *      4.已选中（不可点击）
 */
class NutRadioStateIcons(
    @DrawableRes private val uncheckedIcon: Int,
    @DrawableRes private val checkedIcon: Int,
    @DrawableRes private val disabledUncheckedIcon: Int,
    @DrawableRes private val disabledCheckedIcon: Int,
) {

    @Composable
    fun radioIcon(enabled: Boolean, checked: Boolean): Int {
        // The four branches cover every flag combination, so an id is always returned; e.g.
        // enabled=false, checked=true yields disabledCheckedIcon.
        return if (enabled && checked) {
            checkedIcon
        } else if (enabled && !checked) {
            uncheckedIcon
        } else if (!enabled && checked) {
            disabledCheckedIcon
        } else {
            disabledUncheckedIcon
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NutRadioStateIcons) return false
        if (checkedIcon != other.checkedIcon) return false
        if (uncheckedIcon != other.uncheckedIcon) return false
        if (disabledCheckedIcon != other.disabledCheckedIcon) return false
        return disabledUncheckedIcon == other.disabledUncheckedIcon
    }

    /**
     * Folds the four ids in the same order equals checks them, multiplying by 31 before each
     * addition, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = checkedIcon.hashCode()
        result = 31 * result + uncheckedIcon.hashCode()
        result = 31 * result + disabledCheckedIcon.hashCode()
        result = 31 * result + disabledUncheckedIcon.hashCode()
        return result
    }
}
