/*
 * Applies each result of the floor-code query to the view model's UI state, and every emission
 * ends loading. A success with data replaces the modules through mapResponse and clears the error.
 * A failure stores the message.
 */
package com.jm.market.view.sub.NoteFloor

import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ApiResponseCollector(private val model: NoteFloorViewModel) :
    FlowCollector<ApiResponse<NoteFloorResponse>> {
    override suspend fun emit(value: ApiResponse<NoteFloorResponse>) {
        // On success with null data only loading ends.
        if (value.success()) {
            value.data?.let {
                model.getUiState().value = model.getUiState().value?.copy(
                    isLoading = false, modules = model.mapResponse(it), error = null
                )
            } ?: run {
                model.getUiState().value = model.getUiState().value?.copy(isLoading = false)
            }
        } else {
            // The modules are not part of this copy, so modules mapped earlier stay in the state
            // next to the error.
            model.getUiState().value =
                model.getUiState().value?.copy(isLoading = false, error = value.msg)
        }
    }
}
