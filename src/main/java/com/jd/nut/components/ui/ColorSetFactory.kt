/*
 * Maps a button Type and Fill pair to its ButtonColorsHolder, for example PRIMARY with SOLID gives
 * SolidPrimaryButton().
 */
package com.jd.nut.components.ui

import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Type

object ColorSetFactory {
    fun colorSetFor(type: Type, fill: Fill): ButtonColorsHolder {
        // Only Fill.SOLID picks the solid colour sets; every other Fill value takes the else
        // branch.
        if (fill == Fill.SOLID) {
            return when (type) {
                Type.DEFAULT -> SolidDefaultButton()
                Type.PRIMARY -> SolidPrimaryButton()
                Type.SUCCESS -> SolidSuccessButtonColors()
                Type.WARNING -> SolidWarningButtonColors()
                Type.DANGER -> SolidDangerButton()
            }
        } else {
            // Both when expressions list every Type value with no else, so a new Type stops this
            // from compiling until it is added here.
            return when (type) {
                Type.DEFAULT -> DefaultButtonColors()
                Type.PRIMARY -> PrimaryButton()
                Type.SUCCESS -> SuccessButton()
                Type.WARNING -> WarningButton()
                Type.DANGER -> DangerButtonColors()
            }
        }
    }
}
