/*
 * Runs onNextYearClicked when called, and does nothing if nextYearAvailable was false at
 * construction.
 */
package com.jd.nut.components.ui

class NextYearClick(
    private val nextYearAvailable: Boolean,
    private val onNextYearClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (nextYearAvailable) {
            onNextYearClicked()
        }
    }
}
