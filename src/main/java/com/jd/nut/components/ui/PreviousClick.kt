/*
 * Runs onPreviousClicked when called, unless previousAvailable was false when this action was
 * built.
 */
package com.jd.nut.components.ui

class PreviousClick(
    private val previousAvailable: Boolean,
    private val onPreviousClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (previousAvailable) {
            onPreviousClicked()
        }
    }
}
