/*
 * Runs onNextClicked only if nextAvailable was true when this action was built.
 */
package com.jd.nut.components.ui

class NextClick(
    private val nextAvailable: Boolean,
    private val onNextClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (nextAvailable) {
            onNextClicked()
        }
    }
}
