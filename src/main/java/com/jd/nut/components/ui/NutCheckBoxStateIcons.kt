package com.jd.nut.components.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/**
 * Keeps five drawable ids and maps a checkbox state to one of them. In checkIcon the enabled flag
 * is tested first, so a disabled box always gets disabledIcon whatever checked and indeterminate
 * say. Otherwise checked and indeterminate choose among four icons; for example, enabled with
 * checked true and indeterminate false gives checkedIcon, and enabled with both false gives
 * uncheckedIcon. The class is not a data class, so equals and hashCode are written by hand. Both
 * use all five fields, and hashCode folds them in the same order with multiplier 31, so a new
 * field must be added to both.
 */
class NutCheckBoxStateIcons(
    @DrawableRes private val checkedIcon: Int,
    @DrawableRes private val checkedIndeterminateIcon: Int,
    @DrawableRes private val uncheckedIcon: Int,
    @DrawableRes private val uncheckedIndeterminateIcon: Int,
    @DrawableRes private val disabledIcon: Int,
) {
    @Composable
    fun checkIcon(checked: Boolean, indeterminate: Boolean, enabled: Boolean): Int {
        return if (!enabled) {
            disabledIcon
        } else if (checked && indeterminate) {
            checkedIndeterminateIcon
        } else if (checked && !indeterminate) {
            checkedIcon
        } else if (!checked && indeterminate) {
            uncheckedIndeterminateIcon
        } else {
            uncheckedIcon
        }
    }

    /**
     * Equality compares the two checked, the two unchecked and the disabled icons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NutCheckBoxStateIcons) {
            return false
        }

        if (checkedIndeterminateIcon != other.checkedIndeterminateIcon) return false
        if (checkedIcon != other.checkedIcon) return false
        if (uncheckedIndeterminateIcon != other.uncheckedIndeterminateIcon) return false
        if (uncheckedIcon != other.uncheckedIcon) return false
        if (disabledIcon != other.disabledIcon) return false

        return true
    }

    /**
     * Hashes the same five fields that equals compares, so equal instances get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = checkedIndeterminateIcon.hashCode()
        result = 31 * result + checkedIcon.hashCode()
        result = 31 * result + uncheckedIndeterminateIcon.hashCode()
        result = 31 * result + uncheckedIcon.hashCode()
        result = 31 * result + disabledIcon.hashCode()
        return result
    }
}
