package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

/**
 * Represents a collection of colors used to theme a Nut *Solid Primary Button*.
 *
 * @property contentColor Default color for text/icons on the button.
 * @property containerColor Background color of the button.
 * @property containerColorPress Background color of the button when it is pressed.
 * @property disabledContainerColor Background color for a disabled button.
 * @property disabledContentColor Color for text/icons on a disabled button.
 */
data class SolidPrimaryButton(
    override var containerColor: Color = NutColors.colorToken33,
    override var contentColor: Color = NutColors.colorToken25,
    override var disabledContainerColor: Color = NutColors.colorToken35,
    override var disabledContentColor: Color = NutColors.colorToken25,
    override var containerColorPress: Color = NutColors.colorToken14,
    override var contentColorPress: Color = contentColor,
) : ButtonColorsHolder {

}
