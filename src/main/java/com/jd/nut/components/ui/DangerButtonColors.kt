/*
 * Holds the color set for a danger-style button in its normal, disabled and pressed states, with
 * theme tokens as defaults. Only code in this module can call the internal constructor, so outside
 * callers derive variants with copyColors. Equality, hashing, toString and the componentN
 * functions all read the six current field values. This gives the class value semantics like a
 * data class while its fields stay reassignable.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors

/**
 * containerColorPress defaults to whatever containerColor receives, so the pressed background
 * matches the normal one unless it is passed in. The default can refer to containerColor because
 * that parameter is declared earlier.
 */
public class DangerButtonColors internal constructor(
    containerColor: Color = ThemeColors.solidColor15,
    contentColor: Color = NutColors.colorToken19,
    disabledContainerColor: Color = ThemeColors.solidColor15,
    disabledContentColor: Color = NutColors.colorToken01,
    containerColorPress: Color = containerColor,
    contentColorPress: Color = NutColors.colorToken23,
) : ButtonColorsHolder {
    override var containerColor: Color = containerColor
    override var contentColor: Color = contentColor
    override var disabledContainerColor: Color = disabledContainerColor
    override var disabledContentColor: Color = disabledContentColor
    override var containerColorPress: Color = containerColorPress
    override var contentColorPress: Color = contentColorPress

    /**
     * Each argument defaults to this instance's current value, and the pressed colors are not
     * derived again. For example, copyColors(containerColor = X) keeps the old
     * containerColorPress.
     */
    public fun copyColors(
        containerColor: Color = this.containerColor,
        contentColor: Color = this.contentColor,
        disabledContainerColor: Color = this.disabledContainerColor,
        disabledContentColor: Color = this.disabledContentColor,
        containerColorPress: Color = this.containerColorPress,
        contentColorPress: Color = this.contentColorPress
    ): DangerButtonColors = DangerButtonColors(
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor,
        containerColorPress,
        contentColorPress
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check admits only exact DangerButtonColors instances.
        if (other !is DangerButtonColors) return false

        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (containerColorPress != other.containerColorPress) return false
        if (contentColorPress != other.contentColorPress) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, and Int overflow wraps. The
        // result follows the var fields, so it changes whenever one of them is reassigned.
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + containerColorPress.hashCode()
        result = 31 * result + contentColorPress.hashCode()
        return result
    }

    /**
     * component1 to component6 allow destructuring in declaration order, for example val (bg, fg)
     * = colors.
     */
    public operator fun component1(): Color = containerColor

    public operator fun component2(): Color = contentColor

    public operator fun component3(): Color = disabledContainerColor

    public operator fun component4(): Color = disabledContentColor

    public operator fun component5(): Color = containerColorPress

    public operator fun component6(): Color = contentColorPress

    override fun toString(): String {
        return "DangerButton(" +
                "containerColor=$containerColor, " +
                "contentColor=$contentColor, " +
                "disabledContainerColor=$disabledContainerColor, " +
                "disabledContentColor=$disabledContentColor, " +
                "containerColorPress=$containerColorPress, " +
                "contentColorPress=$contentColorPress)"
    }
}
