/*
 * Int wrapper whose private constructor lets only the four companion styles, 1 to 4, exist outside
 * it.
 */
package com.jd.nut.components.ui

/**
 * Nut Tab Style
 */
@JvmInline
value class NutTabStyle private constructor(val value: Int) {
    companion object {
        val card = NutTabStyle(1)
        val bordered = NutTabStyle(2)
        val line = NutTabStyle(3)
        val text = NutTabStyle(4)
    }
}
