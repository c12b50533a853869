/*
 * Wraps a Measurer as a semantics block, usable wherever a SemanticsPropertyReceiver lambda is
 * expected.
 */
package com.ixvono.growth.index

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Proveer datos de diseño del constraint-layout mediante semantics
 */
internal class DesignInfoSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Each invocation registers the same measurer given at construction.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) = semantics.setDesignInfoProvider(measurer)
}
