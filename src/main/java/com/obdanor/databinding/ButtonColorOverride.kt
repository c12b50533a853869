package com.obdanor.databinding

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.obdanor.databinding.ViewBackgroundHelper.applyBackground

/**
 * Gives a view rounded corners and a pressed background colour (resource ids), through the
 * background helper; used as `with(ButtonColorOverride) { view.buttonColorOverride(...) }`.
 */
object ButtonColorOverride {

    fun View.buttonColorOverride(@DimenRes radius: Int, @ColorRes pressBlackGroundColor: Int) {
        applyBackground(cornerRadius = radius, pressedColor = pressBlackGroundColor)
    }
}
