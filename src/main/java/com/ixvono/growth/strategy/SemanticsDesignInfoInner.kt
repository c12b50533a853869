/*
 * Semantics block that sets the ConstraintLayout measurer as the node's designInfoProvider,
 * exposing its layout design information through semantics.
 */
package com.ixvono.growth.strategy

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class SemanticsDesignInfoInner(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(sem: SemanticsPropertyReceiver) {
        sem.designInfoProvider = measurer
    }
}
