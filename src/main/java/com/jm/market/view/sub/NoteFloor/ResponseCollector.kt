/*
 * Maps each non-null response from the disk flow into the UI state, ending loading and clearing
 * any error. Null emissions leave the state untouched.
 */
package com.jm.market.view.sub.NoteFloor

import kotlinx.coroutines.flow.FlowCollector

internal class ResponseCollector(private val model: NoteFloorViewModel) :
    FlowCollector<NoteFloorResponse?> {
    override suspend fun emit(value: NoteFloorResponse?) {
        value?.let {
            model.getUiState().value = model.getUiState().value?.copy(
                isLoading = false, modules = model.mapResponse(it), error = null
            )
        }
    }
}
