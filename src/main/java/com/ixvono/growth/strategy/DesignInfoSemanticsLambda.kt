/*
 * Adapts a constraint layout Measurer into a semantics lambda that installs it as the design info
 * provider on the receiver.
 */
package com.ixvono.growth.strategy

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemanticsLambda(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(layoutInfo: SemanticsPropertyReceiver) {
        layoutInfo.setDesignInfoProvider(measurer)
    }
}
