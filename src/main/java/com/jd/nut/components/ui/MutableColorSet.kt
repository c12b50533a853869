package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * Pressed colors default to the container and content values given at construction; changing those
 * later does not update the pressed colors.
 */
class MutableColorSet(
    override var containerColor: Color = NutColors.paletteDark(),
    override var contentColor: Color = NutColors.paletteWhite(),
    override var disabledContainerColor: Color = NutColors.paletteLight(),
    override var disabledContentColor: Color = NutColors.paletteOrange(),
    override var containerColorPress: Color = containerColor,
    override var contentColorPress: Color = contentColor
) : NutButtonColors
