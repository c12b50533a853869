/*
 * Writable ButtonColorsHolder whose colours can be reassigned after construction.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * The press colours default to the container and content colours given at construction, so later
 * changes to those leave them unchanged.
 */
class MutableColorSet(
    override var containerColor: Color = NutColors.colorToken33,
    override var contentColor: Color = NutColors.colorToken25,
    override var disabledContainerColor: Color = NutColors.colorToken05,
    override var disabledContentColor: Color = NutColors.colorToken14,
    override var containerColorPress: Color = containerColor,
    override var contentColorPress: Color = contentColor
) : ButtonColorsHolder
