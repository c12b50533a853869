package com.jd.nut

import com.jd.nut.components.ui.ColorSetFactory
import com.jd.nut.components.ui.DangerButtonColors
import com.jd.nut.components.ui.DefaultButtonColors
import com.jd.nut.components.ui.NutCheckBoxStateIcons
import com.jd.nut.components.ui.SolidDangerButton
import com.jd.nut.components.ui.SolidPrimaryButton
import com.jd.nut.components.ui.data.Fill
import com.jd.nut.components.ui.data.Type
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** NutButton takes its colours from ColorSetFactory by type and fill. */
class NutButtonColorsTest {

    @Test
    fun colourSetFollowsTypeAndFill() {
        assertTrue(ColorSetFactory.colorSetFor(Type.PRIMARY, Fill.SOLID) is SolidPrimaryButton)
        assertTrue(ColorSetFactory.colorSetFor(Type.DANGER, Fill.SOLID) is SolidDangerButton)
        assertTrue(ColorSetFactory.colorSetFor(Type.DANGER, Fill.OUTLINE) is DangerButtonColors)
        assertTrue(ColorSetFactory.colorSetFor(Type.DEFAULT, Fill.DASHED) is DefaultButtonColors)
        // every set keeps its label apart from its background
        for (type in Type.values()) for (fill in Fill.values()) {
            val colors = ColorSetFactory.colorSetFor(type, fill)
            assertNotEquals("$type/$fill", colors.containerColor, colors.contentColor)
        }
    }

    @Test
    fun checkBoxIconSetsWithDifferentDisabledIconsDiffer() {
        val first = NutCheckBoxStateIcons(1, 2, 3, 4, 5)
        val second = NutCheckBoxStateIcons(1, 2, 3, 4, 6)
        assertNotEquals(first, second)
    }
}
