/*
 * Assigns the given Measurer as the receiving semantics node's designInfoProvider, making that
 * constraint layout's design information reachable through semantics.
 */
package com.ixvono.growth.strategy

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class SemanticsDesignInfoOuter(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
