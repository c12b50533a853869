/*
 * Semantics block that sets the node's designInfoProvider property to the given Measurer, exposing
 * the layout's measurement data through that semantics property.
 */
package com.ixvono.growth.strategy

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class PriceStrategyBottomSheetSemanticsLambda(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
