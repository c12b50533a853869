package com.obdanor.databinding

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.obdanor.databinding.ViewBackgroundHelper.applyBackground
import com.obdanor.util.ResourceHelperHolder

/**
 * Gives a view rounded corners and a pressed background colour (resource ids), through the
 * background helper; used as `with(ButtonColorOverride) { view.buttonColorOverride(...) }`.
 */
object ButtonColorOverride {

    /** Rounds [view]'s corners by [radiusId] and writes its text in [textColorId] (a tag). */
    fun setBackground(view: TextView, @DimenRes radiusId: Int, @ColorRes textColorId: Int) {
        view.applyBackground(cornerRadius = radiusId)
        view.setTextColor(ResourceHelperHolder.getHelper().getColor(textColorId))
    }

    fun View.buttonColorOverride(@DimenRes radius: Int, @ColorRes pressBlackGroundColor: Int) {
        applyBackground(cornerRadius = radius, pressedColor = pressBlackGroundColor)
    }
}
