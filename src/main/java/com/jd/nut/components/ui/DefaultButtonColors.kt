/*
 * Holds the color set for a default-style button in its normal, disabled and pressed states,
 * filled from theme tokens unless overridden. The constructor is internal, so code outside this
 * module gets new variants from copyColors on an existing instance. equals, hashCode, toString and
 * the component functions all read the six live fields in the same order. Together they behave
 * like a data class while the fields stay mutable.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.ThemeColors

/**
 * Both pressed colors default to the values passed for their normal counterparts. So with no
 * arguments, pressing changes neither the background nor the content color.
 */
public class DefaultButtonColors internal constructor(
    containerColor: Color = ThemeColors.solidColor15,
    contentColor: Color = NutColors.colorTokenContent,
    disabledContainerColor: Color = ThemeColors.solidColor15,
    disabledContentColor: Color = NutColors.colorToken12,
    containerColorPress: Color = containerColor,
    contentColorPress: Color = contentColor,
) : ButtonColorsHolder {
    override var containerColor: Color = containerColor
    override var contentColor: Color = contentColor
    override var disabledContainerColor: Color = disabledContainerColor
    override var disabledContentColor: Color = disabledContentColor
    override var containerColorPress: Color = containerColorPress
    override var contentColorPress: Color = contentColorPress

    /**
     * Arguments default to the current fields, so pressed colors are copied as they are.
     * copyColors(contentColor = Y) leaves contentColorPress at its old value.
     */
    public fun copyColors(
        containerColor: Color = this.containerColor,
        contentColor: Color = this.contentColor,
        disabledContainerColor: Color = this.disabledContainerColor,
        disabledContentColor: Color = this.disabledContentColor,
        containerColorPress: Color = this.containerColorPress,
        contentColorPress: Color = this.contentColorPress
    ): DefaultButtonColors = DefaultButtonColors(
        containerColor,
        contentColor,
        disabledContainerColor,
        disabledContentColor,
        containerColorPress,
        contentColorPress
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only DefaultButtonColors instances get past this check.
        if (other !is DefaultButtonColors) return false

        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (containerColorPress != other.containerColorPress) return false
        if (contentColorPress != other.contentColorPress) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with multiplier 31, and overflow wraps
        // silently. Reassigning any var field changes the result.
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + containerColorPress.hashCode()
        result = 31 * result + contentColorPress.hashCode()
        return result
    }

    /**
     * component1 to component6 support destructuring in field order, for example val (bg, fg,
     * disabledBg) = colors.
     */
    public operator fun component1(): Color = containerColor

    public operator fun component2(): Color = contentColor

    public operator fun component3(): Color = disabledContainerColor

    public operator fun component4(): Color = disabledContentColor

    public operator fun component5(): Color = containerColorPress

    public operator fun component6(): Color = contentColorPress

    override fun toString(): String {
        return "DefaultButton(" +
                "containerColor=$containerColor, " +
                "contentColor=$contentColor, " +
                "disabledContainerColor=$disabledContainerColor, " +
                "disabledContentColor=$disabledContentColor, " +
                "containerColorPress=$containerColorPress, " +
                "contentColorPress=$contentColorPress)"
    }
}
