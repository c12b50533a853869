/*
 * Semantics block that publishes the given ConstraintLayout Measurer as the design-info provider,
 * so layout tooling can read constraint data from it.
 */
package com.jd.jm.cbench.floor.view.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class RecommendServiceDialogMeasurerSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
