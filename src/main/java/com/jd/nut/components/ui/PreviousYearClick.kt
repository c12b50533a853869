/*
 * Runs onPreviousYearClicked when called. The previousYearAvailable flag, fixed at construction,
 * decides whether it runs.
 */
package com.jd.nut.components.ui

class PreviousYearClick(
    private val previousYearAvailable: Boolean,
    private val onPreviousYearClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (previousYearAvailable) {
            onPreviousYearClicked()
        }
    }
}
