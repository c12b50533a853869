/*
 * Mutable colour and icon settings for one content block; both icons default to null and the
 * colours default to NutColors tokens.
 */
package com.jd.nut.components.ui

import androidx.compose.ui.graphics.Color
import com.jd.nut.components.theme.NutColors

data class Content(
    var contentColor: Color = NutColors.colorToken25,
    var backgroundColor: Color = NutColors.colorToken06,
    var leftIconColor: Color = NutColors.colorToken34,
    var rightIconColor: Color = NutColors.colorToken18,
    var leftIcon : Int? = null,
    var rightIcon : Int? = null
)
