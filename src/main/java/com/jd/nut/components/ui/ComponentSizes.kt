/*
 * Maps each Size to a font size; NORMAL and SMALL share 14.
 */
package com.jd.nut.components.ui

import com.jd.nut.components.ui.data.Size

internal object ComponentSizes {

    fun fontSizeFor(size: Size): Int {
        return when (size) {
            Size.LARGE -> 16
            Size.NORMAL -> 14
            Size.SMALL -> 14
            Size.MINI -> 10
        }
    }
}
