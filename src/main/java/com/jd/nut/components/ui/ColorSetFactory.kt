package com.jd.nut.components.ui

import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Type

/**
 * Picks a fresh color set on every call. Any fill other than SOLID falls through to the
 * outline-style sets; both `when` blocks must list every Type to stay exhaustive.
 */
object ColorSetFactory {
    fun colorSetFor(type: Type, fill: Fill): NutButtonColors {
        if (fill == Fill.SOLID) {
            return when (type) {
                Type.DEFAULT -> NutSolidDefaultButtonColors()
                Type.PRIMARY -> NutSolidPrimaryButtonColors()
                Type.SUCCESS -> SolidSuccessButtonColors()
                Type.WARNING -> SolidWarningButtonColors()
                Type.DANGER -> NutSolidDangerButtonColors()
            }
        } else {
            return when (type) {
                Type.DEFAULT -> DefaultButtonColors()
                Type.PRIMARY -> PrimaryButtonColors()
                Type.SUCCESS -> SuccessButtonColors()
                Type.WARNING -> WarningButtonColors()
                Type.DANGER -> DangerButtonColors()
            }
        }
    }
}
