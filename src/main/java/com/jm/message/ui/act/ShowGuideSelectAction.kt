/*
 * Writes each received index into the MutableIntState held in a Ref, so readers of that state see
 * the new selection.
 */
package com.jm.message.ui.act

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Ref

private class ShowGuideSelectAction(private val selectedIndex: Ref.ObjectRef<MutableIntState>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The element is read on every call, so a state object swapped into the Ref is used from
        // then on.
        selectedIndex.element.value = index
    }
}
