package com.jd.nut.components.ui

/**
 * Nut UI radio no-op action.
 *
 * Callback used by the radio test composable that does nothing.
 */
private object TestRadioNoOpAction : () -> Unit {
    /**
     * Deliberately empty, so clicks in the test composable have no effect.
     */
    override fun invoke() {
    }
}
