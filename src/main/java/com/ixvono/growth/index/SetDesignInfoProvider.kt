/*
 * Semantics function that, when invoked, sets the receiver's designInfoProvider to the measurer
 * given at construction, by delegating its function type to a lambda.
 */
package com.ixvono.growth.index

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SetDesignInfoProvider(
    private val measurer: Measurer
): (SemanticsPropertyReceiver)->Unit by {
        it.designInfoProvider = measurer
}
