/*
 * Builds an offset lambda that reads the shared offset state each time it is called.
 */
package com.melredor.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal fun offsetProvider(offset: MutableState<IntOffset>): (Density.() -> IntOffset) {
    return {
        offset.value
    }
}
