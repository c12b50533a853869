/*
 * A no-argument action that passes each call straight through to onClick.
 */
package com.jd.nut.components.ui

class MonthForYearClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
