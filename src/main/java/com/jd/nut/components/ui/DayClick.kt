/*
 * A no-argument action that forwards each call to onClick.
 */
package com.jd.nut.components.ui

class DayClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
